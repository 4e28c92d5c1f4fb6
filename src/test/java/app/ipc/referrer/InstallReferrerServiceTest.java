/*
 * Checks the AIDL-style Stub for the install referrer call from both sides of a binder. Service is
 * the local implementation, and remote() wraps it so it looks like a binder from another process.
 * The tests drive it through asInterface, through raw transact calls and through the static
 * transact interceptor. The interceptor is process-wide state, so resetInterceptor clears it after
 * each test; otherwise one test's hook would catch another test's calls.
 */
package app.ipc.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.ipc.binder.InterceptingBinder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerServiceTest {

  /**
   * Interface token that transact expects at the head of each request parcel, and that Binder
   * returns for INTERFACE_TRANSACTION.
   */
  private static final String DESCRIPTOR =
      "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

  /** Answers with the asked package's referrer; a null request gets a null answer. */
  private static class Service extends InstallReferrerService.Stub {
    /**
     * Counts the calls that reach the implementation, so tests can prove that a refused or
     * intercepted transaction never got here.
     */
    int calls;

    @Override
    public Bundle getInstallReferrer(Bundle bundle) {
      calls++;
      if (bundle == null) {
        return null;
      }
      Bundle result = new Bundle();
      result.putString("install_referrer", "utm_source=" + bundle.getString("package"));
      return result;
    }
  }

  /** A binder as another process would hand it over: no local interface, transact only. */
  private static IBinder remote(IBinder stub) {
    // Only queryLocalInterface and transact are served. Returning null from the first forces
    // asInterface to build a Proxy, and any other IBinder method throws, so a Proxy that relied on
    // one would fail the test.
    return (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(),
        new Class<?>[] {IBinder.class}, (proxy, method, args) -> {
          switch (method.getName()) {
            case "queryLocalInterface":
              return null;
            case "transact":
              return stub.transact((Integer) args[0], (Parcel) args[1], (Parcel) args[2],
                  (Integer) args[3]);
            default:
              throw new UnsupportedOperationException(method.getName());
          }
        });
  }

  @After
  public void resetInterceptor() {
    InterceptingBinder.setTransactInterceptor(null);
  }

  @Test
  public void asInterfaceGivesLocalObjectOrRoundTrippingProxy() throws Exception {
    Service service = new Service();
    Bundle request = new Bundle();
    request.putString("package", "com.example");

    assertSame(service, InstallReferrerService.Stub.asInterface(service));
    assertNull(InstallReferrerService.Stub.asInterface(null));
    // Both calls below go from the Proxy through a parcel and transact to the Stub and Service and
    // back, so calls reaches 2.
    InstallReferrerService proxy = InstallReferrerService.Stub.asInterface(remote(service));

    assertTrue(proxy instanceof InstallReferrerService.Stub.Proxy);
    assertEquals("utm_source=com.example",
        proxy.getInstallReferrer(request).getString("install_referrer"));
    assertNull(proxy.getInstallReferrer(null));
    assertEquals(2, service.calls);
  }

  @Test
  public void parcelForAnotherInterfaceIsRefused() throws Exception {
    Service service = new Service();
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("some.other.Interface");
    // Fills the argument slot after a wrong token, so only the token differs from a well-formed
    // request.
    data.writeInt(0);
    Parcel reply = Parcel.obtain();

    // A local transact parcels the exception into the reply, as the binder driver would.
    assertTrue(service.transact(1, data, reply, 0));
    // Reading the reply rethrows the parcelled exception on this side.
    assertThrows(SecurityException.class, reply::readException);
    assertEquals(0, service.calls);
  }

  @Test
  public void interceptorReceivesUserTransactionsOnly() throws Exception {
    Service service = new Service();
    List<Integer> intercepted = new ArrayList<>();
    InterceptingBinder.setTransactInterceptor((binder, code, data, reply, flags) -> {
      assertSame(service, binder);
      intercepted.add(code);
      // Returning true claims the transaction, so the Service never runs, as calls staying at 0
      // shows.
      return true;
    });

    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(DESCRIPTOR);
    data.writeInt(0);
    assertTrue(service.transact(1, data, Parcel.obtain(), 0));
    // Codes above the user range stay with Binder, which answers with the descriptor.
    Parcel reply = Parcel.obtain();
    assertTrue(service.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));

    assertEquals(List.of(1), intercepted);
    assertEquals(0, service.calls);
    assertEquals(DESCRIPTOR, reply.readString());
  }
}
