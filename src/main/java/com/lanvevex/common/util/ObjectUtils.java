/*
 * Static helpers for comparing two objects where either may be null, and for converting between
 * primitive int and long arrays and their boxed forms.
 */
package com.lanvevex.common.util;

public class ObjectUtils {

    /**
     * 泛型的比较
     */
    public static int compare(Object o1, Object o2) {
        // Nulls sort first: two nulls give 0, null against non-null gives -1, and non-null against
        // null gives 1.
        if (o1 == null) {
            return (o2 == null) ? 0 : -1;
        }
        if (o2 == null) {
            return 1;
        }
        // o1 must implement Comparable, otherwise the cast throws ClassCastException.
        @SuppressWarnings("unchecked")
        Comparable<Object> comp1 = (Comparable<Object>) o1;
        return comp1.compareTo(o2);
    }

    /**
     * 判断两个对象是否相等
     */
    public static boolean isEquals(Object o1, Object o2) {
        return (o1 == o2) ? true : (o1 == null ? o2 == null : o1.equals(o2));
    }

    /**
     * 将int数组装换为Integer数组
     */
    public static Integer[] transformIntArray(int[] a) {
        Integer[] b = new Integer[a.length];
        for (int i = 0; i < a.length; i++) {
            b[i] = a[i];
        }
        return b;
    }

    /**
     * 将Integer数组转换成int数组
     */
    public static int[] transformIntArray(Integer[] a) {
        int[] b = new int[a.length];
        for (int i = 0; i < a.length; i++) {
            // Unboxing a null element throws NullPointerException, and the same holds for the long
            // version below.
            b[i] = a[i];
        }
        return b;
    }

    /**
     * 将long数组转换成Long数组
     */
    public static Long[] transformLongArray(long[] a) {
        Long[] b = new Long[a.length];
        for (int i = 0; i < a.length; i++) {
            b[i] = a[i];
        }
        return b;
    }

    /**
     * 将Long数组转换成long数组
     */
    public static long[] transformLongArray(Long[] a) {
        long[] b = new long[a.length];
        for (int i = 0; i < a.length; i++) {
            b[i] = a[i];
        }
        return b;
    }

}
