/*
 * Checks the landing-page flow. BaseAdView.openWebView starts WebViewActivity with a URL, and the
 * activity loads that URL in its WebView with mixed content disallowed. The close button finishes
 * the page, and a missing URL finishes it at once.
 */
package com.vivo.mobad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welrera.ads.IdRes;
import com.zalnenor.ads.BaseAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void landingPageLoadsTheAdUrlAndClosesOnItsButton() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAdView.openWebView(host, "https://ads.example.test/landing");
        // Robolectric only records the start, so the intent is passed on by hand to build the
        // activity.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView web = page.findViewById(IdRes.game_webview);
        // The shadow records the argument of the last loadUrl call.
        assertEquals("https://ads.example.test/landing", shadowOf(web).getLastLoadedUrl());
        // A secure page loads no plain-text scripts or resources
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // performClick runs the button's click listener at once, on this thread.
        page.findViewById(IdRes.btn_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutAUrlThePageClosesAtOnce() {
        // The empty intent carries no URL extra.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent()).setup().get();
        assertTrue(page.isFinishing());
    }
}
