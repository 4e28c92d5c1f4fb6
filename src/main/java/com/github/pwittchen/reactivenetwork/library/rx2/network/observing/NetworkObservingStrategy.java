/*
 * Declares the single method ReactiveNetwork delegates to; the three strategy classes implement it
 * with callbacks or broadcasts.
 */
package com.github.pwittchen.reactivenetwork.library.rx2.network.observing;

import android.content.Context;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;

import io.reactivex.Observable;

/**
 * A way of observing connectivity: emits the current connectivity on subscribe and again on every
 * change, and stops listening when disposed.
 */
public interface NetworkObservingStrategy {

  Observable<Connectivity> observeNetworkConnectivity(Context context);
}
