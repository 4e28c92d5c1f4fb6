/*
 * Observes connectivity through broadcasts: observeBroadcasts registers a receiver for one action
 * on subscribe, emits a new snapshot on each broadcast and unregisters on disposal. This strategy
 * puts an immediate snapshot before the CONNECTIVITY_ACTION stream; the Marshmallow strategy
 * reuses observeBroadcasts for another action.
 */
package com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.NetworkObservingStrategy;

import io.reactivex.Observable;

/**
 * Strategy for API levels below 21: the CONNECTIVITY_ACTION broadcast.
 */
public class PreLollipopNetworkObservingStrategy implements NetworkObservingStrategy {

  @Override
  public Observable<Connectivity> observeNetworkConnectivity(final Context context) {
    // startWith subscribes to fromCallable first, so the snapshot is read at subscription time,
    // not when this method runs, and the receiver is registered only after it.
    return observeBroadcasts(context, ConnectivityManager.CONNECTIVITY_ACTION).startWith(
        Observable.fromCallable(
            () -> Connectivity.create(context)));
  }

  // Emits the connectivity on every broadcast of action, until disposed
  static Observable<Connectivity> observeBroadcasts(final Context context,
      String action) {
    final IntentFilter filter = new IntentFilter(action);
    return Observable.create(emitter -> {
      final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
          emitter.onNext(Connectivity.create(context));
        }
      };
      context.registerReceiver(receiver, filter);
      // Without this the receiver would stay registered on the context after disposal.
      emitter.setCancellable(() -> context.unregisterReceiver(receiver));
    });
  }
}
