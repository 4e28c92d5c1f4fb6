/*
 * Entry point for observing connectivity: the one-argument overload picks a strategy by API level
 * and delegates to the two-argument overload, which checks its arguments and hands the context to
 * the strategy. The returned Observable comes straight from the strategy, so that strategy decides
 * when listeners are registered, what is emitted first and how disposal removes them.
 */
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.Context;

import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.NetworkObservingStrategy;
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.LollipopNetworkObservingStrategy;
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.MarshmallowNetworkObservingStrategy;
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.PreLollipopNetworkObservingStrategy;

import io.reactivex.Observable;

public class ReactiveNetwork {

  /**
   * Constructor is protected.
   */
  protected ReactiveNetwork() {
  }

  /**
   * Observe connectivity changes with a strategy chosen by the device's API level.
   *
   * @param context Context from Activity or Service
   * @return observable of connectivity changes
   */
  public static Observable<Connectivity> observeNetworkConnectivity(Context context) {
    // Assigned exactly once in the chain below; the final else makes sure it is set before use.
    NetworkObservingStrategy strategy;

    // The API 23 check must come before the API 21 check. Every API 23+ device also passes the API
    // 21 check, so swapping them would never pick the first strategy.
    if (Preconditions.isAtLeastAndroidMarshmallow()) {
      strategy = new MarshmallowNetworkObservingStrategy();
    } else if (Preconditions.isAtLeastAndroidLollipop()) {
      strategy = new LollipopNetworkObservingStrategy();
    } else {
      strategy = new PreLollipopNetworkObservingStrategy();
    }

    // Going through the two-argument overload means the context null check applies here too.
    return observeNetworkConnectivity(context, strategy);
  }

  /**
   * Observe connectivity changes using supplied strategy.
   *
   * @param context Context from Activity or Service
   * @param strategy strategy to observe connectivity change
   * @return observable of connectivity changes
   */
  public static Observable<Connectivity> observeNetworkConnectivity(Context context,
      NetworkObservingStrategy strategy) {
    // Both arguments are checked before the strategy is used, so a null argument fails right away
    // with a clear IllegalArgumentException instead of a later NullPointerException.
    Preconditions.checkNotNull(context, "context == null");
    Preconditions.checkNotNull(strategy, "strategy == null");

    // Nothing is registered at this point; the strategies shown create their listeners inside the
    // Observable, when it is subscribed.
    return strategy.observeNetworkConnectivity(context);
  }
}
