package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * A snapshot of the active network. With no active network the state is DISCONNECTED.
 */
public class a {

  private final NetworkInfo.State a;

  a(NetworkInfo.State state) {
    this.a = state;
  }

  // Reads the active network of the context's ConnectivityManager
  public static a a(Context context) {
    c.a(context, "context == null");
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    if (info == null) {
      return new a(NetworkInfo.State.DISCONNECTED);
    }
    return new a(info.getState());
  }

  public NetworkInfo.State c() {
    return a;
  }
}
