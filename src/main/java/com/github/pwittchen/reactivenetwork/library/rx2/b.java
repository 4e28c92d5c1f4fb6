package com.github.pwittchen.reactivenetwork.library.rx2;

import android.net.NetworkInfo;

import l.a.a0.p;

public final class b {

  private b() {
  }

  // Matches a connectivity whose state is any of the given states
  public static p<a> a(final NetworkInfo.State... states) {
    // The predicate returns true at the first matching state. If no states are given, it always
    // returns false.
    return new p<a>() {
      @Override public boolean a(a connectivity)
          throws Exception {
        for (NetworkInfo.State state : states) {
          if (connectivity.c() == state) {
            return true;
          }
        }
        return false;
       }
    };
  }
}
