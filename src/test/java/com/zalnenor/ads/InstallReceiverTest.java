/*
 * Tests the receivers that react to package installs under Robolectric: InstallReceiver,
 * registered for one promoted package, and LaunchOnInstallReceiver, registered through
 * AdConfig.registerPackageReceiver. The setup makes the promoted package's Main activity
 * resolvable as a launcher. It also clears the static reportedPackages and the shared event queues
 * so that each test starts without earlier reports. Each test finds a receiver among the
 * application's registered ones, sends it an install broadcast built from that receiver's own
 * filter, and runs the main looper to check reports, app launches, unregistering and timeouts.
 */
package com.zalnenor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.welrera.ads.AdConfig;
import com.welrera.ads.AdConfigHolder;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {
    private static final String PKG = "com.promo.game";
    private final ComponentName main = new ComponentName(PKG, PKG + ".Main");
    private Application app;

    @Before
    public void promotedAppHasALauncher() {
        app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Gives PKG a MAIN/LAUNCHER activity, so that a launch of the package resolves to main.
        pm.addIntentFilterForActivity(main, launcher);
        // The set is static, so clearing it keeps an earlier test's report from blocking the
        // once-only check.
        InstallReceiver.reportedPackages.clear();
        AdConfigHolder.defaultInstance.eventQueues.clear();
    }

    /**
     * Returns the first registered receiver of the given class, or null once it has unregistered.
     */
    private <T extends BroadcastReceiver> ShadowApplication.Wrapper registered(Class<T> type) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (type.isInstance(w.broadcastReceiver)) {
                return w;
            }
        }
        return null;
    }

    /** The broadcast the receiver registered for, telling that pkg was installed. */
    private static Intent packageAdded(IntentFilter filter, String pkg) {
        // Builds the broadcast from the filter's first action and data scheme, with the package as
        // the scheme-specific part, so it matches the filter the receiver really used.
        return new Intent(filter.getAction(0), Uri.fromParts(filter.getDataScheme(0), pkg, null));
    }

    @Test
    public void installOfTheWatchedAppIsReportedOnceAndTheAppOpened() {
        InstallReceiver.register(app, PKG, "campaign", "channel", PKG, "source", true);
        ShadowApplication.Wrapper w = registered(InstallReceiver.class);
        IntentFilter filter = w.intentFilter;

        app.sendBroadcast(packageAdded(filter, "com.other.app"));
        shadowOf(Looper.getMainLooper()).idle();
        // An install of another package leaves the receiver registered.
        assertTrue("another app's install is ignored", registered(InstallReceiver.class) != null);

        app.sendBroadcast(packageAdded(filter, PKG));
        shadowOf(Looper.getMainLooper()).idle();
        // The matching install unregisters the receiver and adds one event to the queue under key
        // 10.
        assertNull(registered(InstallReceiver.class));
        assertEquals(1, AdConfigHolder.defaultInstance.eventQueues.get(10).size());

        // The app is started only once the configured delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdConfigHolder.defaultInstance.delay));
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(main, launched.getComponent());

        // a second download of the same app is not reported again
        InstallReceiver.register(app, PKG, "campaign", "channel", PKG, "source", false);
        app.sendBroadcast(packageAdded(registered(InstallReceiver.class).intentFilter, PKG));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AdConfigHolder.defaultInstance.eventQueues.get(10).size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void receiversGiveUpWhenNothingIsInstalledInTime() {
        InstallReceiver.register(app, PKG, "campaign", "channel", PKG, "source", true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.registerPackageReceiver(activity, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(registered(InstallReceiver.class) != null && registered(LaunchOnInstallReceiver.class) != null);
        // Both receivers unregister at some point after 119 s and no later than 121 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(registered(InstallReceiver.class));
        assertNull(registered(LaunchOnInstallReceiver.class));
    }

    @Test
    public void clickOnAnAppDownloadAdOpensTheAppOnceInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.registerPackageReceiver(activity, 1);
        ShadowApplication.Wrapper w = registered(LaunchOnInstallReceiver.class);
        // This receiver was registered without a package name, yet an install of PKG starts main
        // and the receiver then unregisters.
        app.sendBroadcast(packageAdded(w.intentFilter, PKG));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        assertFalse(shadowOf(app).getRegisteredReceivers().contains(w));
    }
}
