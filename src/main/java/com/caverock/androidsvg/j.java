package com.caverock.androidsvg;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Each method returns null or false; override one to supply a real result.
 */
public class j {
    public String b(String fontName) {
        return null;
    }

    public Bitmap c(String href) {
        return null;
    }

    public Typeface a(String fontName, int fontStyle, String fontWeight) {
        return null;
    }

    public boolean a(String fontName) {
        return false;
    }
}
