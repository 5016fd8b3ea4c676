/*
 * Checks the per-app fill rates that AdOverlayManager computes from counted events.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdOverlayManagerTest {

    @Test
    public void fillRateIsClicksOverShowsPerApp() {
        AdOverlayManager counters = new AdOverlayManager(1);
        for (int i = 0; i < 4; i++) {
            counters.countEvent(1, "game.a");
        }
        counters.countEvent(4, "game.a");
        counters.countEvent(1, "game.b");
        counters.countEvent(2, "game.b");

        // For game.a, one type-4 event over four type-1 events gives 1 * 100 / 4 = 25. game.b has
        // no type-4 event and game.c has no events at all, so both give 0.
        assertEquals(25, counters.getFillRate("game.a"));
        assertEquals(0, counters.getFillRate("game.b"));
        assertEquals(0, counters.getFillRate("game.c"));
    }
}
