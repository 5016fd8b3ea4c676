package com.game.BallBlast;

import android.app.Application;

import com.game.bearlexi.vivo.StringFog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class HelperInvoker {
    private final Application app;

    public HelperInvoker(Application app) {
        this.app = app;
    }

    private boolean invokeMethod(String[] names, Class<?> cls) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        for (String name : names) {
            try {
                Method m = cls.getDeclaredMethod(name, Application.class);
                m.setAccessible(true);
                m.invoke(Modifier.isStatic(m.getModifiers()) ? null : cls.getDeclaredConstructor().newInstance(), app);
                return true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public <T> T getBuildConfig(String field, T deft) {
        try {
            Class<?> clazz = Class.forName(app.getPackageName() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            Field f = clazz.getField(field);
            return (T) f.get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            try {
                Class<?> clazz = Class.forName(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Field f = clazz.getField(field);
                return (T) f.get(null);
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e2) {
                e2.printStackTrace();
                return deft;
            }
        }
    }

    public boolean invokeByFullName(String fullName) {
        try {
            int index = fullName.lastIndexOf('.');
            if (index <= 0 || index == fullName.length() - 1) {
                throw new IllegalArgumentException(StringFog.decrypt(new byte[]{}, new byte[]{}) + fullName);
            }
            String clazz = fullName.substring(0, index);
            String method = fullName.substring(index + 1);
            Class<?> cls = Class.forName(clazz);
            Method m = cls.getDeclaredMethod(method, Application.class);
            m.setAccessible(true);
            m.invoke(Modifier.isStatic(m.getModifiers()) ? null : cls.getDeclaredConstructor().newInstance(), app);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public void run() {
        final String[] clazz = {StringFog.decrypt(new byte[]{}, new byte[]{})
                , StringFog.decrypt(new byte[]{}, new byte[]{})
                , StringFog.decrypt(new byte[]{}, new byte[]{})};
        final String[] method = {};

        String fullName = getBuildConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
        boolean flag = fullName != null && invokeByFullName(fullName);
        if (!flag) {
            for (String cls : clazz) {
                try {
                    if (invokeMethod(method, Class.forName(cls))) {
                        return;
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
