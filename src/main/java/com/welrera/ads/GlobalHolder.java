/*
 * Holds one DefaultSettings object, created when the class is initialized and shared through the
 * static field.
 */
package com.welrera.ads;

/**
 * デフォルト設定
 */
public abstract class GlobalHolder {

    public static final DefaultSettings instance = new DefaultSettings();
}
