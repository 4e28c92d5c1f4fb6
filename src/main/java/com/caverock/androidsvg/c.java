package com.caverock.androidsvg;

import android.graphics.Canvas;

import java.lang.reflect.Method;

// Reflective access to Canvas.MATRIX_SAVE_FLAG and Canvas.save(int)
class c {
    static final int a;
    private static final Method b;

    static {
        // Any lookup failure is rethrown unchecked, so initializing this class fails.
        try {
            a = (Integer) Canvas.class.getField("MATRIX_SAVE_FLAG").get((Object) null);
            b = Canvas.class.getMethod("save", new Class[]{Integer.TYPE});
        } catch (Throwable e) {
            // The throw keyword lets the language see that the final fields are never left
            // unassigned.
            throw a(e);
        }
    }

    static void a(Canvas canvas, int flag) {
        try {
            // Exceptions from invoke, such as InvocationTargetException, are rethrown as they are,
            // not unwrapped.
            b.invoke(canvas, new Object[]{Integer.valueOf(flag)});
        } catch (Throwable e) {
            throw a(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T b(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Never returns normally: it rethrows t, or throws NullPointerException for null. The return
     * type only lets callers write "throw a(e)".
     */
    private static RuntimeException a(Throwable t) {
        if (t != null) {
            b(t);
            return null;
        }
        throw new NullPointerException("t");
    }
}
