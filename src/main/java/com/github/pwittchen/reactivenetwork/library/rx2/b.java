package com.github.pwittchen.reactivenetwork.library.rx2;

import android.net.NetworkInfo;

import io.reactivex.functions.Predicate;

public final class b {

  private b() {
  }

  // Matches a connectivity whose state is any of the given states
  public static Predicate<a> a(final NetworkInfo.State... states) {
    // The predicate returns true at the first matching state. If no states are given, it always
    // returns false.
    return new Predicate<a>() {
      @Override public boolean test(a connectivity)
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
