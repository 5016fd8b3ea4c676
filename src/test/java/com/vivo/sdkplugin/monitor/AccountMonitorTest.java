package com.vivo.sdkplugin.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.vivo.sdkplugin.user.UserInfo;
import com.vivo.sdkplugin.user.UserInfoManager;
import com.vivo.unionsdk.PageManager;
import com.vivo.unionsdk.lifecycle.AppStateManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AccountMonitorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MockWebServer server;

    private static UserInfo user(String openId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("openId", openId);
        map.put("authToken", token);
        map.put("visitor", "1");
        map.put("loginTime", "100");
        return UserInfo.fromMap(map);
    }

    @After
    public void tearDown() throws Exception {
        UnionAccountMonitor.getInstance().stopMonitor();
        UserInfoManager.getInstance().removeLogin(app.getPackageName(), 0);
        System.clearProperty("unionsdk.frozenFlag");
        System.clearProperty("unionsdk.frozenInterval");
        System.clearProperty("unionsdk.server");
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void loginRegistryKeepsOnlyThisAppsLogin() {
        UserInfoManager manager = UserInfoManager.getInstance();
        manager.init(app);
        UserInfo user = user("sub-1", "t1");
        user.parentOpenId = "parent-1";
        manager.onRemoteLogin("other.game", user("sub-x", "tx"), null);
        assertNull(manager.getUserInfoByPkg("other.game"));

        manager.onRemoteLogin(app.getPackageName(), user, user("sub-0", "t0"));
        assertSame(user, manager.getUserInfoByPkg(app.getPackageName()));
        assertEquals("parent-1", user.getOpenId());
        assertEquals("sub-0", manager.getUserInfo("sub-0").getSubOpenId());

        UserInfo copy = UserInfo.fromMap(user.toMap());
        assertTrue(copy.mVisitor);
        assertEquals("sub-1", copy.getSubOpenId());
        assertEquals("parent-1", copy.getOpenId());
        assertEquals("t1", copy.getVivoToken());

        manager.removeLogin(app.getPackageName(), 0);
        assertNull(manager.getUserInfoByPkg(app.getPackageName()));
    }

    @Test
    public void frozenAccountOpensTheFreezePageOnTheMonitorTick() throws Exception {
        server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"data\":{\"frozen\":true}}"));
        server.start();
        System.setProperty("unionsdk.server", server.url("/").toString());
        System.setProperty("unionsdk.frozenFlag", "true");
        System.setProperty("unionsdk.frozenInterval", "2");
        String pkg = app.getPackageName();

        // The union SDK follows the game's activities from its start.
        AppStateManager.getInstance();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoManager.getInstance().init(app);
        UserInfoManager.getInstance().onRemoteLogin(pkg, user("sub-1", "token-1"), null);
        UnionAccountMonitor.getInstance().init(app, pkg);
        AccountStateManager.getInstance().onLogin("sub-1");
        assertEquals(2000L, AccountStateManager.getInstance().getFrozenIntervalMs());
        assertEquals(0, server.getRequestCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/account/state", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("vivotoken=token-1") && body.contains("subopenid=sub-1"));

        long end = System.currentTimeMillis() + 5000;
        while (!PageManager.getInstance().hasPage(pkg, 1005) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(PageManager.getInstance().hasPage(pkg, 1005));
        assertFalse(game.isFinishing());
    }
}
