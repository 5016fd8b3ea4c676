/*
 * Drives CountdownTimer on a bare activity by advancing the main looper in simulated seconds. The
 * focus helper sets window focus, and the overlay helper finds the countdown's TextView. One test
 * follows a whole round and the next round, which starts without another call. The other test
 * shows that without window focus no overlay appears and the callback never runs.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    private static void focus(Activity activity, boolean hasFocus) {
        // The focus change goes through the view root's shadow and is only applied after the
        // looper is drained. The assertion confirms that it took effect before the timer is
        // started.
        ShadowViewRootImpl root = Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl());
        root.callWindowFocusChanged(hasFocus);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hasFocus, activity.hasWindowFocus());
    }

    private static TextView overlay(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only direct children of the decor view are scanned, so the overlay must be attached
        // there. Null means no countdown is on screen.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TextView) {
                return (TextView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void overlayCountsDownTheLastSecondsThenTheCallbackRunsAndItRestarts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        focus(activity, true);
        int[] finished = {0};
        List<String> shown = new ArrayList<>();
        new CountdownTimer(activity, () -> finished[0]++).countdown(3, 10);

        // The first round lasts 5 to 9 s; the overlay appears only for its last 3 s.
        for (int second = 0; second < 10 && finished[0] == 0; second++) {
            // The overlay is read before each one-second step, and the loop stops once the
            // callback has run. So shown holds only texts from the first round.
            TextView view = overlay(activity);
            if (view != null) {
                shown.add(view.getText().toString());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1, finished[0]);
        assertFalse(shown.isEmpty());
        for (String text : shown) {
            // Each captured text must parse as an integer no larger than 3, the first argument
            // passed to countdown.
            assertTrue(text, Integer.parseInt(text) <= 3);
        }
        assertNull("removed when the round ends", overlay(activity));

        // The next round (at most 9 s) runs on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(2, finished[0]);
    }

    @Test
    public void nothingShowsOrFiresWhileTheGameHasNoFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        focus(activity, false);
        int[] finished = {0};
        new CountdownTimer(activity, () -> finished[0]++).countdown(3, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(overlay(activity));
        assertEquals(0, finished[0]);
    }
}
