package com.welrera.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.android.gs.mad.AdCallback;
import com.zalnenor.ads.BaseAdView;

import java.nio.charset.StandardCharsets;

public class SdkHelper {

    /** Banner of an ad SDK this build does not bundle: the load reports failure (3). */
    public static void showBannerAd(Activity activity, FrameLayout container, final AdCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.result(3, "");
            }
        });
    }

    /** Hands back the stored bytes as they stand; the key is not applied. */
    public static String xorDecode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** Hands back the stored bytes as they stand; the key is not applied. */
    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    // install time (DevicePayload)
    /** When the app was first installed, or 0 when the package manager can't tell. */
    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    // for the house ad views (PromoBanner, DragAdView, HouseInterstitialView, NativeAdView, NativeAdCardView)
    public static boolean enabled;
    // height of the native banner in dp, the same default as DraggableAdView's
    public static int defaultHeightDip = 65;

    public static int getDefaultHeightDip() {
        return defaultHeightDip;
    }

    /** WebView for an HTML creative: a link tapped in it counts as the ad's click and opens in the landing page. */
    public static WebView createWebView(Context context, final HouseAdListener adItem) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BaseAdView.openWebView(view.getContext(), url);
                if (adItem != null) {
                    adItem.onAdClick();
                }
                return true;
            }
        });
        return webView;
    }
}
