/* Stand-in for the vivo ad SDK's reflection helper; really reflects (the ad service is not rebuilt). */
package com.vivo.mobilead.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectUtils {
    public static Object newInstance(Class cls, Class[] types, Object[] args) {
        try {
            Constructor c = cls.getDeclaredConstructor(types == null ? new Class[0] : types);
            c.setAccessible(true);
            return c.newInstance(args == null ? new Object[0] : args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Object newInstance(String className) {
        try {
            return newInstance(Class.forName(className), null, null);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object invokeMethod(Object target, String name, Class[] types, Object[] args) {
        return invoke(target.getClass(), target, name, types, args);
    }

    public static Object invokeStaticMethod(Class cls, String name, Class[] types, Object[] args) {
        return invoke(cls, null, name, types, args);
    }

    private static Object invoke(Class cls, Object target, String name, Class[] types, Object[] args) {
        Class[] t = types == null ? new Class[0] : types;
        for (Class c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, t);
                m.setAccessible(true);
                return m.invoke(target, args == null ? new Object[0] : args);
            } catch (NoSuchMethodException ignored) {
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException(new NoSuchMethodException(cls.getName() + "." + name));
    }
}
