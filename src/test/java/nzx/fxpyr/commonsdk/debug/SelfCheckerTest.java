package nzx.fxpyr.commonsdk.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import nzx.fxpyr.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelfCheckerTest {
    private final String[] given = SelfChecker.FILELIST;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restore() {
        SelfChecker.FILELIST = given;
        UMConfigure.debugLog = false;
    }

    private static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void withDebugLogOffNothingIsChecked() {
        assertTrue(SelfChecker.doCheck(app));
        assertTrue(log("MobclickRT").isEmpty());
    }

    @Test
    public void passesWhenEveryListedClassLoads() {
        UMConfigure.debugLog = true;
        SelfChecker.FILELIST = new String[]{"nzx.fxpyr.commonsdk.UMConfigure", "nzx.fxpyr.commonsdk.UMConfigure$1",
                "nzx.fxpyr.commonsdk.statistics.internal.StatTracer"};
        assertTrue(SelfChecker.doCheck(app));
        List<String> lines = log("MobclickRT");
        assertEquals(3, lines.size());
        assertEquals("#nzx.fxpyr.commonsdk.UMConfigure", lines.get(0));
        assertEquals("#nzx.fxpyr.commonsdk.statistics.internal.StatTracer", lines.get(1));
    }

    @Test
    public void theGivenListStopsAtItsFirstMissingClass() {
        UMConfigure.debugLog = true;
        assertFalse(SelfChecker.doCheck(app));
        List<String> lines = log("MobclickRT");
        assertEquals(2, lines.size());
        assertEquals("*" + given[0], lines.get(0));
        List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag(UMLog.TAG);
        assertEquals("*" + given[0], shown.get(0).msg);
        assertEquals(Log.WARN, shown.get(0).type);
        assertEquals(2, shown.size());
    }
}
