/*
 * Builds RxJava Predicate instances that match a Connectivity by its state, usable as stream
 * filters.
 */
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.net.NetworkInfo;

import io.reactivex.functions.Predicate;

public final class ConnectivityPredicate {

  private ConnectivityPredicate() {
  }

  // Matches a connectivity whose state is any of the given states
  public static Predicate<Connectivity> hasState(final NetworkInfo.State... states) {
    // The predicate returns true at the first matching state. If no states are given, it always
    // returns false.
    return new Predicate<Connectivity>() {
      @Override public boolean test(Connectivity connectivity)
          throws Exception {
        for (NetworkInfo.State state : states) {
          // NetworkInfo.State is an enum, so comparing by identity is enough; the loop stops at
          // the first match.
          if (connectivity.state() == state) {
            return true;
          }
        }
        return false;
       }
    };
  }
}
