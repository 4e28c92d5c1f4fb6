/*
 * Defines a one-method Binder interface that sends a Bundle and gets a Bundle back, with an
 * abstract Stub for the serving side and a Proxy for the calling side. Both sides share the
 * descriptor and transaction code 1. The Proxy writes the interface token and the Bundle. The
 * Stub's onTransact, inherited from InterceptingBinder, checks the token and, unless an
 * interceptor is installed, reaches onCustomTransact. That method reads the Bundle, calls
 * getInstallReferrer, and writes a no-exception header followed by the result.
 */
package app.ipc.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.binder.InterceptingBinder;
import app.ipc.binder.ParcelHelper;
import app.ipc.binder.RemoteBinderProxy;

public interface InstallReferrerService extends IInterface {

  Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

  abstract class Stub extends InterceptingBinder implements InstallReferrerService {

    private static final String DESCRIPTOR =
        "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    static final int TRANSACTION_getInstallReferrer = 1;

    public Stub() {
      super(DESCRIPTOR);
    }

    public static InstallReferrerService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }

      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      // A binder living in this process returns its own object, so calls skip parceling.
      if (localInterface instanceof InstallReferrerService) {
        return (InstallReferrerService) localInterface;
      }

      return new Stub.Proxy(binder);
    }

    @Override
    protected boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      if (code == TRANSACTION_getInstallReferrer) {
        Bundle result = getInstallReferrer(ParcelHelper.readParcelable(data, Bundle.CREATOR));
        reply.writeNoException();
        ParcelHelper.writeReply(reply, result);
        return true;
      }
      // Any other code returns false, which reports the transaction as unhandled.
      return false;
    }

    public static class Proxy extends RemoteBinderProxy implements
        InstallReferrerService {

      Proxy(IBinder iBinder) {
        super(iBinder, DESCRIPTOR);
      }

      @Override
      public Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = transactAndReadReply(TRANSACTION_getInstallReferrer, data);
        Bundle result = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        // transactAndReadReply hands over the reply, so it is recycled here once the Bundle is
        // read.
        reply.recycle();
        return result;
      }
    }
  }
}
