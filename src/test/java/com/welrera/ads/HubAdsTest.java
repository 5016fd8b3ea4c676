/*
 * Covers the ad hub built around AdConfig: reward video and banner flows started from cached
 * config, and failure paths in loaders, bridges and interstitial sources. It also checks quota and
 * interstitial spacing, priority rotation of sources, and the delayed config request with no
 * server. Each test gets a fresh Activity and AdConfig, and one recorder collects result codes in
 * call order. Ad views are checked by walking the view tree for a button labelled "关闭" ("Close").
 * Asynchronous steps complete only when the test idles the main looper.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.android.gs.mad.AdCallback;
import com.android.gs.mad.VivoManager;
import com.vivo.mobilead.unified.base.StandInAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HubAdsTest {
    private Activity activity;
    private AdConfig config;
    private final List<Integer> codes = new ArrayList<>();
    private final AdCallback recorder = new AdCallback() {
        @Override
        public void result(int code, String msg) {
            codes.add(code);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        config = new AdConfig();
    }

    private static Button findClose(View view) {
        // contentEquals compares the button's CharSequence text with the label directly. The
        // search is depth-first and returns the first match, or null.
        if (view instanceof Button && "关闭".contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findClose(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private RewardAdRequest rewardRequest() {
        // The same wrapper is passed to both AdTargets and to the request, so every result of this
        // flow reaches the recorder through it.
        ResultDeduplicator once = new ResultDeduplicator(recorder);
        return new RewardAdRequest(config, "reward-pos", AdConfig.rewardKey, new AdTarget(config, once, 0), activity,
                new AdTarget(config, once, 1), once);
    }

    @Test
    public void rewardVideoShowsAndGrantsTheRewardWhenClosed() {
        // loadCachedConfig answers asynchronously. Idling the main looper delivers the load and
        // show, recorded as 1, and leaves a close button in the window.
        config.loadCachedConfig(activity, AdConfig.rewardKey, rewardRequest());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1), codes);
        Button close = findClose(activity.getWindow().getDecorView());
        assertNotNull(close);

        close.performClick();
        // Closing the video adds 8 and then 2 after the 1, and removes the close button from the
        // window.
        assertEquals(List.of(1, 8, 2), codes);
        assertNull(findClose(activity.getWindow().getDecorView()));
    }

    @Test
    public void rewardVideoFailsWhenTheLoadFails() {
        // After failNextLoad, the flow reports only 3 and never adds a close button.
        StandInAd.failNextLoad();
        config.loadCachedConfig(activity, AdConfig.rewardKey, rewardRequest());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3), codes);
        assertNull(findClose(activity.getWindow().getDecorView()));
    }

    @Test
    public void bannerGoesIntoTheContainerAndItsCloseEmptiesIt() {
        FrameLayout container = new FrameLayout(activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height sized to the banner.
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -2));
        config.loadCachedConfig(activity, AdConfig.bannerKey,
                new AdResponseHandler(config, "banner-pos", AdConfig.bannerKey, recorder, activity, container));
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of(1), codes);

        // The banner's close button empties the container, adds code 2 and clears
        // config.bannerView.
        findClose(container).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of(1, 2), codes);
        assertNull(config.bannerView);
    }

    @Test
    public void failedRequestsAnswerTheirCallbackAndTheNextSourceIsTried() {
        // With AdLoader's static state marked uninitialized, the full-screen load answers 3 before
        // returning.
        AdLoader.initialized = false;
        AdLoader.initStartTime = 0;
        AdCallbackListener fullScreen = new AdCallbackListener(3);
        AdLoader.loadFullScreenAd(activity, fullScreen);
        assertEquals(3, fullScreen.lastCode);

        AdCallbackListener reward = new AdCallbackListener(3);
        AdSdkBridge.showRewardAd(activity, reward);
        assertEquals(3, reward.lastCode);
        // Each listener ends with lastCode 3 after its failed call, whatever value it was
        // constructed with.
        AdCallbackListener permissions = new AdCallbackListener(7);
        AdSdkBridge.requestPermissions(activity, permissions, 1);
        assertEquals(3, permissions.lastCode);

        // A config string that is not JSON makes loadInterstitial report 3 to the recorder once
        // the main looper runs.
        AdManager.getInstance().loadInterstitial(activity, "not json", recorder, "");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3), codes);

        // Each failed interstitial source hands on to the next one in the list
        ArrayList<String> sources = new ArrayList<>(List.of("", ""));
        // A failing result makes the callback take a source from the list and try the next one;
        // with two sources, both are consumed and the list ends empty.
        new InterstitialCallback(VivoManager.getInstance(), sources, true).result(-1, "");
        assertTrue(sources.isEmpty());
    }

    @Test
    public void cachedServerConfigPicksThePosition() {
        // The saved config is a JSON object whose configKey field holds the ad position, and it is
        // stored under bannerKey.
        config.saveConfig(activity, AdConfig.bannerKey, "{\"" + AdConfig.configKey + "\":\"server-pos\"}");
        final String[] seen = new String[1];
        config.loadCachedConfig(activity, AdConfig.bannerKey, new StringCallback() {
            @Override
            public void onResult(String body) {
                seen[0] = body;
            }
        });
        // The callback has not run before the looper is idled, so the cached config is delivered
        // through a posted task rather than during the call.
        assertNull(seen[0]);
        ShadowLooper.idleMainLooper();
        assertTrue(seen[0].contains("server-pos"));
    }

    @Test
    public void quotaAndInterstitialSpacing() {
        config.quota = 2;
        // Trace with quota 2: the first call with true uses one slot for key "k" and type 4. A
        // call with false is allowed without using one, since the second call with true still
        // passes. The third call with true is refused, while type 5 keeps a separate count and
        // passes.
        assertTrue(config.checkQuota("k", 4, true));
        assertTrue(config.checkQuota("k", 4, false));
        assertTrue(config.checkQuota("k", 4, true));
        assertFalse(config.checkQuota("k", 4, true));
        assertTrue(config.checkQuota("k", 5, true));

        config.insertInterval = 30000;
        // With a 30-second interval, a second type-1 show straight after the first is refused
        // while type 0 is still allowed. After 31 seconds of looper time, type 1 passes again, and
        // setting adEnabled to false blocks even type 0.
        assertTrue(config.canShowInterstitial(1));
        assertFalse(config.canShowInterstitial(1));
        assertTrue(config.canShowInterstitial(0));
        ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(config.canShowInterstitial(1));
        config.adEnabled = false;
        assertFalse(config.canShowInterstitial(0));
    }

    @Test
    public void rotationHandsOutSourcesByPriorityAndDropsRemovedTypes() {
        ItemRotation rotation = new ItemRotation();
        // Of the four entries, only a and b parse; "bad" and "c:x" are dropped. Over six turns, a
        // is handed out twice for each b, giving "aabaab".
        rotation.parseConfig("a:2:2,b:4,bad,c:x");
        assertEquals(2, rotation.getAllItems().size());
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            order.append(rotation.nextItem().name);
        }
        assertEquals("aabaab", order.toString());
        // removeTypes(4) drops b and removeTypes(2) drops a, the types given in their entries, so
        // nextItem finally returns null.
        rotation.removeTypes(4);
        assertEquals("a", rotation.nextItem().name);
        rotation.removeTypes(2);
        assertNull(rotation.nextItem());
    }

    @Test
    public void configRequestAnswersFailureOnTheMainThreadWithoutAServer() throws Exception {
        final Boolean[] answer = new Boolean[1];
        final Thread[] thread = new Thread[1];
        // With no server reachable the request fails. The loop sleeps and idles the main looper up
        // to 100 times, about 2 seconds, until the callback has run.
        config.requestConfigDelayed(activity, false, new ConfigCallback() {
            @Override
            public void callback(boolean success, String privateUrl, String agreementUrl, String tipsText, int gravity,
                                 int enterBtnHeight) {
                answer[0] = success;
                thread[0] = Thread.currentThread();
            }
        });
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Boolean.FALSE, answer[0]);
        // The failure is delivered on the main looper's thread, and configReady stays false.
        assertEquals(activity.getMainLooper().getThread(), thread[0]);
        assertFalse(config.configReady);
    }
}
