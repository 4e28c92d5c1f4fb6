package com.github.pwittchen.reactivenetwork.library.rx2.e.a;

import android.content.Context;

import io.reactivex.Observable;

/**
 * A way of observing connectivity: emits the current connectivity on subscribe and again on every
 * change, and stops listening when disposed.
 */
public interface a {

  Observable<com.github.pwittchen.reactivenetwork.library.rx2.a> a(Context context);
}
