/*
 * Tests three static helpers: LogUtil's level gate and error formatting, ObjectUtils'
 * null-tolerant comparison and boxing conversions, and ReflactUtil's lookups of members by name,
 * private ones included. Log output is read back from ShadowLog under LogUtil.LOG_TAG. The log
 * level is static, so the first test restores it in a finally block to keep later tests
 * unaffected. Base and Target give the reflection helpers a private constructor, field, method and
 * inner class, plus one field that exists only in the superclass.
 */
package com.lanvevex.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Issue 3 job 5: LogUtil, ObjectUtils and ReflactUtil. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void logLevelGatesMessagesAndErrorDetailFollowsTargets() {
        int level = LogUtil.getLogLevel();
        try {
            LogUtil.setLevel(LogUtil.Log_Level_Error);
            // Error passes only errors; as the next two checks show, Detail passes everything
            // except info and Info passes everything.
            assertEquals("[e]", emitAll());
            LogUtil.setLevel(LogUtil.Log_Level_Detail);
            assertEquals("[e, w, d, v]", emitAll());
            LogUtil.setLevel(LogUtil.Log_Level_Info);
            assertEquals("[e, w, d, i, v]", emitAll());

            ShadowLog.reset();
            // Null messages and a null throwable are logged as text rather than throwing.
            LogUtil.e((String) null);
            LogUtil.e("ctx", null);
            LogUtil.e((Throwable) null);
            assertEquals("[info null, ctx: null, Exception null]", logged().toString());
        } finally {
            LogUtil.setLevel(level);
        }

        String detail = LogUtil.getErrorDetail(new InvocationTargetException(new IllegalStateException("boom")));
        // The detail starts with a Caused By line naming the outer exception and lists frames as
        // file(line):class:method. It then follows the InvocationTargetException to its target.
        assertTrue(detail, detail.startsWith("Caused By:java.lang.reflect.InvocationTargetException\n"));
        assertTrue(detail, detail.matches("(?s).*\nCommonUtilTest\\.java\\(\\d+\\):" + getClass().getName()
                + ":logLevelGatesMessagesAndErrorDetailFollowsTargets\n.*"));
        assertTrue(detail, detail.contains("\nCaused By:java.lang.IllegalStateException: boom\n"));
        String plain = LogUtil.getErrorDetail(new RuntimeException("outer", new IllegalStateException("inner")));
        // For an ordinary exception the cause chain is not walked, so the inner message is absent.
        assertFalse("getCause is not followed", plain.contains("inner"));
    }

    @Test
    public void objectUtilsCompareEqualsAndTransform() {
        // Null sorts before any value, and two nulls compare equal.
        assertEquals(0, ObjectUtils.compare(null, null));
        assertEquals(-1, ObjectUtils.compare(null, "a"));
        assertEquals(1, ObjectUtils.compare("a", null));
        assertTrue(ObjectUtils.compare("a", "b") < 0);
        assertTrue(ObjectUtils.isEquals(null, null));
        assertFalse(ObjectUtils.isEquals(null, "a"));
        assertFalse(ObjectUtils.isEquals("a", null));
        // Equality goes through equals, not identity: a distinct String with the same text is
        // equal.
        assertTrue(ObjectUtils.isEquals(new String("a"), "a"));

        assertArrayEquals(new Integer[]{1, 2}, ObjectUtils.transformIntArray(new int[]{1, 2}));
        assertArrayEquals(new int[]{1, 2}, ObjectUtils.transformIntArray(new Integer[]{1, 2}));
        assertArrayEquals(new Long[]{3L}, ObjectUtils.transformLongArray(new long[]{3L}));
        assertArrayEquals(new long[]{3L}, ObjectUtils.transformLongArray(new Long[]{3L}));
        try {
            // Unboxing a null element throws NullPointerException instead of yielding a default.
            ObjectUtils.transformIntArray(new Integer[]{1, null});
            fail("null Integer element");
        } catch (NullPointerException expected) {
        }
        try {
            ObjectUtils.transformLongArray(new Long[]{null});
            fail("null Long element");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void reflactUtilFindsDeclaredAndHiddenMembers() throws Exception {
        // Nested classes are found by simple name, and null comes back when none matches.
        assertSame(Target.Inner.class, ReflactUtil.getChildClazz(Target.class, "Inner"));
        assertNull(ReflactUtil.getChildClazz(Target.class, "Missing"));

        Target target = (Target) ReflactUtil.getHiddenConstructor(Target.class, String.class).newInstance("made");
        assertEquals("made", ReflactUtil.getField(Target.class, "secret").get(target));
        // Only fields declared on the class itself are seen, so a field from the superclass gives
        // null.
        assertNull("declared fields only", ReflactUtil.getField(Target.class, "inherited"));
        // Methods are found by name alone, without parameter types.
        assertEquals(6, ReflactUtil.getMethod(Target.class, "twice").invoke(target, 3));
        assertNull(ReflactUtil.getMethod(Target.class, "missing"));

        assertEquals("made", ReflactUtil.getHiddenField(Target.class, "secret").get(target));
        assertEquals(8, ReflactUtil.getHiddenMethod(Target.class, "twice", int.class).invoke(target, 4));
        try {
            // Unlike getField, a missing hidden field is reported as an InvocationTargetException
            // wrapping NoSuchFieldException.
            ReflactUtil.getHiddenField(Target.class, "missing");
            fail("missing hidden field");
        } catch (InvocationTargetException e) {
            assertTrue(e.getTargetException() instanceof NoSuchFieldException);
        }
    }

    private static String emitAll() {
        // Clearing the log first makes the result hold only these five calls.
        ShadowLog.reset();
        LogUtil.e("e");
        LogUtil.w("w");
        LogUtil.d("d");
        LogUtil.i("i");
        LogUtil.v("v");
        return logged().toString();
    }

    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogUtil.LOG_TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static class Base {
        private int inherited;
    }

    private static class Target extends Base {
        private String secret;

        private Target(String secret) {
            this.secret = secret;
        }

        private int twice(int x) {
            return 2 * x;
        }

        private class Inner {
        }
    }
}
