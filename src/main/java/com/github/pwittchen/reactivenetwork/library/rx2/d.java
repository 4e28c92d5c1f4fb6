package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.Context;

import io.reactivex.Observable;

public class d {

  /**
   * Constructor is protected.
   */
  protected d() {
  }

  /**
   * Observe connectivity changes with a strategy chosen by the device's API level.
   *
   * @param context Context from Activity or Service
   * @return observable of connectivity changes
   */
  public static Observable<a> a(Context context) {
    com.github.pwittchen.reactivenetwork.library.rx2.e.a.a strategy;

    // The API 23 check must come before the API 21 check. Every API 23+ device also passes the API
    // 21 check, so swapping them would never pick the first strategy.
    if (c.b()) {
      strategy = new com.github.pwittchen.reactivenetwork.library.rx2.e.a.b.b();
    } else if (c.a()) {
      strategy = new com.github.pwittchen.reactivenetwork.library.rx2.e.a.b.a();
    } else {
      strategy = new com.github.pwittchen.reactivenetwork.library.rx2.e.a.b.c();
    }

    return a(context, strategy);
  }

  /**
   * Observe connectivity changes using supplied strategy.
   *
   * @param context Context from Activity or Service
   * @param strategy strategy to observe connectivity change
   * @return observable of connectivity changes
   */
  public static Observable<a> a(Context context,
      com.github.pwittchen.reactivenetwork.library.rx2.e.a.a strategy) {
    // Both arguments are checked before the strategy is used, so a null argument fails right away
    // with a clear IllegalArgumentException instead of a later NullPointerException.
    c.a(context, "context == null");
    c.a(strategy, "strategy == null");

    return strategy.a(context);
  }
}
