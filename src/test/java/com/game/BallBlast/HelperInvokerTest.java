/*
 * Checks HelperInvoker's reflective call by full class-and-method name. The static start method
 * serves as the target, and the static fields record the Application passed and the number of
 * calls. A name with no class part, an empty method name, or a missing method must return false
 * without invoking anything.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperInvokerTest {
    static Application received;
    static int calls;

    static void start(Application app) {
        received = app;
        calls++;
    }

    @Test
    public void invokesTheNamedApplicationMethodAndRefusesBadNames() {
        Application app = RuntimeEnvironment.getApplication();
        HelperInvoker invoker = new HelperInvoker(app);
        // calls is static, so it is reset before counting. The final count of 1 shows that only
        // the well-formed name reached start.
        calls = 0;
        assertTrue(invoker.invokeByFullName(HelperInvokerTest.class.getName() + ".start"));
        assertSame(app, received);
        assertFalse(invoker.invokeByFullName("start"));
        assertFalse(invoker.invokeByFullName(HelperInvokerTest.class.getName() + "."));
        assertFalse(invoker.invokeByFullName(HelperInvokerTest.class.getName() + ".missing"));
        assertEquals(1, calls);
    }

    @Test
    public void runAfterConsentIsQuietWhenNoEntryIsConfigured() {
        HelperInvoker invoker = new HelperInvoker(RuntimeEnvironment.getApplication());
        assertNull(invoker.getBuildConfig("missing", null));
        calls = 0;
        // When no entry is configured, run must invoke nothing, so calls stays at zero.
        invoker.run();
        assertEquals(0, calls);
    }
}
