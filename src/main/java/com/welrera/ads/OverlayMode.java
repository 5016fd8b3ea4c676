package com.welrera.ads;

/**
 * Whether express ads go over the game in the overlay window (active) or into the activity.
 */
public final class OverlayMode {
    public static OverlayMode current = new OverlayMode();
    public boolean active = false;
}
