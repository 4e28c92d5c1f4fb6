/*
 * A public class with no members beyond the implicit default constructor.
 */
package com.solretix.cardinalmobilesdk.d;

public class f_2 {
}
