/*
 * Builds a full ad view from one JSON material object and reports that it was shown. All the work
 * happens in bindAd: it copies the material's values into fields, and stops with onAdError when
 * none of the checked content values is present. Otherwise it sizes a content column to the screen
 * and fills it with one of three bodies, chosen in order: inline HTML or a URL in a WebView, a
 * landing-page WebView, or a native image, icon, title and button layout. It then adds a click
 * overlay when there is no HTML, with a close button on top. toPx supplies most dp sizes.
 */
package com.zalnenor.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrera.ads.NativeAdClickListener;
import com.welrera.ads.HouseAdListener;
import com.welrera.ads.AdRetryTask;
import com.welrera.ads.AdWebViewClient;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.ColorDrawables;
import com.welrera.ads.ImageLoader;
import com.welrera.ads.ReflectionUtils;
import com.welrera.ads.SdkHelper;
import com.welrera.ads.SplashLoadListener;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class HouseInterstitialView extends BaseAdView {
    public boolean isLandscape = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String iconUrl;
    public String imageUrl;
    public String landingPageUrl;
    public String title;
    public String description;
    public String brandName;
    public long timeoutMillis;
    public String fallbackUrl;
    public String appIconUrl;
    public String subtitle;
    public String downloadUrl;
    public String buttonText;
    /**
     * True only when the material holds exactly 1 here; a missing or other value falls back to
     * DEFAULT_INT and leaves it false.
     */
    public boolean showCloseButton = false;
    public String htmlContent;
    /**
     * Height in dp for the HTML WebView, 300 when absent; it is overridden by a ratio-based height
     * whenever the content width and aspectRatio are both positive.
     */
    public int webHeight;
    /**
     * Width divided by height for the WebView bodies, 1.0 when absent; zero or a negative value
     * turns the ratio sizing off and keeps the default heights.
     */
    public double aspectRatio;
    public String fallbackImageUrl;
    public String fallbackVideoUrl;
    /**
     * Filled by bindAd through a cast of its listener argument, so that argument must be a
     * SplashLoadListener or null; null skips the error callback, the shown event and the posted
     * task.
     */
    public SplashLoadListener splashListener;
    /**
     * A listener set before bindAd is kept for the close button; otherwise bindAd creates one with
     * argument 0, unlike the overlay's 1.
     */
    public NativeAdClickListener clickListener;

    public HouseInterstitialView(Activity context) {
        super(context);
    }

    /**
     * Fallback for the close-flag read, so a missing key means false.
     */
    public static final int DEFAULT_INT = 0;
    public final void bindAd(JSONObject material, HouseAdListener listener) {
        this.splashListener = (SplashLoadListener) listener;
        // Read once per bind; it only picks which content-width formula is used.
        isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Each value is read under its own stored key; optString turns a missing key into an empty
        // string, which the checks below treat as absent.
        iconUrl = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        imageUrl = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        landingPageUrl = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        title = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        this.description = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        brandName = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        timeoutMillis = material.optLong(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        fallbackUrl = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        appIconUrl = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        subtitle = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        downloadUrl = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        webHeight = material.optInt(SdkHelper.xorDecode(new byte[]{}, new byte[]{}), 300);
        aspectRatio = material.optDouble(SdkHelper.xorDecode(new byte[]{}, new byte[]{}), 1.0);
        buttonText = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        showCloseButton = material.optInt(SdkHelper.xorDecode(new byte[]{}, new byte[]{}), DEFAULT_INT) == 1;
        htmlContent = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        fallbackImageUrl = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        fallbackVideoUrl = material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        material.optString(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        // Gives up when subtitle, fallbackUrl, appIconUrl and htmlContent are all empty and at
        // least one of fallbackImageUrl and fallbackVideoUrl is empty; imageUrl and landingPageUrl
        // are not part of this check. Nothing is added to the view in that case, and the listener,
        // if any, gets onAdError.
        if (TextUtils.isEmpty(subtitle) && TextUtils.isEmpty(fallbackUrl) && TextUtils.isEmpty(appIconUrl) && TextUtils.isEmpty(htmlContent) && (TextUtils.isEmpty(fallbackImageUrl) || TextUtils.isEmpty(fallbackVideoUrl))){
            if (splashListener != null) {
                SdkHelper.xorDecode(new byte[]{}, new byte[]{});
                splashListener.onAdError();
                return;
            }
            return;
        }
        // Listener for taps on the whole ad, attached to the overlay further down; it is built
        // even when the HTML body means no overlay is added.
        NativeAdClickListener actionClickListener = new NativeAdClickListener(this, 1);
        setBackgroundColor(Color.parseColor(SdkHelper.xorDecode(new byte[]{}, new byte[]{})));
        Context context = this.getContext();
        int margin = ReflectionUtils.dpToPx(context, 10.0F);
        // Rounded to the nearest pixel: 5 dp at density 2.75 is 13.75, plus 0.5 gives 14 px.
        int imageTopMargin = (int) (context.getResources().getDisplayMetrics().density * 5.0F + 0.5F);
        LinearLayout lLayout = new LinearLayout(context);
        // This row gets no children; the content column added next sits above it in drawing order.
        this.addView(lLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        this.addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int contentWidth;
        // Any failure while sizing falls back to -1, which turns off the ratio-based heights
        // below.
        try {
            int w;
            int h;
            DisplayMetrics metrics;
            ViewGroup.LayoutParams content;
            int size;
            if (isLandscape) {
                content = linearLayout.getLayoutParams();
                metrics = context.getResources().getDisplayMetrics();
                w = metrics.widthPixels;
                h = metrics.heightPixels;
                // Landscape uses 1.2 times the short screen side, so 1080 px gives 1296 px.
                size = (int)((float) (w > h ? h : w) * 1.2F);
                // The params object is the one just passed to addView, so editing it resizes the
                // column.
                content.width = size;
                content.height = -2;
                contentWidth = size;
            } else {
                content = linearLayout.getLayoutParams();
                metrics = context.getResources().getDisplayMetrics();
                w = metrics.widthPixels;
                h = metrics.heightPixels;
                // Portrait uses nine tenths of the short side, dividing first: 1080 gives 972, but
                // 1079 gives 107 * 9 = 963.
                size = (w > h ? h : w) / 10 * 9;
                content.width = size;
                content.height = -2;
                contentWidth = size;
            }
        } catch (Throwable throwable) {
            contentWidth = -1;
        }
        if (!TextUtils.isEmpty(this.htmlContent)) {
            float density = context.getResources().getDisplayMetrics().density;
            int heightDp = webHeight;
            // Default height: 300 dp at density 3 is 900.5, truncated to 900 px.
            int height = (int)(density * heightDp + 0.5F);
            if (contentWidth > 0 && aspectRatio > 0) {
                // With a known width the ratio wins: 972 px at ratio 1.0 gives 972, and at 2.0
                // gives 486.
                height = (int)((float) contentWidth / aspectRatio);
            }
            WebView webView = SdkHelper.createWebView(context, splashListener);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            webView.setLayoutParams(params);
            linearLayout.addView(webView);
            // Content starting with either of two stored prefixes is loaded as a URL; anything
            // else is treated as markup and loaded as data with a null base URL and the stored
            // MIME type and encoding.
            if (htmlContent.startsWith(SdkHelper.xorDecode(new byte[]{}, new byte[]{})) || htmlContent.startsWith(SdkHelper.xorDecode(new byte[]{}, new byte[]{}))) webView.loadUrl(htmlContent);
            else webView.loadDataWithBaseURL(null, htmlContent, SdkHelper.xorDecode(new byte[]{}, new byte[]{}), SdkHelper.xorDecode(new byte[]{}, new byte[]{}), null);
        } else if (!TextUtils.isEmpty(this.landingPageUrl)) {
            // Without a usable ratio, the landing page fills the column's height.
            LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            WebView webView = new WebView(context);
            linearLayout.addView(webView, p2);
            if (contentWidth > 0 && aspectRatio > 0) {
                // p2 is the same object the WebView now holds, so changing its height after
                // addView still takes effect when the view is laid out.
                p2.height = (int)((double) contentWidth / aspectRatio);
            }
            WebSettings webSettings = webView.getSettings();
            // The landing page runs with JavaScript, DOM storage and databases enabled, while file
            // access and file-URL access stay off and media waits for a user gesture.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setAllowContentAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setDatabaseEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            String cachePath = this.getContext().getCacheDir().getAbsolutePath();
            // the database path suffix, kept as stored
            byte[] pathBytes = {};
            byte[] pathKey = {};
            webSettings.setDatabasePath(cachePath + SdkHelper.xorDecode(pathBytes, pathKey));
            webSettings.setMediaPlaybackRequiresUserGesture(true);
            // AdWebViewClient receives both this view and the WebView it serves.
            webView.setWebViewClient(new AdWebViewClient(this, webView));
            webView.loadUrl(this.landingPageUrl);
        } else {
            FrameLayout layout = new FrameLayout(context);
            LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_params.topMargin = imageTopMargin;
            layout.setLayoutParams(layout_params);
            // weight is set after setLayoutParams on the same object, so the image frame still
            // takes the column's spare height; its top margin is the rounded 5 dp.
            layout_params.weight = 1.0F;
            linearLayout.addView(layout);
            ImageView imageView = new ImageView(context);
            FrameLayout.LayoutParams image_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(image_params);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            layout.addView(imageView);
            boolean isLargeMaterial;
            // An image URL marks large material: the image shows and the icon is skipped. Without
            // one, the image view is hidden and the icon takes its place.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance(context).display(imageView, imageUrl);
                isLargeMaterial = true;
            } else {
                imageView.setVisibility(View.GONE);
                isLargeMaterial = false;
            }
            LinearLayout centerLayout = new LinearLayout(context);
            centerLayout.setOrientation(LinearLayout.VERTICAL);
            centerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            centerLayout.setBackgroundColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            centerParams.setMargins(0, toPx(10.0F), 0, toPx(10.0F));
            linearLayout.addView(centerLayout, centerParams);
            if (!isLargeMaterial) {
                // Screens under 360 dp tall get a 70 dp icon, others 100 dp.
                boolean isSmallScreen = ReflectionUtils.getScreenHeightDp(context) < 360;
                ImageView iconImageView = new ImageView(context);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(toPx(isSmallScreen ? 70 : 100), toPx(isSmallScreen ? 70 : 100));
                iconImageView.setLayoutParams(iconParams);
                iconImageView.setBackgroundColor(Color.TRANSPARENT);
                centerLayout.addView(iconImageView);
                ImageLoader.getInstance(context).display(iconImageView, iconUrl);
            }

            LinearLayout textLayout = new LinearLayout(context);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textLayoutParams.setMargins(toPx(10.0F), 0, toPx(5.0F), 0);
            textLayoutParams.weight = 1.0F;
            centerLayout.addView(textLayout, textLayoutParams);
            String displayTitle;
            // An empty title falls back to the description, which may be empty too.
            if (!TextUtils.isEmpty(title)) {
                displayTitle = title;
            } else {
                displayTitle = description;
            }
            TextView titleView = new TextView(context);
            titleView.setTextSize(18.0F);
            titleView.setTextColor(Color.BLACK);
            titleView.setText(displayTitle);
            LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleView.setLayoutParams(titleLayoutParams);
            titleLayoutParams.topMargin = margin;
            titleLayoutParams.gravity = Gravity.CENTER;
            textLayout.addView(titleView);

            TextView tipView = new TextView(context);
            tipView.setTextSize(10.0F);
            tipView.setTextColor(Color.WHITE);
            tipView.setSingleLine(true);
            // the tip label, kept as stored
            byte[] tipBytes = {47, -125};
            byte[] tipKey = {};
            tipView.setText(SdkHelper.xorDecode(tipBytes, tipKey));
            tipView.setBackgroundColor(Color.BLACK);
            // Alpha 60 of 255 leaves the black background about 24% opaque.
            tipView.getBackground().setAlpha(60);
            FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tipParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // The tip label goes on this view itself, not the content column, and is anchored to
            // its bottom-right corner by gravity.
            this.addView(tipView, tipParams);

            TextView downloadView = new TextView(context);
            downloadView.setTextSize(18.0F);
            downloadView.setTextColor(Color.WHITE);
            downloadView.setSingleLine(true);
            downloadView.setGravity(Gravity.CENTER);
            int padding = toPx(5.0F);
            downloadView.setPadding(padding, padding, padding, padding);
            // With no button text the button is hidden but still added and styled, so the column
            // keeps the same children.
            if (TextUtils.isEmpty(buttonText)) {
                downloadView.setVisibility(View.GONE);
            } else {
                downloadView.setText(this.buttonText);
            }

            downloadView.setBackground(getDownloadViewGradientDrawable());
            FrameLayout.LayoutParams downloadParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            downloadParams.topMargin = margin;
            downloadParams.leftMargin = margin;
            downloadParams.rightMargin = margin;
            downloadParams.bottomMargin = toPx(20.0F);
            downloadView.setLayoutParams(downloadParams);
            linearLayout.addView(downloadView);
        }

        // Only bodies without HTML get a transparent full-size overlay. Because it is added after
        // the content, it takes taps anywhere on the ad, while the HTML WebView keeps its own
        // touches. The close button, added later still, lies above the overlay.
        if (TextUtils.isEmpty(htmlContent)) {
            LinearLayout linearLayouts = new LinearLayout(context);
            this.addView(linearLayouts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            linearLayouts.setOnClickListener(actionClickListener);
        }
        int closePadding = toPx(3.0F);
        int closeSize = toPx(16.0F);
        CloseButtonView closeView = new CloseButtonView(context);
        closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
        LayoutParams btnParams = new LayoutParams(closeSize, closeSize);
        btnParams.gravity = Gravity.RIGHT | Gravity.TOP;
        if (this.clickListener == null) {
            this.clickListener = new NativeAdClickListener(this, 0);
        }
        closeView.setOnClickListener(clickListener);
        this.addView(closeView, btnParams);
        // Runs only after the whole layout is built: it reports an event with code 1 using the
        // listener's values, then posts AdRetryTask with the listener's callback onto the
        // manager's handler.
        if (splashListener != null) {
            AdConfigHolder.defaultInstance.reportEvent(splashListener.activity, splashListener.packageName, splashListener.title, "", SdkHelper.xorDecode(new byte[]{}, new byte[]{}), splashListener.appId, 1, "");
            splashListener.manager.handler.post(new AdRetryTask(splashListener.adCallback, 1, 1));
        }
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int width = toPx(1.0F);
        int cornerRadius = toPx(5.0F);
        int strokeColor = Color.parseColor(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        GradientDrawable drawable = ColorDrawables.solidBackground(Color.parseColor(SdkHelper.xorDecode(new byte[]{}, new byte[]{}))); // 底色
        drawable.setCornerRadius(cornerRadius);
        // setCornerRadii overrides the single radius with eight equal values, an x and a y radius
        // for each corner, so the shape keeps the same 5 dp rounding.
        drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        drawable.setStroke(width, strokeColor);
        return drawable;
    }

    @Override
    public final int toPx(float dpValue) {
        // Truncates rather than rounds: 10 dp at density 2.75 is 27.5, giving 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, this.getContext().getResources().getDisplayMetrics());
    }
}
