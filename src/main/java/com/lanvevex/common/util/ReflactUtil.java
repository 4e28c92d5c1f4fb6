/*
 * Reflection helpers that look up a nested class, a field or a method by name and make the result
 * accessible. getField and getMethod search only what the class itself declares and return the
 * first match by name, or null if none is found. The getHidden* methods reach
 * Class.getDeclaredConstructor, getDeclaredField and getDeclaredMethod through Method.invoke
 * rather than calling them directly. Errors from those lookups, such as a missing member, arrive
 * wrapped in InvocationTargetException.
 */
package com.lanvevex.common.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflactUtil {

    /**
     * 获取内部类的class
     */
    public static Class getChildClazz(Class parentClass, String classSimpleName) {
        // The binary name of a nested class is Outer$Inner, so the match is made on that full
        // name.
        String classname = parentClass.getName() + "$" + classSimpleName;
        Class<?>[] classlist = parentClass.getDeclaredClasses();
        for (Class hiddenClazz : classlist) {
            if (hiddenClazz.getName().equals(classname)) {
                return hiddenClazz;
            }
        }
        return null;
    }

    /**
     * 获取类的Field
     */
    public static Field getField(Class clazz, String fieldName) {
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            // Every field the loop walks past is made accessible, not just the one that matches.
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        return null;
    }


    /**
     * 获取类的Method
     */
    public static Method getMethod(Class clazz, String methodName) {
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            // When a method is overloaded, whichever overload getDeclaredMethods lists first is
            // returned.
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }

    /**
     * 获取隐藏的class constructor
     */
    public static Constructor getHiddenConstructor(Class clazz, Class... args) throws
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method getDeclaredConstructor = Class.class.getDeclaredMethod("getDeclaredConstructor", Class[].class);
        // args is wrapped in an Object[] so that invoke passes it as the one Class[] parameter
        // instead of spreading it out as separate arguments.
        Constructor constructor = (Constructor) getDeclaredConstructor.invoke(clazz, new Object[]{args});
        constructor.setAccessible(true);
        return constructor;
    }

    /**
     * 获取隐藏的class 的属性
     */
    public static Field getHiddenField(Class clazz, String fieldName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
        Field field = (Field) getDeclaredFieldMethod.invoke(clazz, fieldName);
        field.setAccessible(true);
        return field;
    }

    /**
     * 获取隐藏的class 的方法
     */
    public static Method getHiddenMethod(Class clazz, String methodName, Class... args) throws
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
        Method method = (Method) getDeclaredMethod.invoke(clazz, methodName, args);
        method.setAccessible(true);
        return method;
    }

}
