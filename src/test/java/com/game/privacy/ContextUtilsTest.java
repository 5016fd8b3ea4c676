/*
 * Checks that ContextUtils.finishAllActivity, run with UnityApp as the application, finishes every
 * live activity but skips ones already destroyed. ClosingActivity calls the sweep from its own
 * finish, so each finish starts another sweep. The counters show that no activity's finish runs
 * twice.
 */
package com.game.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.game.BallBlast.UnityApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UnityApp.class)
public class ContextUtilsTest {

    /** Like the game's base activity: finishing one closes them all. */
    public static class ClosingActivity extends Activity {
        int finishes;

        @Override
        public void finish() {
            finishes++;
            super.finish();
            ContextUtils.finishAllActivity();
        }
    }

    @Test
    public void finishAllActivityClosesEveryLiveActivityOnce() {
        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).setup();
        // The activity is taken through pause, stop and destroy first, so it has left the tracked
        // set before the sweep runs.
        gone.pause().stop().destroy();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ClosingActivity second = Robolectric.buildActivity(ClosingActivity.class).setup().get();
        ClosingActivity third = Robolectric.buildActivity(ClosingActivity.class).setup().get();

        // This one call starts the chain. The second activity is reached only through the sweep.
        third.finish();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(third.isFinishing());
        assertEquals(1, second.finishes);
        assertEquals(1, third.finishes);
        // A destroyed activity is no longer tracked, so nothing finishes it again.
        assertFalse(gone.get().isFinishing());
    }
}
