// Stand-in for the vivo account (sign-in) SDK: no account service is reached. It holds at most one
// account, which only a test's own setAccount call puts there; login answers with it or reports the
// login cancelled, and the real-name lookup answers from it or fails. Answers come on the main looper.
// A login with the account hands it to the account registry and monitor, as the SDK does.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.sdkplugin.monitor.AccountStateManager;
import com.vivo.sdkplugin.monitor.UnionAccountMonitor;
import com.vivo.sdkplugin.user.UserInfo;
import com.vivo.sdkplugin.user.UserInfoManager;
import com.vivo.unionsdk.lifecycle.ActivityTracker;

import java.util.HashMap;
import java.util.Map;

public class VivoUnionSDK {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static VivoAccountCallback sAccountCallback;
    private static boolean sPrivacyAgreed;
    private static Account sAccount;

    private static final class Account {
        final String userName, uid, authToken;
        final boolean realName;
        final int age;

        Account(String userName, String uid, String authToken, boolean realName, int age) {
            this.userName = userName;
            this.uid = uid;
            this.authToken = authToken;
            this.realName = realName;
            this.age = age;
        }
    }

    /** Puts the one account a login answers with; null arguments are not accepted as an account. */
    public static void setAccount(String userName, String uid, String authToken, boolean realName, int age) {
        sAccount = userName == null || uid == null || authToken == null
                ? null : new Account(userName, uid, authToken, realName, age);
    }

    public static void clearAccount() {
        sAccount = null;
    }

    public static boolean isPrivacyAgreed() {
        return sPrivacyAgreed;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    public static void onPrivacyAgreed(Context context) {
        sPrivacyAgreed = true;
    }

    public static void login(Activity activity) {
        // From its first login the SDK follows the app's activities
        ActivityTracker.getInstance();
        sHandler.post(() -> {
            VivoAccountCallback callback = sAccountCallback;
            if (callback == null) {
                return;
            }
            Account account = sAccount;
            if (account == null) {
                callback.onVivoAccountLoginCancel();
            } else {
                handOver(activity.getApplicationContext(), account);
                callback.onVivoAccountLogin(account.userName, account.uid, account.authToken);
            }
        });
    }

    /** The logged-in account goes to the SDK's registry and its account monitor. */
    private static void handOver(Context app, Account account) {
        Map<String, String> map = new HashMap<>();
        map.put("openId", account.uid);
        map.put("authToken", account.authToken);
        map.put("userName", account.userName);
        UserInfoManager.getInstance().init(app);
        UserInfoManager.getInstance().onRemoteLogin(app.getPackageName(), UserInfo.fromMap(map), null);
        UnionAccountMonitor.getInstance().init(app, app.getPackageName());
        AccountStateManager.getInstance().onLogin(account.uid);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        sHandler.post(() -> {
            Account account = sAccount;
            if (account == null) {
                callback.onGetRealNameInfoFailed();
            } else {
                callback.onGetRealNameInfoSucc(account.realName, account.age);
            }
        });
    }
}
