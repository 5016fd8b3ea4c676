/*
 * Robolectric tests drive VivoManager end to end on the main looper. setUp clears static state
 * left by earlier tests, sets position ids, then calls initApp and init in that order, idling the
 * looper after each so posted work runs. Tests then move the looper clock with idle or advance,
 * and find shown ads by walking view trees for their "关闭" close buttons. They count failed
 * requests by the size of event queue 3 in AdConfigHolder.defaultInstance.
 */
package com.android.gs.mad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.vivo.mobad.activity.HotSplashActivity;
import com.vivo.mobilead.unified.base.StandInAd;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.AdLoader;
import com.welrera.ads.RunGate;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The ad hub as GameSdk drives it, over the ad SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
// The touch limit (LimitCount) reads System.currentTimeMillis: instrumented, it follows the test clock.
@Config(instrumentedPackages = "com.game.BallBlast")
public class VivoManagerTest {
    private VivoManager manager;
    private Activity activity;
    /**
     * Result codes reported to recorder, in arrival order; the reward tests compare the whole
     * list.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final AdCallback recorder = new AdCallback() {
        @Override
        public void result(int code, String msg) {
            codes.add(code);
        }
    };

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // A null for a Map field empties the existing map rather than replacing it, so that field
        // is never left null; any other field is simply assigned, with null as the static
        // receiver.
        if (value == null && Map.class.isAssignableFrom(field.getType())) {
            ((Map<?, ?>) field.get(null)).clear();
        } else {
            field.set(null, value);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Statics outlive a test in one run: start each test from a fresh hub, as after an app start.
        setStatic(VivoManager.class, "sInstance", null);
        setStatic(RunGate.class, "lastRun", null);
        // Zeroed so that a fetch time from an earlier test doesn't carry over.
        AdLoader.lastFetchTime = 0;
        Constans.SPLASH_POSITION_ID = "splash-pos";
        Constans.DEFAULT_BANNER_POSITION_ID = "banner-pos";
        Constans.SUPPLY_BANNER_POSITION_ID = "banner-pos-2";
        Constans.DEFAULT_INTERSTIAL_POSITION_ID = "insert-pos";
        Constans.SUPPLY_INTERSTIAL_POSITION_ID = "insert-pos-2";
        Constans.DEFAULT_RewardVideo_POSITION_ID = "reward-pos";
        Constans.VIVO_FLOAT_ICON_ID = "float-pos";
        manager = VivoManager.getInstance();
        manager.initApp(RuntimeEnvironment.getApplication(), "media-id", "app-id", "app-key", "channel");
        idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 80 and 75 are the touch-count and seconds thresholds that the interstitial test
        // exercises.
        manager.init(activity, 80, 75);
        idle();
    }

    private static void idle() {
        // Runs every task already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(int seconds) {
        // Moves the looper clock forward, running tasks as they come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<Button> closeButtons(View view, List<Button> found) {
        // contentEquals compares the text as a CharSequence, so only an exact match counts;
        // children are searched depth first, so earlier-added views come first.
        if (view instanceof Button && "关闭".contentEquals(((Button) view).getText())) {
            found.add((Button) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                closeButtons(group.getChildAt(i), found);
            }
        }
        return found;
    }

    private static List<Button> ads(Activity activity) {
        return closeButtons(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    private static int failures() {
        List<JSONObject> failed = AdConfigHolder.defaultInstance.eventQueues.get(3);
        // No queue for code 3 yet means no failure has been recorded.
        return failed == null ? 0 : failed.size();
    }

    private void tap(int times) {
        for (int i = 0; i < times; i++) {
            // Each tap is an ACTION_UP at (10, 10), passed straight to the manager's touch hook.
            manager.dispatchTouchEventShowInterstitialAd(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        idle();
    }

    @Test
    public void splashAdShowsOnceAtGameStartAndItsSkipLeaves() {
        manager.showAdSplash(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotSplashActivity.class.getName(), intent.getComponent().getClassName());
        HotSplashActivity splash = Robolectric.buildActivity(HotSplashActivity.class, intent).setup().get();
        idle();
        List<Button> shown = ads(splash);
        assertEquals(1, shown.size());

        shown.get(0).performClick();
        assertTrue(splash.isFinishing());
        manager.showAdSplash(activity);
        // A second splash request, after the first was skipped, starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerLoopShowsABannerAndBringsItBackAfterItIsClosed() {
        List<Button> banner = closeButtons(manager.mAdView, new ArrayList<>());
        assertEquals(1, banner.size());

        banner.get(0).performClick();
        idle();
        // Closing removes the banner from mAdView entirely; 46 seconds is enough for the loop to
        // put one back.
        assertEquals(0, manager.mAdView.getChildCount());
        advance(46);
        assertEquals(1, closeButtons(manager.mAdView, new ArrayList<>()).size());
    }

    @Test
    public void interstitialIsRequestedOnDemandAndOnTouchOnlyAfterEnoughTapsAndTime() {
        // Without a server config the request goes no further than the config step (a failure report).
        int before = failures();
        manager.showInsert();
        idle();
        assertEquals(before + 1, failures());

        tap(80);
        // Before the wait, 80 touches add no request; after the 76-second wait, 79 still add none
        // and the 80th adds one.
        assertEquals(before + 1, failures());
        advance(76);
        tap(79);
        assertEquals(before + 1, failures());
        tap(1);
        assertEquals(before + 2, failures());
    }

    @Test
    public void rewardVideoGrantsTheRewardWhenClosed() {
        manager.displayRewardVideoAd(activity, recorder);
        idle();
        // Loading alone reports 1, and two close buttons are on screen.
        assertEquals(List.of(1), codes);
        List<Button> shown = ads(activity);
        assertEquals(2, shown.size());

        shown.get(1).performClick();
        // Closing the second ad found reports 8 and then 2, and leaves one ad on screen.
        assertEquals(List.of(1, 8, 2), codes);
        assertEquals(1, ads(activity).size());
    }

    @Test
    public void rewardVideoFailsWithoutRewardWhenTheLoadFails() {
        StandInAd.failNextLoad();
        manager.displayRewardVideoAd(activity, recorder);
        idle();
        // A failed load reports only 3, with no 1 and no reward code, and only one close button
        // remains on screen.
        assertEquals(List.of(3), codes);
        assertEquals(1, ads(activity).size());
    }

    @Test
    public void rewardVideoIsRefusedWithinTenSecondsOfTheLastRequest() {
        manager.displayRewardVideoAd(activity, recorder);
        idle();
        codes.clear();
        advance(5);
        manager.displayRewardVideoAd(activity, recorder);
        idle();
        // A second request 5 seconds later is answered first with 3, and no further ad appears, so
        // the count stays at two.
        assertEquals(3, (int) codes.get(0));
        assertEquals(2, ads(activity).size());
    }

    @Test
    public void floatIconAdAppearsOnlyThreeMinutesAfterStart() {
        // At 170 seconds no float icon is up; by 230 seconds at least one is.
        advance(170);
        assertEquals(0, floatIcons(activity));
        advance(60);
        // The loop's interval is random: one tick or, 30 s apart, two may fall in this minute.
        assertTrue(floatIcons(activity) >= 1);
    }

    // Counts only the float icon's (yellow) placeholders: the banner loop adds its own.
    private static int floatIcons(Activity activity) {
        int count = 0;
        for (Button close : ads(activity)) {
            // The float icon's placeholder is the close button's parent, painted rgb(240, 200, 0).
            android.graphics.drawable.Drawable bg = ((View) close.getParent()).getBackground();
            if (bg instanceof android.graphics.drawable.ColorDrawable
                    && ((android.graphics.drawable.ColorDrawable) bg).getColor() == android.graphics.Color.rgb(240, 200, 0)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void exitIsHeldBackForFiveSecondsAfterTheSplashAdWasClicked() {
        assertTrue(manager.isAllowExitApp());
        manager.showAdSplash(activity);
        HotSplashActivity splash = Robolectric.buildActivity(HotSplashActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        ((View) ads(splash).get(0).getParent()).performClick();
        assertFalse(manager.isAllowExitApp());
        manager.exit(activity);
        assertFalse(activity.isFinishing());

        // Six seconds later the five-second hold has passed, and exit finishes the activity.
        advance(6);
        assertTrue(manager.isAllowExitApp());
        manager.exit(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSplashLoadLeavesAtOnceWithoutAnAd() {
        StandInAd.failNextLoad();
        manager.showAdSplash(activity);
        HotSplashActivity splash = Robolectric.buildActivity(HotSplashActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        // A failed splash load finishes the splash activity without ever adding an ad.
        assertTrue(splash.isFinishing());
        assertTrue(ads(splash).isEmpty());
    }

    @Test
    public void aFailedBannerLoadLeavesTheSlotEmptyUntilTheNextLoopTick() {
        closeButtons(manager.mAdView, new ArrayList<>()).get(0).performClick();
        int before = failures();
        StandInAd.failNextLoad();
        // Steps one second at a time, for at most 46 seconds, until the failed banner load is
        // recorded.
        for (int second = 0; second < 46 && failures() == before; second++) {
            advance(1);
        }
        assertEquals(before + 1, failures());
        assertEquals(0, manager.mAdView.getChildCount());
        // The slot stays empty after the failure; the next loop tick, within 46 more seconds,
        // fills it again.
        advance(46);
        assertEquals(1, closeButtons(manager.mAdView, new ArrayList<>()).size());
    }
}
