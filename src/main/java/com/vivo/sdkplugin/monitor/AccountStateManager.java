/*
 * Decides whether the logged-in account for a package is frozen and, if it is, opens a freeze page
 * over the top activity. onLogin reads the "frozenFlag" and "frozenInterval" config values and
 * asks UnionAccountMonitor to poll. Each poll calls requestState, which sends the user's tokens
 * with device parameters and parses data.frozen into a result code of 1 or 0. A code of 1 goes
 * through notifyFreezeState to handleFreezeState, which posts a UI-thread jump unless page 1005 is
 * already shown or the app is in background.
 */
package com.vivo.sdkplugin.monitor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.user.UserInfo;
import com.vivo.sdkplugin.user.UserInfoManager;
import com.vivo.unionsdk.PageManager;
import com.vivo.unionsdk.RequestConstants;
import com.vivo.unionsdk.cmd.HookUtil;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.lifecycle.ActivityTracker;
import com.vivo.unionsdk.lifecycle.AppStateManager;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataRequester;
import com.vivo.unionsdk.net.ParsedEntity;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountStateManager {
    /**
     * Set only by onLogin from the "frozenFlag" config; UnionAccountMonitor reads it through
     * isNeedQuery before every query.
     */
    private boolean needFreezeQuery = false;
    /**
     * True from just before the request is sent until either listener callback runs; while it is
     * set, requestState returns at once, so repeated polls do not stack requests.
     */
    private boolean querying = false;
    /**
     * Poll period in milliseconds, derived in onLogin; it stays -1 until a numeric interval is
     * parsed, and any value of zero or less makes UnionAccountMonitor.startMonitor return without
     * scheduling.
     */
    private long frozenIntervalMs = -1;

    public long getFrozenIntervalMs() {
        return frozenIntervalMs;
    }

    public boolean isNeedQuery() {
        return needFreezeQuery;
    }

    /**
     * Called from UnionAccountMonitor.init; it clears both flags but leaves frozenIntervalMs
     * unchanged.
     */
    public void reset() {
        needFreezeQuery = false;
        querying = false;
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, which happens on
     * the first getInstance call.
     */
    public static class AccountStateHolder {
        private static final AccountStateManager INSTANCE = new AccountStateManager();

        public static AccountStateManager getInstance() {
            return INSTANCE;
        }
    }

    public static AccountStateManager getInstance() {
        return AccountStateHolder.getInstance();
    }

    /**
     * Returns early on an empty package, on a request still pending, or when no user is logged in
     * for the package; querying is set only after these checks, so an early return never leaves it
     * stuck at true.
     */
    public void requestState(Context context, final String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        if (querying) {
            LOG.d("AccountStateManager", "requestState, pkg=" + pkgName + ", is now querying!");
            return;
        }
        LOG.d("AccountStateManager", "requestState, PKG " + pkgName);
        HashMap<String, String> params = new HashMap<>();
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfoByPkg(pkgName);
        if (userInfo == null) {
            LOG.d("AccountStateManager", "requestState, user info is null, pkg =" + pkgName);
            return;
        }
        // Set before the asynchronous request so that a timer tick arriving before the reply is
        // turned away by the check above.
        querying = true;
        params.put("pkgName", pkgName);
        params.put("vivotoken", userInfo.getVivoToken());
        params.put("openid", userInfo.getOpenId());
        params.put("subopenid", userInfo.getSubOpenId());
        UrlHelpers.appendDeviceParams(context, params);
        DataRequester.request(RequestConstants.ACCOUNT_STATE, params, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(DataLoadError error) {
                querying = false;
            }

            @Override
            public void onDataLoadSucceeded(ParsedEntity result) {
                querying = false;
                LOG.d("AccountStateManager", "requestState, success, pkg =" + pkgName);
                // The parser below maps data.frozen to code 1 or 0, so only a true frozen flag
                // leads to the freeze page.
                notifyFreezeState(pkgName, result.getCode() == 1);
            }
        }, new DataParser() {
            @Override
            public ParsedEntity parseData(JSONObject jsonObject) {
                ParsedEntity result = new ParsedEntity();
                // A null body, or a body without a "data" object, yields an entity with no code
                // set explicitly; the success callback freezes only if that code equals 1.
                if (jsonObject == null) {
                    return result;
                }
                JSONObject data = JsonParser.getJSONObject(jsonObject, "data");
                if (data != null) {
                    result.setCode(JsonParser.getBoolean(data, "frozen") ? 1 : 0);
                }
                return result;
            }
        });
    }

    private void notifyFreezeState(String pkgName, boolean needFreeze) {
        if (!needFreeze) {
            LOG.d("AccountStateManager", "onGetAccountFreezeState, no need to freeze");
        } else {
            LOG.d("AccountStateManager", "onAccountFreeze, need show dialog!");
            handleFreezeState(pkgName);
        }
    }

    private void handleFreezeState(final String pkgName) {
        // Avoids opening a second page 1005 for the same package when a poll repeats while that
        // page is still open.
        if (PageManager.getInstance().hasPage(pkgName, 1005)) {
            LOG.d("AccountStateManager", "onAccountFreeze, has freeze page");
            return;
        }
        // This check runs on the calling thread; the UI task below checks only the top activity.
        if (!AppStateManager.getInstance().isForeground()) {
            LOG.i("AccountStateManager", "onAccountFreeze, is backGround");
            return;
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                Activity activity = ActivityTracker.getInstance().getTopActivity();
                // The top activity may be gone or finishing by the time the task runs, and in that
                // case no jump is made.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                JumpUtils.jumpToForceClient(new HookUtil().hookActivity(activity, pkgName), 1005, pkgName, null);
            }
        });
    }

    public void onLogin(String openId) {
        // A missing config value defaults to "false", so polling stays off unless the flag is
        // exactly "true".
        String frozenFlag = ConfigManager.getInstance().getString("frozenFlag", "false");
        needFreezeQuery = TextUtils.equals(frozenFlag, "true");
        if (!needFreezeQuery) {
            LOG.d("AccountStateManager", "onLogin, do not need query");
            return;
        }
        // the configured interval is given in seconds
        String interval = ConfigManager.getInstance().getString("frozenInterval", "120");
        if (!TextUtils.isEmpty(interval)) {
            try {
                // Example: "120" gives 120 * 1000 = 120000 ms. A non-numeric value is caught, and
                // frozenIntervalMs keeps its previous value, -1 on the first login.
                frozenIntervalMs = Long.parseLong(interval) * 1000L;
            } catch (Exception e) {

            }
        }
        LOG.d("AccountStateManager", "onLogin, interval=" + frozenIntervalMs);
        // Starts the first polling window; onGameForeground restarts it each time the game returns
        // to the foreground.
        UnionAccountMonitor.getInstance().startMonitor(frozenIntervalMs);
    }
}
