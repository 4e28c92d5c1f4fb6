/*
 * Declares an empty type that RenderOptions holds by reference.
 */
package com.caverock.androidsvg;

class PreserveAspectRatio {
}
