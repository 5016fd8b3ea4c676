/*
 * Polls the freeze state of the account for the one package stored by init while the app is in the
 * foreground. MonitorManager runs the "MONITOR_ACCOUNT" task at each interval and calls back
 * onMonitorEvent. That callback checks for a package, a logged-in user, foreground state and the
 * query flag of AccountStateManager before calling requestState. onGameForeground queries once
 * right away and restarts the timer, and onGameBackground stops the timer only when
 * AppStateManager reports background. init must run first, since startMonitor and onMonitorEvent
 * return early while pkgName is empty.
 */
package com.vivo.sdkplugin.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.user.UserInfo;
import com.vivo.sdkplugin.user.UserInfoManager;
import com.vivo.unionsdk.PageManager;
import com.vivo.unionsdk.lifecycle.AppStateManager;
import com.vivo.unionsdk.utils.LOG;

public class UnionAccountMonitor implements MonitorCallback {

    /**
     * Set only by init; it is the package queried on every timer tick, whatever package was passed
     * to onGameForeground.
     */
    private String pkgName;
    /**
     * Passed to requestState for the device parameters; it is null until init runs.
     */
    private Context context;

    public static UnionAccountMonitor getInstance() {
        return UnionAccountMonitorHolder.getInstance();
    }

    /**
     * Cancels the task by the same tag that startMonitor registers it under.
     */
    public void stopMonitor() {
        LOG.d("UnionAccountMonitor", "stopMonitor");
        MonitorManager.getInstance().stopMonitor("MONITOR_ACCOUNT");
    }

    public void onGameForeground(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            LOG.d("UnionAccountMonitor", "onGameForeground, pkg error!");
            return;
        }
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfoByPkg(packageName);
        if (userInfo == null) {
            LOG.d("UnionAccountMonitor", "onGameForeground, no login user");
            return;
        }
        //是否已显示冻结页面
        if (PageManager.getInstance().hasPage(packageName, 1005)) {
            LOG.d("UnionAccountMonitor", "onGameForeground, has freeze page");
            return;
        }
        if (!AccountStateManager.getInstance().isNeedQuery()) {
            LOG.d("UnionAccountMonitor", "onGameForeground,no need to query, return!");
            return;
        }
        // Queries at once instead of waiting a full interval, then reschedules; the interval is
        // the one onLogin derived, so -1 makes startMonitor do nothing.
        AccountStateManager.getInstance().requestState(context, packageName);
        startMonitor(AccountStateManager.getInstance().getFrozenIntervalMs());
    }

    public void init(Context context, String packageName) {
        this.context = context;
        this.pkgName = packageName;
        AccountStateManager.getInstance().reset();
    }

    public void onGameBackground(String packageName) {
        // A per-game background event is ignored while AppStateManager still reports the app as
        // foreground, so the timer keeps running.
        if (AppStateManager.getInstance().isForeground()) {
            LOG.i("UnionAccountMonitor", "onGameBackground, not real backGround");
            return;
        }
        if (!TextUtils.isEmpty(packageName)) {
            stopMonitor();
        }
    }

    /**
     * Example: 120000 registers the tagged task with period 120000 ms and 0 as the next argument;
     * an empty pkgName, an interval of zero or less, or background state skips registration.
     */
    public void startMonitor(Long interval) {
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        if (interval <= 0) {
            return;
        }
        if (!AppStateManager.getInstance().isForeground()) {
            LOG.d("UnionAccountMonitor", "startMonitor, current client is background!");
            return;
        }
        LOG.d("UnionAccountMonitor", "startMonitor, pkg=" + pkgName);
        MonitorManager.getInstance().startMonitor("MONITOR_ACCOUNT", interval, 0, this);
    }

    @Override
    public void onMonitorEvent(String monitorTag) {
        if (TextUtils.isEmpty(pkgName)) {
            LOG.d("UnionAccountMonitor", "onMonitorEvent, pkg error!");
            return;
        }
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfoByPkg(pkgName);
        if (userInfo == null) {
            LOG.d("UnionAccountMonitor", "onMonitorEvent, pkgName=" + pkgName + " not login!");
            return;
        }
        if (!AppStateManager.getInstance().isForeground()) {
            LOG.d("UnionAccountMonitor", "onMonitorEvent, pkgName=" + pkgName + " is background, return");
            return;
        }
        if (!AccountStateManager.getInstance().isNeedQuery()) {
            LOG.d("UnionAccountMonitor", "onMonitorEvent, PKG=" + pkgName + " no need to query!");
            return;
        }
        LOG.i("UnionAccountMonitor", "onMonitorEvent, pkg=" + pkgName + " start request account safe net api!");
        AccountStateManager.getInstance().requestState(context, pkgName);
    }

    public static class UnionAccountMonitorHolder {
        private static final UnionAccountMonitor INSTANCE = new UnionAccountMonitor();

        public static UnionAccountMonitor getInstance() {
            return INSTANCE;
        }
    }
}
