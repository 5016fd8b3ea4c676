package com.welrera.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.android.gs.mad.AdCallback;
import com.zalnenor.ads.BaseAdView;

import java.nio.charset.StandardCharsets;

public class AdUtils {

    /** Posts a result code to the callback on the handler's thread (same as StringCrypt.postResult). */
    public static void dispatchResult(AdCallback callback, int code, Handler handler) {
        StringCrypt.postResult(callback, code, handler);
    }

    /** Hands back the stored bytes as they stand; the key is not applied. */
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Hands the ad's app link to the system (to the given package when there is one); when no app
     * takes it, opens the fallback page in the landing page activity.
     */
    public static void launchApp(Context context, String appLink, String fallbackUrl, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        } catch (Throwable ignored) {
        }
        BaseAdView.openWebView(context, fallbackUrl);
    }
}
