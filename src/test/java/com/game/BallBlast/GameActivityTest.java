/*
 * Exercises GameActivity under Robolectric. NotedGame records, in call order, the three entry
 * points that Helper.onJniCall reaches, then defers to the real methods. noMenuLeft runs before
 * and after every test. It resets three shared singleton values (the privacy float menu, the
 * exit-blocked flag and the splash show time) so one test's state cannot leak into the next. The
 * tests cover the hosted engine view and privacy menu, dispatch of engine calls, quitting, and
 * per-cell tap counting.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.gs.mad.VivoManager;
import com.game.privacy.PrivacyManager;
import com.game.wlgd1.vivo.BuildConfig;
import com.unity3d.player.UnityPlayer;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.ClickStats;
import com.welrera.ads.FloatMenuItem;
import com.welrera.ads.R;
import com.yw.game.floatmenu.FloatMenu;
import com.zenveza.test.Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Helper's library and natives belong to the engine: instrumented here, loading it and calling them do nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenveza.test")
public class GameActivityTest {

    /** The game activity, noting the entry points the engine calls. */
    public static class NotedGame extends GameActivity {
        /**
         * Each name is appended before the superclass method runs, so the call is recorded even if
         * the real method throws.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void ShowRewardAd() {
            calls.add("ShowRewardAd");
            super.ShowRewardAd();
        }

        @Override
        public void showInterstitial() {
            calls.add("showInterstitial");
            super.showInterstitial();
        }

        @Override
        public void myCall() {
            calls.add("myCall");
            super.myCall();
        }
    }

    @Before
    @After
    public void noMenuLeft() {
        PrivacyManager.getInstance().destroyFloat();
        AdConfigHolder.defaultInstance.exitBlocked = false;
        // A splash show time of 0 means no recent splash, the state in which AD_QuitGame lets the
        // activity close, as the quitting test shows.
        VivoManager.getInstance().ttGdtSpalshShowTime = 0L;
    }

    private static void idle(long millis) {
        // Advances the main looper clock by the given milliseconds and runs every task due in that
        // span. An argument of 0 runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void hostsTheEngineViewAndShowsThePrivacyFloatMenu() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // The engine view must record this activity as its current one, because other code reads
        // UnityPlayer.currentActivity, as LimitCount.pass does.
        assertSame(game, UnityPlayer.currentActivity);
        ShadowViewRootImpl root = Shadow.extract(game.getWindow().getDecorView().getViewRootImpl());
        root.callWindowFocusChanged(true);

        // The float menu attaches only after a delay of two seconds, so the looper is advanced
        // that far before the menu is inspected.
        idle(2000);
        FloatMenu menu = PrivacyManager.getInstance().mFloatMenu;
        assertTrue(menu.floatView.isAttachedToWindow());
        // privacy, personalisation and customer service
        assertEquals(3, menu.itemList.size());
        // The customer-service item shows the company's address, handed over at the app's start
        ((FloatMenuItem) menu.itemList.get(2)).listener.onClick(null);
        TextView service = ShadowDialog.getLatestDialog().findViewById(R.id.tv_service_text);
        assertTrue(service.getText().toString().endsWith(BuildConfig.COMPANY_EMAIL));

        // The probability notice is on the game screen for a while, then taken away
        String notice = game.getString(R.string.ppp_prob_notice);
        assertTrue(shownTexts(content).contains(notice));
        // By this point seven seconds have passed in all, and the notice must be gone from the
        // content view.
        idle(5000);
        assertFalse(shownTexts(content).contains(notice));
    }

    /**
     * Only direct TextView children are collected, so the notice must be a direct child of the
     * content view to be found.
     */
    private static List<String> shownTexts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) group.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void engineCallsReachTheGameActivity() {
        NotedGame game = Robolectric.buildActivity(NotedGame.class).setup().get();
        // sentMessages is static and shared across tests, so it is cleared first. Handling myCall
        // must send exactly one message to the engine.
        UnityPlayer.sentMessages.clear();
        Helper.onJniCall("myCall");
        assertEquals(1, UnityPlayer.sentMessages.size());

        Dialog before = ShadowDialog.getLatestDialog();
        Helper.onJniCall("ShowRewardAd");
        // ShowRewardAd posts its work, so the due tasks are run before reading the latest dialog.
        // Comparing with the earlier latest dialog proves a new one was shown.
        idle(0);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotSame(before, loading);
        assertTrue("the spinner is up while the ad is fetched", loading.isShowing());

        Helper.onJniCall("showInterstitial");
        // An unknown name must reach none of the entry points, so the recorded list holds only the
        // three known calls, in order.
        Helper.onJniCall("unknown");
        assertEquals(List.of("myCall", "ShowRewardAd", "showInterstitial"), game.calls);
    }

    @Test
    public void quittingClosesEveryActivityUnlessAnAdWasJustClicked() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        // A splash show time of now counts as a recent ad, and with it AD_QuitGame leaves the game
        // unfinished.
        VivoManager.getInstance().ttGdtSpalshShowTime = SystemClock.elapsedRealtime();
        game.AD_QuitGame();
        assertFalse(game.isFinishing());
        // With exitBlocked set, finish does not close the activity. It starts the home screen
        // instead, leaving the app in the background.
        AdConfigHolder.defaultInstance.exitBlocked = true;
        game.finish();
        assertFalse(game.isFinishing());
        Intent home = shadowOf(game).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        VivoManager.getInstance().ttGdtSpalshShowTime = 0L;
        // With no recent splash, quitting finishes the game and also the unrelated activity
        // created first, so AD_QuitGame closes every live activity.
        game.AD_QuitGame();
        assertTrue(game.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void tapsAreCountedPerGridCell() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ClickStats.clickCounts.clear();
        // The cell side is 70 dp in pixels. At density 1, cells are 70 px wide: (5,5) and (68,68)
        // fall in the first cell, and (72,5) falls in the next.
        float cell = 70 * game.getResources().getDisplayMetrics().density;
        tap(game, MotionEvent.ACTION_DOWN, 5, 5);
        tap(game, MotionEvent.ACTION_UP, 5, 5);
        tap(game, MotionEvent.ACTION_UP, cell - 2, cell - 2);
        tap(game, MotionEvent.ACTION_UP, cell + 2, 5);
        // The ACTION_DOWN is not counted. The three ACTION_UP taps give a count of 2 for the first
        // cell and 1 for the second, hence two keys with the values {1, 2}.
        assertEquals(2, ClickStats.clickCounts.size());
        assertEquals(Set.of(1, 2), new HashSet<>(ClickStats.clickCounts.values()));
    }

    private static void tap(Activity activity, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        // Events obtained from the pool are recycled after dispatch.
        event.recycle();
    }
}
