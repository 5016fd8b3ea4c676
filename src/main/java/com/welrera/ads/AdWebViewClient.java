package com.welrera.ads;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnenor.ads.HouseInterstitialView;

/**
 * Client of the landing page shown inside a house interstitial: web links load in place, other
 * links (app and store schemes) go to the system; pages with certificate errors are not loaded.
 */
public final class AdWebViewClient extends WebViewClient {
    public final HouseInterstitialView adView;
    public final WebView webView;

    public AdWebViewClient(HouseInterstitialView adView, WebView webView) {
        this.adView = adView;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isNetworkUrl(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            adView.getContext().startActivity(intent);
        } catch (Throwable ignored) {
        }
        return true;
    }
}
