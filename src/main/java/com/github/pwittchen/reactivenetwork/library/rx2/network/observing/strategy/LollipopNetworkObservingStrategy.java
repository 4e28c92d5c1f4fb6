/*
 * Builds a cold Observable that, for each subscriber, registers a NetworkCallback, emits the
 * current Connectivity at once, and emits a fresh snapshot whenever a network becomes available or
 * is lost. Every emission reads the active network again through Connectivity.create instead of
 * using the Network argument. Disposal unregisters the callback.
 */
package com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.NetworkObservingStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Strategy for API 21 and up: a network callback on every network with internet capability.
 */
public class LollipopNetworkObservingStrategy implements NetworkObservingStrategy {

  @Override
  public Observable<Connectivity> observeNetworkConnectivity(final Context context) {
    // Fetched once when the Observable is built and shared by all of its subscribers.
    final ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return Observable.create(
        (ObservableEmitter<Connectivity> source) -> {
          // Callbacks arrive on another thread than the initial emission.
          final ObservableEmitter<Connectivity> emitter =
              source.serialize();
          final ConnectivityManager.NetworkCallback callback =
              new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                  emitter.onNext(Connectivity.create(context));
                }

                @Override
                public void onLost(Network network) {
                  emitter.onNext(Connectivity.create(context));
                }
              };
          // Registering before the first emission means a change between the two steps is reported
          // rather than missed.
          manager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
          // Set before the first emission, so a subscriber that disposes in onNext still
          // unregisters.
          emitter.setCancellable(() -> manager.unregisterNetworkCallback(callback));
          emitter.onNext(Connectivity.create(context));
        });
  }
}
