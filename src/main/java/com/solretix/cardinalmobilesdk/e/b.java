/*
 * Callback that receives a Context, an f_2 object and a message string in a single call.
 */
package com.solretix.cardinalmobilesdk.e;

import android.content.Context;

import com.solretix.cardinalmobilesdk.d.f_2;

public interface b {
    void a(Context context, f_2 data, String message);
}
