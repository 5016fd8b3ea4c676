/*
 * Exercises the plug-in loaders under Robolectric. ActivityLoader picks a container activity by
 * the page's launch mode and starts it with the plug-in id, and the container then builds the page
 * view. ViewLoader inflates a layout by its name, and PluginDexInfo must survive a Parcel round
 * trip. Each plug-in points at an APK path the test never creates, and the pages used are platform
 * classes.
 */
package com.vivo.adloadsdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vivo.adloadsdk.activity.SingleTaskContainerActivity;
import com.vivo.adloadsdk.activity.StandardContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a minimal info. Its version shows up as the plugin_id extra of the container intent,
     * and oDexPath points at the cache dir.
     */
    private PluginDexInfo plugin(int version) {
        PluginDexInfo info = new PluginDexInfo();
        info.version = version;
        info.apkFilePath = new File(app.getFilesDir(), "none.apk").getPath();
        info.oDexPath = app.getCacheDir().getPath();
        return info;
    }

    @Test
    public void pageStartsInTheContainerOfItsLaunchModeAndShowsThere() {
        PluginDexInfo info = plugin(7);
        PluginActivityInfo page = new PluginActivityInfo();
        page.name = TextView.class.getName();
        page.launchMode = ActivityInfo.LAUNCH_SINGLE_TASK;
        info.activities = Collections.singletonList(page);

        // load returns 0 when it starts an activity; a refused container gives null, as
        // namedContainerMustBeAContainerActivity shows.
        assertEquals(Integer.valueOf(0), new ActivityLoader().load(app, new Intent(), info, page.name));

        // Robolectric records the start instead of performing it, so the intent can be inspected.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleTaskContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("plugin_id", -1));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from an application
        // context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The container finds the plug-in registered by the load and builds the page in it.
        SingleTaskContainerActivity container = Robolectric.buildActivity(SingleTaskContainerActivity.class, started).setup().get();
        ViewGroup content = container.findViewById(android.R.id.content);
        // The page view is the first child of android.R.id.content.
        assertTrue(content.getChildAt(0) instanceof TextView);

        // A page without activity info goes to the standard container.
        new ActivityLoader().load(app, new Intent(), info, "other.Page");
        // getNextStartedActivity removes each record it returns, so this one belongs to the second
        // load.
        assertEquals(StandardContainerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void namedContainerMustBeAContainerActivity() {
        // A name of the form container/page names the container class. android.app.Activity is not
        // a container, so load returns null and starts nothing.
        assertNull(new ActivityLoader().load(app, new Intent(), plugin(8), "android.app.Activity/page"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void containerWithoutPluginCloses() {
        // No load has registered a plug-in with id 999, so the container finishes during setup.
        Intent intent = new Intent(app, StandardContainerActivity.class).putExtra("plugin_id", 999).putExtra("plugin_page", "x.Page");
        assertTrue(Robolectric.buildActivity(StandardContainerActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void viewInflatedByLayoutName() {
        // Inflated with no parent; the root of custom_dialog has a Button as its first child.
        View view = new ViewLoader().load(app, null, plugin(9), "custom_dialog");
        assertTrue(((ViewGroup) view).getChildAt(0) instanceof Button);
        // An unknown layout fails the load instead of throwing.
        assertNull(new ViewLoader().load(app, null, plugin(9), "no_such_layout"));
    }

    @Test
    public void dexInfoParcelRoundTripKeepsTheFollowingData() {
        PluginDexInfo first = plugin(3);
        first.oDexPath = "/odex";
        // What a class base path of ";" splits into
        first.classBasePath = new String[0];
        PluginDexInfo second = plugin(4);
        second.classBasePath = new String[]{"a.b", "c.d"};
        // Both infos share one parcel, and reading them back in order checks that each write
        // matches exactly what createFromParcel consumes.
        Parcel parcel = Parcel.obtain();
        first.writeToParcel(parcel, 0);
        second.writeToParcel(parcel, 0);
        // Rewinds the parcel to the start before the reads.
        parcel.setDataPosition(0);

        PluginDexInfo a = PluginDexInfo.CREATOR.createFromParcel(parcel);
        PluginDexInfo b = PluginDexInfo.CREATOR.createFromParcel(parcel);
        assertEquals("/odex", a.oDexPath);
        assertNull(a.classBasePath);
        assertEquals(4, b.version);
        assertEquals(second.apkFilePath, b.apkFilePath);
        assertEquals("c.d", b.classBasePath[1]);
        // Returns the parcel to the platform's pool.
        parcel.recycle();
    }
}
