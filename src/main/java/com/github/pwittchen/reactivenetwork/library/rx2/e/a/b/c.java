package com.github.pwittchen.reactivenetwork.library.rx2.e.a.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import io.reactivex.Observable;

/**
 * Strategy for API levels below 21: the CONNECTIVITY_ACTION broadcast.
 */
public class c implements com.github.pwittchen.reactivenetwork.library.rx2.e.a.a {

  @Override
  public Observable<com.github.pwittchen.reactivenetwork.library.rx2.a> a(final Context context) {
    return a(context, ConnectivityManager.CONNECTIVITY_ACTION).startWith(
        Observable.fromCallable(
            () -> com.github.pwittchen.reactivenetwork.library.rx2.a.a(context)));
  }

  // Emits the connectivity on every broadcast of action, until disposed
  static Observable<com.github.pwittchen.reactivenetwork.library.rx2.a> a(final Context context,
      String action) {
    final IntentFilter filter = new IntentFilter(action);
    return Observable.create(emitter -> {
      final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
          emitter.onNext(com.github.pwittchen.reactivenetwork.library.rx2.a.a(context));
        }
      };
      context.registerReceiver(receiver, filter);
      emitter.setCancellable(() -> context.unregisterReceiver(receiver));
    });
  }
}
