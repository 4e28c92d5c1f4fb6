/*
 * Takes over InterceptingBinder transactions once installed; its return value becomes onTransact's
 * result.
 */
package app.ipc.binder;

import android.os.Parcel;
import android.os.RemoteException;

public interface TransactInterceptor {

  boolean interceptTransact(InterceptingBinder binder, int code, Parcel data, Parcel reply,
      int flags) throws RemoteException;
}
