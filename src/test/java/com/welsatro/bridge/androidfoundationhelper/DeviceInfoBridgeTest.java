package com.welsatro.bridge.androidfoundationhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoBridgeTest {
    private final Locale locale = Locale.getDefault();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
        UnityPlayer.currentActivity = null;
    }

    @Test
    public void answersTheEngineWithTheDeviceFacts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UnityPlayer(activity, null);
        new DeviceHelper();
        assertTrue(DeviceHelper.isNetworkConnected(UnityPlayer.currentActivity));

        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("X1");
        Locale.setDefault(new Locale("pt", "BR"));
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        DeviceInfoBridge bridge = new DeviceInfoBridge();

        assertEquals("Acme X1", bridge.DeviceModel());
        ShadowBuild.setModel("Acme X1");
        assertEquals("Acme X1", bridge.DeviceModel());
        assertEquals("BR", bridge.CountryCode());
        assertEquals(5, bridge.TimeZone());
        assertEquals(System.getProperty("os.version") + " " + Build.VERSION.RELEASE, bridge.OSTypeVersion());
        assertEquals("false", bridge.checkForVPNConnectivity());
        assertNotEquals(bridge.DeviceId(), bridge.DeviceId());
        assertTrue(bridge.DeviceSavedUserName().endsWith("_com.gift.bridge"));
    }
}
