/*
 * Watches for a broadcast about one package. When a matching broadcast names that package, it may
 * schedule a follow-up task and reports an install event at most once per package per process.
 * register builds the receiver on the application context and registers it with a filter whose
 * action and data scheme come from decoded strings. The constructor posts a timeout runnable on
 * the main looper for 120 s later. onPackageInstalled posts a LoadSucceededTask if retries are
 * enabled, reports through the static reportedPackages list and the per-receiver reportedCodes
 * guard, then unregisters the receiver and cancels the timeout.
 */
package com.zalnenor.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welrera.ads.AdConfig;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.AdTimeoutRunnable;
import com.welrera.ads.LoadSucceededTask;
import com.welrera.ads.StringCrypt;

import java.util.ArrayList;

public final class InstallReceiver extends BroadcastReceiver {
    /**
     * Static and shared by every receiver in the process, so a package already reported by one
     * receiver is not reported again by another.
     */
    public static final ArrayList<String> reportedPackages = new ArrayList<>();
    public final Context context;
    public final String packageName;
    public final boolean retryEnabled;
    public final String campaign;
    public final String appId;
    public final String channel;
    public final String sourceId;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<Integer> reportedCodes = new ArrayList<Integer>();
    public final AdTimeoutRunnable timeoutRunnable = new AdTimeoutRunnable(this);

    public InstallReceiver(Context context, String appId, String campaign, String channel, String packageName, String sourceId, boolean retryEnabled) {
        this.context = context;
        this.packageName = packageName;
        this.sourceId = sourceId;
        this.retryEnabled = retryEnabled;
        this.channel = channel;
        this.appId = appId;
        this.campaign = campaign;
        // The timeout is posted in the constructor, before registerReceiver runs in register, so
        // it stays scheduled even if registration then throws and the error is swallowed.
        this.mainHandler.postDelayed(this.timeoutRunnable, 120000L);
    }

    public static void register(Context context, String appId, String campaign, String channel, String packageName, String sourceId, boolean retryEnabled) {
        try {
            Context applicationContext = context.getApplicationContext();
            InstallReceiver receiver = new InstallReceiver(applicationContext, appId, campaign, channel, packageName, sourceId, retryEnabled);
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            filter.addDataScheme(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            applicationContext.registerReceiver(receiver, filter);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        try {
            // For a package URI the scheme-specific part is the package name. The action must
            // match as well, and a null intent or null data is ignored.
            if (intent != null && TextUtils.equals(StringCrypt.xorDecode(new byte[]{}, new byte[]{}), intent.getAction()) && intent.getData() != null) {
                String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                if (!TextUtils.isEmpty(schemeSpecificPart) && schemeSpecificPart.equals(this.packageName)) {
                    this.onPackageInstalled();
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public final void onPackageInstalled() {
        if (this.retryEnabled) {
            AdConfig config = AdConfigHolder.defaultInstance;
            Context ctx = this.context.getApplicationContext();
            String pkg = this.packageName;
            Handler handler = config.mainHandler;
            LoadSucceededTask task = new LoadSucceededTask(ctx, pkg);
            int d = config.delay;
            // A negative configured delay falls back to 1000 ms. A delay of -1 posts the task
            // after one second, while 0 posts it with no delay.
            handler.postDelayed(task, d >= 0 ? d : 1000L);
        }

        if (!reportedPackages.contains(this.packageName)) {
            this.reportInstall();
            reportedPackages.add(this.packageName);
        }

        // Unregistering makes the receiver single-use. A second call would make unregisterReceiver
        // throw IllegalArgumentException, which onReceive catches.
        this.context.unregisterReceiver(this);
        this.mainHandler.removeCallbacks(this.timeoutRunnable);
    }

    public final void reportInstall() {
        // Code 10 is both the dedupe key in reportedCodes and the event code passed to
        // reportEvent, so one receiver sends this event at most once. The lock keeps the check and
        // the add together.
        Integer report = 10;
        synchronized (this.reportedCodes) {
            if (!this.reportedCodes.contains(report)) {
                this.reportedCodes.add(report);
                AdConfig config = AdConfigHolder.defaultInstance;
                config.reportEvent(context, appId, channel, "", campaign, sourceId, 10, packageName);
            }
        }
    }
}
