package app.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterceptingBinder extends Binder implements IInterface {

  /**
   * Static, so one interceptor applies to every instance of every subclass.
   */
  private static TransactInterceptor interceptor;

  protected InterceptingBinder(String descriptor) {
    attachInterface(this, descriptor);
  }

  /**
   * Applies to every instance; null hands transactions back to onCustomTransact.
   */
  public static void setTransactInterceptor(TransactInterceptor transactInterceptor) {
    interceptor = transactInterceptor;
  }

  /**
   * Returns true only when Binder itself handled a code above the user range.
   */
  protected boolean handleInternalTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code > LAST_CALL_TRANSACTION) {
      // Codes above the user range are handled by Binder itself.
      return super.onTransact(code, data, reply, flags);
    }
    // Rejects a parcel written for a different interface, and returning false lets onTransact go
    // on dispatching.
    data.enforceInterface(getInterfaceDescriptor());
    return false;
  }

  /**
   * Passes the transaction to the interceptor when one is set, otherwise to onCustomTransact.
   */
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (handleInternalTransact(code, data, reply, flags)) {
      return true;
    }

    if (interceptor == null) {
      return onCustomTransact(code, data, reply, flags);
    }

    return interceptor.interceptTransact(this, code, data, reply, flags);
  }

  protected boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    return false;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
