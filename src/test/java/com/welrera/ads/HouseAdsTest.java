/*
 * Drives the ad manager's house ads and a vivo native banner inside Robolectric activities. A
 * floating creative is loaded into a draggable popup, moved by touch, clicked through a link in
 * its WebView, and closed. An interstitial promoting an installed package answers code 3, and a
 * native banner reports its show, click and close as 1, 4 and 2 through an AdCallback. Reported
 * events are counted in the per-type queues of the static AdConfigHolder.defaultInstance. The
 * static AdManager.instance is cleared after every test.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.android.gs.mad.AdCallback;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobad.activity.WebViewActivity;
import com.zalnenor.ads.CloseButtonView;
import com.zalnenor.ads.DragAdView;
import com.zalnenor.ads.NativeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

    /**
     * Records every result code in arrival order, so tests can compare the whole sequence.
     */
    static final class Results extends AdCallback {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void result(int code, String msg) {
            codes.add(code);
        }
    }

    @After
    public void forgetTheHouseAds() {
        // Without this, the popup and views the manager holds would carry into the next test
        // through this static field.
        AdManager.instance = null;
    }

    /**
     * Depth-first search that checks the root itself before its children and returns the first
     * view of the type, or null if none exists.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int events(int type) {
        // The tests read type 1 after a show and type 4 after a click; a type with no queue yet
        // counts as zero.
        List<?> list = AdConfigHolder.defaultInstance.eventQueues.get(type);
        return list == null ? 0 : list.size();
    }

    @Test
    public void floatingHouseAdIsShownDraggedClickedAndClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = AdManager.getInstance();
        // Counts are taken before acting because the queues are shared static state and may
        // already hold events from earlier tests.
        int shows = events(1);
        // loadNative completes within the call here: right afterwards the popup is showing and one
        // more type-1 event is queued.
        manager.loadNative(activity, "{\"\":\"https://ads.example.test/creative\"}", new AdCallbackListener(3), "app");
        DragPopupWindow popup = manager.dragPopupWindow;
        DragAdView icon = manager.dragAdView;
        assertTrue(popup.isShowing());
        assertEquals(shows + 1, events(1));

        int x = popup.offsetX;
        int y = popup.offsetY;
        long t = SystemClock.uptimeMillis();
        // DOWN at (100, 100) and then MOVE to (160, 130) shift the popup by the pointer's delta,
        // 60 and 30 pixels.
        icon.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        icon.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 160, 130, 0));
        assertEquals(x + 60, popup.offsetX);
        assertEquals(y + 30, popup.offsetY);

        // a link tapped in the creative is the ad's click: reported, landing page opened, icon taken away
        WebView creative = find(icon, WebView.class);
        int clicks = events(4);
        // Returning true means the client handles the link itself rather than loading it in the
        // creative. Idling the main looper then runs the queued click report and navigation.
        assertTrue(shadowOf(creative).getWebViewClient().shouldOverrideUrlLoading(creative, "https://ads.example.test/landing"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(clicks + 1, events(4));
        // The landing page opens in WebViewActivity, and the popup is dismissed and dropped from
        // the manager.
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(popup.isShowing());
        assertNull(manager.dragPopupWindow);

        manager.loadNative(activity, "{\"\":\"https://ads.example.test/creative\"}", new AdCallbackListener(3), "app");
        DragPopupWindow second = manager.dragPopupWindow;
        // A second load builds a new popup, and tapping the close button in its icon dismisses it.
        find(manager.dragAdView, CloseButtonView.class).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void houseInterstitialOfAnInstalledAppIsSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With com.promo.game registered as installed, the interstitial promoting it is skipped
        // and the callback receives only code 3.
        shadowOf(activity.getPackageManager()).installPackage(newPackage("com.promo.game"));
        Results installed = new Results();
        AdManager.getInstance().loadInterstitial(activity, "{\"\":\"com.promo.game\"}", installed, "app");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(3), installed.codes);
    }

    private static android.content.pm.PackageInfo newPackage(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    @Test
    public void vivoNativeBannerIsRenderedAndItsClickAndCloseReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdConfig config = AdConfigHolder.defaultInstance;
        // The static default config's reward flag, quota and quota key are saved here and restored
        // in finally, because other tests read the same instance.
        boolean reward = config.rewardEnabled;
        int quota = config.quota;
        String key = config.quotaKey;
        config.rewardEnabled = false;
        config.quota = 1;
        config.quotaKey = "native-banner-test";
        try {
            Results results = new Results();
            NativeAdCallback listener = new NativeAdCallback(config, results, activity, "pos-1", "src", 0, 0, container);
            // onADLoaded is called directly with a single NativeResponse. The banner view is added
            // on the main looper, so the looper is idled before the search.
            listener.onADLoaded(Collections.singletonList(new NativeResponse("pos-1", listener)));
            shadowOf(Looper.getMainLooper()).idle();
            NativeAdView banner = find(container, NativeAdView.class);
            assertNotNull(banner);
            assertEquals(Collections.singletonList(1), results.codes);

            banner.performClick();
            find(banner, CloseButtonView.class).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The show, click and close codes arrive as 1, 4 and 2, in that order.
            assertEquals(java.util.Arrays.asList(1, 4, 2), results.codes);
        } finally {
            config.rewardEnabled = reward;
            config.quota = quota;
            config.quotaKey = key;
        }
    }
}
