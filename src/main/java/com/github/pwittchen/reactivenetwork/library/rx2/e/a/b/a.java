package com.github.pwittchen.reactivenetwork.library.rx2.e.a.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Strategy for API 21 and up: a network callback on every network with internet capability.
 */
public class a implements com.github.pwittchen.reactivenetwork.library.rx2.e.a.a {

  @Override
  public Observable<com.github.pwittchen.reactivenetwork.library.rx2.a> a(final Context context) {
    final ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return Observable.create(
        (ObservableEmitter<com.github.pwittchen.reactivenetwork.library.rx2.a> source) -> {
          // Callbacks arrive on another thread than the initial emission.
          final ObservableEmitter<com.github.pwittchen.reactivenetwork.library.rx2.a> emitter =
              source.serialize();
          final ConnectivityManager.NetworkCallback callback =
              new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                  emitter.onNext(com.github.pwittchen.reactivenetwork.library.rx2.a.a(context));
                }

                @Override
                public void onLost(Network network) {
                  emitter.onNext(com.github.pwittchen.reactivenetwork.library.rx2.a.a(context));
                }
              };
          manager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
          // Set before the first emission, so a subscriber that disposes in onNext still
          // unregisters.
          emitter.setCancellable(() -> manager.unregisterNetworkCallback(callback));
          emitter.onNext(com.github.pwittchen.reactivenetwork.library.rx2.a.a(context));
        });
  }
}
