/*
 * Merges the inherited network callback stream with a stream of device idle mode broadcasts, so a
 * snapshot is emitted on either event; disposing the merged stream disposes both, and the
 * broadcast side emits only when a broadcast arrives.
 */
package com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy;

import android.content.Context;
import android.os.PowerManager;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;

import io.reactivex.Observable;

/**
 * Strategy for API 23 and up: the API 21 network callback, plus the device idle (Doze) broadcast,
 * since Doze cuts the network off without calling any network callback.
 */
public class MarshmallowNetworkObservingStrategy extends LollipopNetworkObservingStrategy {

  @Override
  public Observable<Connectivity> observeNetworkConnectivity(final Context context) {
    return Observable.merge(super.observeNetworkConnectivity(context),
        PreLollipopNetworkObservingStrategy.observeBroadcasts(context, PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
  }
}
