/*
 * Bare mutable fields that start at false or 0, read and written directly by callers.
 */
package com.welrera.ads;

/**
 * Shared run-time switches (GlobalHolder.instance).
 */
public final class DefaultSettings {
    public boolean ready = false;
    public boolean active = false;
    public boolean enabled = false;
    public int count = 0;
}
