/*
 * Drives ReactiveNetwork's connectivity observing against Robolectric's ConnectivityManager.
 * setActive sets the active network, changeNetwork also fires every registered network callback,
 * and broadcast delivers an intent and runs the main looper. Each test then checks the emitted
 * Connectivity states, and checks that disposing removes every callback and receiver the strategy
 * registered.
 */
package com.github.pwittchen.reactivenetwork.library.rx2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.os.PowerManager;

import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.PreLollipopNetworkObservingStrategy;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityObservingTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final ShadowConnectivityManager manager =
      shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));

  private void setActive(State state) {
    // A null state means no active network. Otherwise a Wi-Fi NetworkInfo is built, marked
    // available, whose detailed state has the same name as the coarse state.
    manager.setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo.newInstance(
        DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
  }

  private void changeNetwork(State state, boolean available) {
    setActive(state);
    Network network = ShadowNetwork.newInstance(7);
    // Iterates over a copy, so a callback that registers or unregisters while being notified can't
    // disturb the loop.
    for (ConnectivityManager.NetworkCallback callback
        : new ArrayList<>(manager.getNetworkCallbacks())) {
      if (available) {
        callback.onAvailable(network);
      } else {
        callback.onLost(network);
      }
    }
  }

  private void broadcast(String action) {
    app.sendBroadcast(new Intent(action));
    // Idling the main looper runs the receivers now, before the assertions read the observer.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static State last(TestObserver<Connectivity> observer) {
    // Fails with an index error if nothing has been emitted yet.
    return observer.values().get(observer.valueCount() - 1).state();
  }

  @Test
  public void observesWithApi23StrategyUntilDisposed() {
    Intent idle = new Intent(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
    setActive(State.CONNECTED);

    TestObserver<Connectivity> observer = ReactiveNetwork.observeNetworkConnectivity(app).test();

    // The current state is emitted at subscription, and the API 23 strategy registers exactly one
    // network callback.
    assertEquals(State.CONNECTED, last(observer));
    assertEquals(1, manager.getNetworkCallbacks().size());
    // With no active network, the lost callback yields DISCONNECTED.
    changeNetwork(null, false);
    assertEquals(State.DISCONNECTED, last(observer));
    changeNetwork(State.CONNECTING, true);
    assertEquals(State.CONNECTING, last(observer));
    // Only the API 23 strategy follows Doze.
    setActive(State.SUSPENDED);
    broadcast(idle.getAction());
    assertEquals(State.SUSPENDED, last(observer));
    // Four states were emitted: the initial one, the loss, the new network and the idle-mode
    // change.
    assertEquals(4, observer.valueCount());

    observer.dispose();
    assertTrue(manager.getNetworkCallbacks().isEmpty());
    // Disposing unregisters both the network callback and the idle-mode receiver.
    assertFalse(shadowOf(app).hasReceiverForIntent(idle));
  }

  @Test
  public void preLollipopStrategyFollowsConnectivityBroadcasts() {
    setActive(State.CONNECTED);

    TestObserver<Connectivity> observer = new PreLollipopNetworkObservingStrategy()
        .observeNetworkConnectivity(app).test();
    setActive(State.DISCONNECTED);
    broadcast(ConnectivityManager.CONNECTIVITY_ACTION);

    // One emission at subscription plus one per connectivity broadcast.
    assertEquals(2, observer.valueCount());
    assertEquals(State.CONNECTED, observer.values().get(0).state());
    assertEquals(State.DISCONNECTED, last(observer));
    observer.dispose();
    assertFalse(shadowOf(app).hasReceiverForIntent(
        new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
  }

  @Test
  public void stateFilterPassesOnlyGivenStates() throws Exception {
    Connectivity connected = new Connectivity(State.CONNECTED);
    Connectivity suspended = new Connectivity(State.SUSPENDED);
    Connectivity disconnected = new Connectivity(State.DISCONNECTED);

    assertTrue(ConnectivityPredicate.hasState(State.CONNECTED, State.SUSPENDED).test(connected));
    assertTrue(ConnectivityPredicate.hasState(State.CONNECTED, State.SUSPENDED).test(suspended));
    assertFalse(ConnectivityPredicate.hasState(State.CONNECTED, State.SUSPENDED).test(disconnected));
    // With no states given, the predicate passes nothing.
    assertFalse(ConnectivityPredicate.hasState().test(connected));
  }

  @Test
  public void nullArgumentsAreRefused() {
    // The null checks throw IllegalArgumentException with these exact messages.
    assertEquals("context == null",
        assertThrows(IllegalArgumentException.class,
            () -> ReactiveNetwork.observeNetworkConnectivity(null)).getMessage());
    assertEquals("strategy == null",
        assertThrows(IllegalArgumentException.class,
            () -> ReactiveNetwork.observeNetworkConnectivity(app, null)).getMessage());
  }
}
