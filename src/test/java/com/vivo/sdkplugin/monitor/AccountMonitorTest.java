/*
 * Checks the login registry. UserInfoManager keeps a remote login only when it belongs to this
 * app's package, and it can find the second user passed in by its sub open id. UserInfo must also
 * survive a toMap/fromMap round trip. The manager is a singleton, so tearDown removes this
 * package's login to keep it from leaking into later tests.
 */
package com.vivo.sdkplugin.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.sdkplugin.user.UserInfo;
import com.vivo.sdkplugin.user.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountMonitorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a visitor user through fromMap; the visitor value "1" reads as true, as the copy
     * check below shows.
     */
    private static UserInfo user(String openId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("openId", openId);
        map.put("authToken", token);
        map.put("visitor", "1");
        map.put("loginTime", "100");
        return UserInfo.fromMap(map);
    }

    @After
    public void tearDown() {
        UserInfoManager.getInstance().removeLogin(app.getPackageName(), 0);
    }

    @Test
    public void loginRegistryKeepsOnlyThisAppsLogin() {
        UserInfoManager manager = UserInfoManager.getInstance();
        manager.init(app);
        UserInfo user = user("sub-1", "t1");
        user.parentOpenId = "parent-1";
        // A login for another package is dropped, so nothing is stored under that package.
        manager.onRemoteLogin("other.game", user("sub-x", "tx"), null);
        assertNull(manager.getUserInfoByPkg("other.game"));

        manager.onRemoteLogin(app.getPackageName(), user, user("sub-0", "t0"));
        assertSame(user, manager.getUserInfoByPkg(app.getPackageName()));
        // With parentOpenId set, getOpenId returns the parent id, and the user's own id is
        // returned by getSubOpenId.
        assertEquals("parent-1", user.getOpenId());
        // The third argument is registered as well and can be found by its sub open id.
        assertEquals("sub-0", manager.getUserInfo("sub-0").getSubOpenId());

        // Round trip through a map: the visitor flag, both ids and the token must all come back.
        UserInfo copy = UserInfo.fromMap(user.toMap());
        assertTrue(copy.mVisitor);
        assertEquals("sub-1", copy.getSubOpenId());
        assertEquals("parent-1", copy.getOpenId());
        assertEquals("t1", copy.getVivoToken());

        manager.removeLogin(app.getPackageName(), 0);
        assertNull(manager.getUserInfoByPkg(app.getPackageName()));
    }
}
