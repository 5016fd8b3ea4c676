/*
 * Checks that a CrashReporter queues each uncaught exception as one event in queue 3 of the
 * default config and passes it to the default handler that was installed when the reporter was
 * built. A null crash adds nothing.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    /**
     * Size of queue 3 among the default config's event queues. An absent queue counts as 0, so the
     * count taken before the first crash works on a fresh config.
     */
    private static int queuedErrors() {
        List<JSONObject> errors = AdConfigHolder.defaultInstance.eventQueues.get(3);
        return errors == null ? 0 : errors.size();
    }

    @Test
    public void uncaughtExceptionIsQueuedAsAnErrorEventOfTheConfigAndHandedOn() {
        // The reporter is built while a recording handler is the default, so that recorder is what
        // it hands crashes to. The finally block restores the real default so later tests are
        // unaffected.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        CrashReporter reporter;
        try {
            reporter = new CrashReporter();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
        reporter.application = RuntimeEnvironment.getApplication();
        int before = queuedErrors();

        IllegalStateException crash = new IllegalStateException("boom");
        reporter.uncaughtException(Thread.currentThread(), crash);
        assertEquals(before + 1, queuedErrors());
        // The crash goes on to the handler that was the default before this one
        assertEquals(List.of(crash), handedOn);

        // A null throwable must not add an event, so the count stays at before + 1.
        reporter.reportCrash(null);
        assertEquals(before + 1, queuedErrors());
    }
}
