/*
 * Keeps the logged-in users of the host app and maps each package name to the sub open id of its
 * current user. onRemoteLogin stores users keyed by sub open id, but only for logins aimed at the
 * app's own package, and records the package mapping; removeLogin drops only the mapping.
 * getUserInfoByPkg resolves a package to a sub open id and then to a user, returning null when
 * either step finds nothing. init must run before onRemoteLogin, which reads the stored context.
 */
package com.vivo.sdkplugin.user;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class UserInfoManager {
    private static UserInfoManager sInstance;
    /**
     * Package to sub open id; removeLogin removes entries here, while the users stay in userInfos.
     */
    private HashMap<String, String> pkgToSubOpenId = new HashMap<>();
    /**
     * Keyed by each user's getSubOpenId value; getUserInfo looks users up by that same key.
     */
    private HashMap<String, UserInfo> userInfos = new HashMap<>();
    private Context context;
    private String currentPkg;

    private UserInfoManager() {}

    public static synchronized UserInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserInfoManager();
        }
        return sInstance;
    }

    public UserInfo getUserInfo(String openId) {
        return userInfos.get(openId);
    }

    public void setCurrentPkg(String currentPkg) {
        this.currentPkg = currentPkg;
    }

    public String getCurrentPkg() {
        return currentPkg;
    }

    /**
     * Only the first call takes effect, and the application context is kept instead of the context
     * passed in.
     */
    public void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
    }

    public void onRemoteLogin(String loginPackageName, UserInfo user, UserInfo preValidateUser) {
        LOG.i("UnionAccountManager", "sdk receive remote login，cliPkg = " + loginPackageName + ", current = " + context.getPackageName());
        // Logins for other packages are ignored, so the maps only ever hold the host app's own
        // package.
        if (context.getPackageName().equals(loginPackageName)) {
            synchronized (userInfos) {
                userInfos.put(user.getSubOpenId(), user);
                if (preValidateUser != null) {
                    // If the pre-validated user has the same sub open id as user, it replaces user
                    // in this map, while the package mapping below still points at that id.
                    userInfos.put(preValidateUser.getSubOpenId(), preValidateUser);
                }
            }
            pkgToSubOpenId.put(loginPackageName, user.getSubOpenId());
        }
    }

    public void removeLogin(String packageName, int reason) {
        pkgToSubOpenId.remove(packageName);
    }

    public UserInfo getUserInfoByPkg(String pkg) {
        // With no mapping at all, or a blank id for the package, this returns null, which the
        // monitor classes treat as no logged-in user.
        if (TextUtils.isEmpty(pkg) || pkgToSubOpenId.size() <= 0) {
            return null;
        }
        String openId = pkgToSubOpenId.get(pkg);
        if (TextUtils.isEmpty(openId)) {
            return null;
        }
        return userInfos.get(openId);
    }

}
