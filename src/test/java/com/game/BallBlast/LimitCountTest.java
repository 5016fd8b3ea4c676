/*
 * Tests three gates of LimitCount. count passes every Nth call for each name. limit passes once
 * the interval since the last pass has elapsed. pass needs a build time read through the current
 * game activity. clearActivity resets the static UnityPlayer.currentActivity after each test so
 * the next one starts without an activity.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LimitCountTest {

    @After
    public void clearActivity() {
        UnityPlayer.currentActivity = null;
    }

    @Test
    public void countPassesEveryNthCallPerName() {
        // With the second argument set to 3, calls 3 and 6 pass, giving false, false, true twice
        // over.
        LimitCount limit = new LimitCount(0, 3, 0);
        List<Boolean> calls = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            calls.add(limit.count("insert"));
        }
        assertEquals(List.of(false, false, true, false, false, true), calls);
        assertFalse("another name counts on its own", limit.count("banner"));
    }

    @Test
    public void limitPassesOnlyAfterTheIntervalFromTheLastPass() {
        LimitCount everyTime = new LimitCount(0, 1, 0);
        assertFalse("the first call only starts the clock", everyTime.limit("insert"));
        assertTrue(everyTime.limit("insert"));

        // A one-hour interval cannot elapse during the test, so both calls fail.
        LimitCount hourly = new LimitCount(60 * 60 * 1000L, 1, 0);
        assertFalse(hourly.limit("insert"));
        assertFalse(hourly.limit("insert"));
    }

    @Test
    public void daysAfterBuildGateStaysClosedWithoutAReadableBuildTime() {
        LimitCount limit = new LimitCount(0, 1, 0);
        assertFalse("no game activity yet", limit.pass());
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(limit.pass());
    }
}
