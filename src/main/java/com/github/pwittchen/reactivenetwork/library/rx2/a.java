package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * A snapshot of the active network. With no active network the state is DISCONNECTED and the type
 * is -1.
 */
public class a {

  private final NetworkInfo.State a;
  private final int b;

  a(NetworkInfo.State state, int type) {
    this.a = state;
    this.b = type;
  }

  // Reads the active network of the context's ConnectivityManager
  public static a a(Context context) {
    c.a(context, "context == null");
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    if (info == null) {
      return new a(NetworkInfo.State.DISCONNECTED, -1);
    }
    return new a(info.getState(), info.getType());
  }

  // Network type, a ConnectivityManager.TYPE_* constant
  public int b() {
    return b;
  }

  public NetworkInfo.State c() {
    return a;
  }

  @Override
  public String toString() {
    return "Connectivity{state=" + a + ", type=" + b + '}';
  }
}
