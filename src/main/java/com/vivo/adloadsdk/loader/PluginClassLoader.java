/*
 * A dex class loader for a plugin APK that looks in the plugin's own dex before the parent, the
 * reverse of the usual parent-first order. A class on the blocked list is refused when the
 * interceptor, read from LightApp when the loader is constructed, agrees. The allowed prefixes
 * come from the plugin's class base paths and are tested by matchesAllowedPrefix.
 */
package com.vivo.adloadsdk.loader;

import com.vivo.adloadsdk.LightApp;

import dalvik.system.DexClassLoader;

import java.util.List;

public class PluginClassLoader extends DexClassLoader {

    private List<String> allowedPrefixes;
    private LightApp.ClassLoadInterceptor classLoadInterceptor = LightApp.getInstance().getClassLoadInterceptor();
    private List<String> blockedClasses;
    private int interceptMode;

    public PluginClassLoader(String dexPath, String optimizedDirectory,
                             String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public void setAllowedPrefixes(List<String> allowedPrefixes) {
        this.allowedPrefixes = allowedPrefixes;
    }

    @Override
    public String findLibrary(String name) {
        return super.findLibrary(name);
    }


    @Override
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        // Blocking needs all three conditions: an interceptor, the name in blockedClasses, and
        // shouldBlock returning true for interceptMode.
        if (classLoadInterceptor != null && blockedClasses != null && blockedClasses.contains(className) &&
                classLoadInterceptor.shouldBlock(className, interceptMode)) {
            throw new ClassNotFoundException("class " + className + " is blcklist");
        }

        // Child-first lookup. An already-loaded class is checked first, then this dex, and any
        // lookup error is swallowed so that the parent chain still gets a try.
        Class<?> clz = this.findLoadedClass(className);
        if (clz == null) {
            try {
                clz = findClass(className);
            } catch (Exception e) {
                // not in the plugin dex, fall back to the parent loader
            }
        }
        if (clz == null) {
            // Falls back to the standard lookup, which asks the parent and throws
            // ClassNotFoundException if the class is found nowhere.
            clz = super.loadClass(className, resolve);
        }
        return clz;
    }

    /**
     * A plain string prefix test, so prefix "a.b" also matches "a.bc.X". Returns false when no
     * prefixes are set.
     */
    public boolean matchesAllowedPrefix(String className) {
        List<String> allowedPrefixes = this.allowedPrefixes;
        if (allowedPrefixes != null && allowedPrefixes.size() > 0) {
            for (int i = 0; i < this.allowedPrefixes.size(); i++) {
                if (className.startsWith(this.allowedPrefixes.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
