/*
 * Wraps one NetworkInfo.State read from the ConnectivityManager when create is called; the value
 * never changes afterwards, so fresh state needs another create call, as the observing strategies
 * make on each event.
 */
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * A snapshot of the active network. With no active network the state is DISCONNECTED.
 */
public class Connectivity {

  private final NetworkInfo.State state;

  Connectivity(NetworkInfo.State state) {
    this.state = state;
  }

  // Reads the active network of the context's ConnectivityManager
  public static Connectivity create(Context context) {
    Preconditions.checkNotNull(context, "context == null");
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing ConnectivityManager is treated the same as having no active network.
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    if (info == null) {
      return new Connectivity(NetworkInfo.State.DISCONNECTED);
    }
    return new Connectivity(info.getState());
  }

  public NetworkInfo.State state() {
    return state;
  }
}
