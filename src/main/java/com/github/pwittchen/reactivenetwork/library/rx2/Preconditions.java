/*
 * Argument checks and API level tests; the version tests read Build.VERSION.SDK_INT on every call
 * and decide which strategy ReactiveNetwork builds.
 */
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.os.Build;

public final class Preconditions {

  /**
   * Throws IllegalArgumentException with the given message when object is null; otherwise it does
   * nothing.
   */
  public static void checkNotNull(Object object, String message) {
    if (object == null) {
      throw new IllegalArgumentException(message);
    }
  }

  // API level 23 or later
  public static boolean isAtLeastAndroidMarshmallow() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  // API level 21 or later
  public static boolean isAtLeastAndroidLollipop() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }
}
