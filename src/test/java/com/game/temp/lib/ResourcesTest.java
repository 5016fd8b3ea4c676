/*
 * Checks that the hand-written ids in this package's R class point at string resources of the same
 * names. It does so both by reading each id's entry name and by resolving a name back to its id.
 */
package com.game.temp.lib;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void handWrittenIdsNameTheAppsStrings() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("ss_ad_countdown", context.getResources().getResourceEntryName(R.string.ss_ad_countdown));
        assertEquals("ss_loading", context.getResources().getResourceEntryName(R.string.ss_loading));
        assertEquals(R.string.ss_loading,
                context.getResources().getIdentifier("ss_loading", "string", context.getPackageName()));
    }
}
