/*
 * Looks up Canvas.MATRIX_SAVE_FLAG and the save(int) overload by reflection once, when the class
 * is initialized, and later calls save through the cached Method. A failed lookup makes
 * initialization fail, so the first use throws and the class stays unusable afterwards. rethrow
 * and throwUnchecked let checked reflection exceptions escape without a throws clause.
 */
package com.caverock.androidsvg;

import android.graphics.Canvas;

import java.lang.reflect.Method;

// Reflective access to Canvas.MATRIX_SAVE_FLAG and Canvas.save(int)
class CanvasLegacy {
    static final int MATRIX_SAVE_FLAG;
    private static final Method SAVE;

    static {
        // Any lookup failure is rethrown unchecked, so initializing this class fails.
        try {
            MATRIX_SAVE_FLAG = (Integer) Canvas.class.getField("MATRIX_SAVE_FLAG").get(null);
            SAVE = Canvas.class.getMethod("save", Integer.TYPE);
        } catch (Throwable e) {
            // The throw keyword lets the language see that the final fields are never left
            // unassigned.
            throw rethrow(e);
        }
    }

    static void save(Canvas canvas, int flag) {
        try {
            // Exceptions from invoke, such as InvocationTargetException, are rethrown as they are,
            // not unwrapped.
            SAVE.invoke(canvas, flag);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T throwUnchecked(Throwable t) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged,
        // even a checked one.
        throw (T) t;
    }

    /**
     * Never returns normally: it rethrows t, or throws NullPointerException for null. The return
     * type only lets callers write "throw rethrow(e)".
     */
    private static RuntimeException rethrow(Throwable t) {
        if (t != null) {
            throwUnchecked(t);
            return null;
        }
        throw new NullPointerException("t");
    }
}
