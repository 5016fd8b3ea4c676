/*
 * Shows a web page in a full-screen, in-app browser, with the URL taken from an intent extra. A
 * null or empty URL finishes the activity at once. The WebChromeClient drives the progress bar,
 * and pull-to-refresh reloads the page. The WebViewClient cancels pages with certificate errors.
 * It keeps URLs that start with one prefix inside the WebView and hands every other URL to an
 * external activity through an intent. Back moves through the WebView history before closing, and
 * onDestroy tears the WebView down.
 */
package com.vivo.mobad.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrera.ads.IdRes;
import com.welrera.ads.LayoutRes;
import com.welrera.ads.SdkHelper;

public class WebViewActivity extends Activity {

    /**
     * Stays null when onCreate returns early on a missing URL, which is why onBackPressed and
     * onDestroy check it.
     */
    private WebView webview;
    private String mUrl;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mRefreshLayout;

    public static void NavigationBarStatusBar(Activity activity, boolean hasFocus) {
//        隐藏虚拟按键，并且全屏

        if (hasFocus) {

            View decorView = activity.getWindow().getDecorView();

            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION//隐藏虚拟按键(导航栏)
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                            | View.SYSTEM_UI_FLAG_FULLSCREEN      //隐藏状态栏
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN     //全屏

                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY


            );
        }
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);

    }

    @Override
    public void onBackPressed() {

        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_webview);
        // Remote debugging of web contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mUrl = getIntent().getStringExtra(SdkHelper.xorDecode(new byte[]{},
                new byte[]{}));

        // TextUtils.isEmpty covers both null and "", so either one finishes the activity before
        // any view is touched.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(IdRes.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProgressBar = findViewById(IdRes.progressBar);
        webview = findViewById(IdRes.game_webview);
        webview.setBackgroundColor(Color.TRANSPARENT);

        mRefreshLayout = findViewById(IdRes.swipe_fresh);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once; the progress bar then shows the reload.
                mRefreshLayout.setRefreshing(false);
                webview.reload();
            }
        });

        // Lets the pull-to-refresh gesture start only when the page is scrolled to its top
        // (getScrollY is 0).
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return webview.getScrollY() > 0;
            }
        });

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // HTTP subresources are blocked on HTTPS pages.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File URLs may load, but the two settings below stop file pages from reading other files
        // or cross-origin content.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(false);

        String dir = this.getApplicationContext().getCacheDir().getAbsolutePath() + SdkHelper.xorDecode(new byte[]{}, new byte[]{});
        settings.setDatabasePath(dir);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 100 hides the bar; any other value shows it and updates the progress.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns automatic image loading back on if it was off when the page finished.
                if (!webview.getSettings().getLoadsImagesAutomatically()) {
                    webview.getSettings().setLoadsImagesAutomatically(true);//打开自动加载图片
                }
                // The decoded values are not used
                SdkHelper.xorDecode(new byte[]{}, new byte[]{});
                SdkHelper.xorDecode(new byte[]{}, new byte[]{});
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are never loaded
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Writes every intercepted URL to standard output.
                System.out.println(SdkHelper.xorDecode(new byte[]{},
                        new byte[]{}) + url);
                // URLs without the prefix are sent to an external activity with NEW_TASK and
                // SINGLE_TOP. The method returns true even if that start fails, so such URLs never
                // load here. URLs with the prefix return false and load in the WebView.
                if (!url.startsWith(SdkHelper.xorDecode(new byte[]{}, new byte[]{}))) {
                    try {
                        Intent intent = new Intent(SdkHelper.xorDecode(new byte[]{},
                                new byte[]{}), Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });


        // Runs last so the clients above already apply to the first load. This initial loadUrl
        // does not pass through shouldOverrideUrlLoading.
        webview.loadUrl(mUrl);
    }

    @Override
    public void onDestroy() {
        // Child views are removed before destroy. Any exception is swallowed so that
        // super.onDestroy always runs.
        try {
            if (webview != null) {
                //移除WebView所有的View
                webview.removeAllViews();
                webview.destroy();
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        NavigationBarStatusBar(this, hasFocus);
    }

    /**
     * Lets the window extend into a display cutout on the short edges on API 28 (P) and above. It
     * adds fullscreen and hidden-navigation flags to the flags already set, rather than replacing
     * them.
     */
    public void openFullScreenModel() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        int uiOption = getWindow().getDecorView().getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOption);
    }
}
