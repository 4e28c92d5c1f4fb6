/*
 * Lets a subclass supply style sheet text by url, bitmaps by href and typefaces by family, weight
 * and style, and declare which MIME types it handles.
 */
package com.caverock.androidsvg;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Each method returns null or false; override one to supply a real result.
 */
public class SVGExternalFileResolver {
    public String resolveCSSStyleSheet(String url) {
        return null;
    }

    public Bitmap resolveImage(String href) {
        return null;
    }

    public Typeface resolveFont(String fontFamily, int fontWeight, String fontStyle) {
        return null;
    }

    public boolean isFormatSupported(String mimeType) {
        return false;
    }
}
