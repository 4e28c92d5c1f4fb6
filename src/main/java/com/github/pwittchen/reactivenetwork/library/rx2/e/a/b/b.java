package com.github.pwittchen.reactivenetwork.library.rx2.e.a.b;

import android.content.Context;
import android.os.PowerManager;

import io.reactivex.Observable;

/**
 * Strategy for API 23 and up: the API 21 network callback, plus the device idle (Doze) broadcast,
 * since Doze cuts the network off without calling any network callback.
 */
public class b extends a {

  @Override
  public Observable<com.github.pwittchen.reactivenetwork.library.rx2.a> a(final Context context) {
    return Observable.merge(super.a(context),
        c.a(context, PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
  }
}
