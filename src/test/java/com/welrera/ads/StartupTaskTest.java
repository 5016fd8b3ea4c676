package com.welrera.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartupTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppGlobals.context = null;
        GlobalHolder.instance.enabled = false;
    }

    @Test
    public void networkStateIsCheckedAtStartThenEveryPeriod() {
        AppGlobals.context = app;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();

        new StartupTask(app, 0).run();
        assertTrue(NetworkChecker.connected);

        // the report timer runs at once, then every 15 s, and follows the network
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NetworkChecker.connected);
        shadowOf(cm).setActiveNetworkInfo(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(NetworkChecker.connected);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(NetworkChecker.connected);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(NetworkChecker.connected);
    }

    @Test
    public void relaunchesTheGameUnlessEnabled() {
        GlobalHolder.instance.enabled = true;
        new StartupTask(app, 1).run();
        assertNull(shadowOf(app).getNextStartedActivity());

        GlobalHolder.instance.enabled = false;
        new StartupTask(app, 1).run();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull(launch);
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
