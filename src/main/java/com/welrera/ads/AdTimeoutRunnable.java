/*
 * One Runnable that runs one delayed timeout action, chosen by the constructor that built it: each
 * constructor fixes kind and target together, and run() casts target back to the type that kind
 * implies, so the two must never be set apart.
 */
package com.welrera.ads;

import android.app.Activity;
import android.widget.Toast;

import com.zalnenor.ads.InstallReceiver;
import com.zalnenor.ads.LaunchOnInstallReceiver;

/**
 * kind 0 (Activity): tells the player to wait before the next reward video;
 * kind 1 (AdOverlayManager): the floating overlay times out and is removed.
 */
public final class AdTimeoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AdTimeoutRunnable(Activity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public AdTimeoutRunnable(AdOverlayManager overlayManager) {
        this.kind = 1;
        this.target = overlayManager;
    }

    // kinds 2 and 3: an install receiver that saw no install in time stops listening
    public AdTimeoutRunnable(InstallReceiver receiver) {
        this.kind = 2;
        this.target = receiver;
    }

    public AdTimeoutRunnable(LaunchOnInstallReceiver receiver) {
        this.kind = 3;
        this.target = receiver;
    }

    // kind 4: ImageDownloadTask mode 3 failed; its DownloadCallback gets ""
    public AdTimeoutRunnable(ImageDownloadTask task) {
        this.kind = 4;
        this.target = task;
    }

    @Override
    public final void run() {
        // Kinds 0, 2 and 3 swallow any Throwable, so a finished activity or a receiver that is
        // already gone does not break the thread that runs this; kinds 4 and 1 let exceptions
        // propagate.
        switch (kind) {
            case 0:
                try {
                    Activity activity = (Activity) target;
                    Toast.makeText(activity, StringCrypt.xorDecode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                } catch (Throwable ignored) {
                }
                break;
            case 2:
                try {
                    InstallReceiver installReceiver = (InstallReceiver) target;
                    // Unregistering goes through the context the receiver keeps itself, which has
                    // to be the one it was registered on; unregistering a receiver that is no
                    // longer registered throws, and that is ignored here.
                    installReceiver.context.unregisterReceiver(installReceiver);
                } catch (Throwable ignored) {
                }
                break;
            case 3:
                try {
                    LaunchOnInstallReceiver launchReceiver = (LaunchOnInstallReceiver) target;
                    launchReceiver.context.unregisterReceiver(launchReceiver);
                } catch (Throwable ignored) {
                }
                break;
            case 4:
                ((DownloadCallback) ((ImageDownloadTask) target).fourthArg).onResult("");
                break;
            // Kind 1 lands in default, so every kind other than 0, 2, 3 and 4 is handled as an
            // overlay timeout.
            default:
                ((AdOverlayManager) target).removeFloatView();
                break;
        }
    }
}
