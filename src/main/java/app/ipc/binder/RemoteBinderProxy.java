/*
 * Client side of a Binder interface. Subclasses build a request with obtainRequestParcel, which
 * writes the interface token first, and send it with transactAndReadReply. That call recycles the
 * request parcel in every case and returns a reply positioned after the exception header, which
 * the caller must recycle.
 */
package app.ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteBinderProxy implements IInterface {

  private final IBinder remote;

  private final String descriptor;

  protected RemoteBinderProxy(IBinder iBinder, String descriptor) {
    this.remote = iBinder;
    this.descriptor = descriptor;
  }

  protected Parcel transactAndReadReply(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      // Rethrows any exception the remote side recorded in the reply.
      reply.readException();
    } catch (RuntimeException ex) {
      reply.recycle();
      throw ex;
    } finally {
      data.recycle();
    }

    return reply;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  protected Parcel obtainRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }
}
