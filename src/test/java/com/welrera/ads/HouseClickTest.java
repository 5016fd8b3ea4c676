/*
 * Checks how launchApp opens a deep link. With no activity able to handle the link, the fallback
 * web page opens in WebViewActivity. Once an activity of the target package declares a view filter
 * for that scheme, a view intent carrying the link and limited to that package is started instead.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.vivo.mobad.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseClickTest {

    @Test
    public void appLinkIsHandedToTheSystemElseTheFallbackPageOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdUtils.launchApp(activity, "promo://open/level", "https://ads.example.test/fallback", "com.promo.game");
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ComponentName handler = new ComponentName("com.promo.game", "com.promo.game.Open");
        // Registers an activity in the target package with a default-category view filter for the
        // promo scheme, so the link now resolves.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("promo");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(handler, filter);

        // Same call as before; only the presence of a resolving handler differs.
        AdUtils.launchApp(activity, "promo://open/level", "https://ads.example.test/fallback", "com.promo.game");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("promo://open/level", started.getDataString());
        assertEquals("com.promo.game", started.getPackage());
    }
}
