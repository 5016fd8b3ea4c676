/*
 * An ad item built from two strings. The app package goes into a nested App and the material id
 * into a nested Material; each is read back through its getter.
 */
package com.vivo.ad.model;

/**
 * An ad item: the advertised app and the ad's material.
 */
public class b {

    private final App app;

    private final Material material;

    /**
     * Both parts are set once here and never replaced afterwards.
     */
    public b(String appPackage, String materialId) {
        this.app = new App(appPackage);
        this.material = new Material(materialId);
    }

    public App g() {
        return app;
    }

    public Material o0() {
        return material;
    }

    public static class App {
        private final String packageName;

        App(String packageName) {
            this.packageName = packageName;
        }

        public String f() {
            return packageName;
        }
    }

    public static class Material {
        private final String id;

        Material(String id) {
            this.id = id;
        }

        public String h() {
            return id;
        }
    }
}
