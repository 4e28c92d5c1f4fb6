/*
 * Callback with two overloads: one gets an f_2 object with a socket info string, the other gets
 * just a message string.
 */
package com.solretix.cardinalmobilesdk.e;

import com.solretix.cardinalmobilesdk.d.f_2;

public interface a {
    void a(f_2 data, String socketInfo);

    void a(String message);
}
