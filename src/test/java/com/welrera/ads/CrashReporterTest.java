package com.welrera.ads;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private static int queuedErrors() {
        List<JSONObject> errors = AdConfigHolder.defaultInstance.eventQueues.get(3);
        return errors == null ? 0 : errors.size();
    }

    @Test
    public void uncaughtExceptionIsQueuedAsAnErrorEventOfTheConfig() {
        CrashReporter reporter = new CrashReporter();
        reporter.application = RuntimeEnvironment.getApplication();
        int before = queuedErrors();

        reporter.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(before + 1, queuedErrors());

        reporter.reportCrash(null);
        assertEquals(before + 1, queuedErrors());
    }
}
