/*
 * Invokes methods on classes or objects by reflection, making non-public methods accessible first.
 * Two variants match exact parameter types and search superclasses; two match by name alone within
 * the class's own declared methods. Failures return null, so a null result may also mean the call
 * never happened.
 */
package cn.zenbedex.mobrisk.util;

import java.lang.reflect.Method;

public class Reflection {

    /**
     * Looks up the method by exact parameter types on clazz, and on NoSuchMethodException retries
     * on each superclass in turn; for example, a method declared on a parent is found on the
     * second step. Past the top of the chain it returns null.
     */
    public static Object invokeDeclared(Class clazz, Object obj, String method, Class[] paramTypes, Object[] params) {
        Method m;
        try {
            m = clazz.getDeclaredMethod(method, paramTypes);
            m.setAccessible(true);
            return m.invoke(obj, params);

        } catch (Throwable throwable) {
            // 查找父类
            if (throwable instanceof NoSuchMethodException) {
                Class superClass = clazz.getSuperclass();
                if (superClass == null) {
                    //没有super了，就退出
                    return null;
                }
                return invokeDeclared(superClass, obj, method, paramTypes, params);
            } else {
                // 最后发出了超出预期的异常
                Throwable cause = throwable.getCause();
                if (cause instanceof IllegalArgumentException)
                    throw new IllegalArgumentException(cause.getMessage());
                return null;
            }
        }
    }

    public static Object invokeByName(Class clazz, Object obj, String method_name, Object... params) {
        try {
            // Only this class's own methods are searched, and the first one with that name in
            // array order is called, whatever its parameters. Wrong arguments make invoke throw,
            // which yields null.
            Method[] m_array = clazz.getDeclaredMethods();
            Method m;
            for (int i = 0; i < m_array.length; i++) {
                m = m_array[i];
                if (m.getName().equals(method_name)) {
                    m.setAccessible(true);
                    return m.invoke(obj, params);
                }
            }
        } catch (Throwable throwable) {
            return null;
        }
        return null;
    }

    public static Object invokeDeclaredByClassName(String clazzName, Object obj, String method, Class[] paramTypes, Object[] params) {
        try {
            Class clazz = Class.forName(clazzName);
            return invokeDeclared(clazz, obj, method, paramTypes, params);
        } catch (Throwable throwable) {
            // 最后发出了超出预期的异常
            Throwable cause = throwable.getCause();
            if (cause instanceof IllegalArgumentException)
                throw new IllegalArgumentException(cause.getMessage());
            return null;
        }
    }

    public static Object invokeByClassName(String clazzName, Object obj, String method_name, Object... params) {
        try {
            // Behaves like invokeByName after loading the class by name; an unknown class name
            // also yields null.
            Class clazz = Class.forName(clazzName);
            Method[] m_array = clazz.getDeclaredMethods();
            Method m;
            for (int i = 0; i < m_array.length; i++) {
                m = m_array[i];
                if (m.getName().equals(method_name)) {
                    m.setAccessible(true);
                    return m.invoke(obj, params);
                }
            }
        } catch (Throwable throwable) {
            return null;
        }
        return null;
    }
}
