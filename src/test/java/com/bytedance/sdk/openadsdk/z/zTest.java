/*
 * Checks the z bridge: z.u() gives one shared instance, and call() answers by id, returning the
 * bridge itself for 2, the context set on TTAppContextHolder for 3, and for higher ids delegating
 * to callers that a registered f maps from an id, with null for anything it cannot answer.
 */
package com.bytedance.sdk.openadsdk.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.welrera.ads.ValueSetBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class zTest {

    @Test
    public void bridgeAnswersItsCallsAndValues() {
        z bridge = z.u();
        assertSame(bridge, z.u());
        assertEquals(5, bridge.values().intValue(10000));
        assertSame(bridge, bridge.call(2, null, Object.class));

        Application app = RuntimeEnvironment.getApplication();
        TTAppContextHolder.setContext(app);
        assertSame(app, bridge.call(3, null, Object.class));

        final List<Integer> forwarded = new ArrayList<>();
        final Caller caller4 = new Caller() {
            @Override
            public <T> T call(int methodId, ValueSet values, Class<T> returnType) {
                forwarded.add(methodId);
                return returnType.cast("done");
            }
        };
        bridge.u(new f() {
            @Override
            public Caller u(int id) {
                // Only id 4 maps to a caller; any other gives null.
                return id == 4 ? caller4 : null;
            }
        });
        // ids 4..8 go to the caller registered under 4; id 10 hands out the caller named in value 0
        assertEquals("done", bridge.call(7, null, String.class));
        // The forwarded call keeps its own id, 7, not 4.
        assertEquals(7, (int) forwarded.get(0));
        assertSame(caller4, bridge.call(10, ValueSetBuilder.create().add(0, 4).build(), Caller.class));
        // Value 0 of 9 names no registered caller, so null.
        assertNull(bridge.call(10, ValueSetBuilder.create().add(0, 9).build(), Caller.class));
        // Ids outside the handled ones, such as 11, give null.
        assertNull(bridge.call(11, null, Object.class));
    }
}
