/*
 * Waits for a broadcast whose action matches a decoded string, takes the package name from its
 * data URI, and starts that package's launcher activity. After a launch it unregisters itself
 * through the context it was constructed with, so it must be registered on that same context. The
 * constructor schedules an AdTimeoutRunnable on the main looper two minutes ahead, and a handled
 * broadcast cancels it.
 */
package com.zalnenor.ads;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welrera.ads.AdTimeoutRunnable;
import com.welrera.ads.SdkHelper;

/**
 * 安装后拉起应用
 * */
public final class LaunchOnInstallReceiver extends BroadcastReceiver {
    public static final int MODE = 0;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AdTimeoutRunnable timeoutTask = new AdTimeoutRunnable(this);

    public LaunchOnInstallReceiver(Context context) {
        this.context = context;
        // 2 * 60 * 1000 = 120000 ms, counted from construction rather than from registration.
        handler.postDelayed(timeoutTask, 2 * 60 * 1000);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // TextUtils.equals returns false for a null action instead of throwing.
            if (intent != null && TextUtils.equals(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // For a URI of the form "package:com.example.app", the scheme-specific part is
                    // "com.example.app".
                    String packageName = uri.getSchemeSpecificPart();
                    if (!TextUtils.isEmpty(packageName)) {
                        launchApp(packageName);
                        SdkHelper.xorDecode(new byte[] {}, new byte[] {});
                        SdkHelper.xorDecode(new byte[] {}, new byte[] {});
                        // Only a broadcast with a non-empty package name unregisters the receiver,
                        // so other broadcasts leave it listening. If unregistering throws, the
                        // catch below also skips removing the timeout.
                        this.context.unregisterReceiver(LaunchOnInstallReceiver.this);
                        handler.removeCallbacks(timeoutTask);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public final void launchApp(String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Returns null for a package without a launcher activity, and the resulting exception
            // is swallowed, so nothing starts in that case.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            String launchActivity = intent.getComponent().getClassName();

            Intent launchIntent = new Intent();
            launchIntent.setAction(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
            launchIntent.addCategory(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and the
            // explicit component makes the intent resolve only to that package.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchIntent.setComponent(new ComponentName(packageName, launchActivity)); // 注意：此处传入的是 activity的全路径名
            context.startActivity(launchIntent);
        } catch (Throwable ignored) {
        }
    }
}
