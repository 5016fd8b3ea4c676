/*
 * Builds an ad banner view from a JSON ad description and reports that it was shown. bindData
 * copies the JSON fields into public fields, then drops the ad through adData.onEmpty() if it has
 * no usable target. Otherwise it calls buildView and adds a close button. buildView makes one of
 * two layouts. Non-empty content becomes a WebView. Empty content gives an image with a title,
 * subtitle, action button and label. bindData must run first, because buildView reads the fields
 * it fills in.
 */
package com.zalnenor.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrera.ads.ActionClickListener;
import com.welrera.ads.AdData;
import com.welrera.ads.AdEventListener;
import com.welrera.ads.HouseAdListener;
import com.welrera.ads.AdRetryTask;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.ColorDrawables;
import com.welrera.ads.ReflectionUtils;
import com.welrera.ads.ImageLoader;
import com.welrera.ads.SdkHelper;

import org.json.JSONObject;

/**
 *  AD-column advertisement
 */
public final class PromoBanner extends BaseAdView
{
    /**
     * Banner height in dp as read from the JSON (default 80). The WebView path uses it raw, while
     * the image path uses it clamped through getHeightDp().
     */
    public int     height;
    /**
     * Image width-to-height ratio. getScale() replaces any value of zero or less with 1.
     */
    public double  scaleFactor;
    public boolean hasFlag=false;

    public String imageUrl, title, subtitle, trackingId;
    public long   expireTime;
    public String clickUrl, downloadUrl, packageName, extraInfo;

    public String content;      
    public String openUrl; 
    public String failoverUrl;
    public String eventTag;

    public static final int DEFAULT_STATE=0;
    public final Handler mainHandler=new Handler(Looper.getMainLooper());
    public AdData adData;

    public PromoBanner(Activity activity)
    {
        super(activity);
    }

    public int getHeightDp()
    {
        // Clamps the height to the range 60..150 dp: 40 gives 60, 200 gives 150, and 80 stays 80.
        return height<=60 ?60 :(height>=150 ?150 :height);
    }
    
    public double getScale()
    {
        // The fix-up is written back to the field, so later reads of scaleFactor also see 1.
        if (scaleFactor<=0) scaleFactor=1;
        return scaleFactor;
    }

   
    /**
     * Rounded background for the action button: a 1dp border and a 5dp corner radius. The fill and
     * border colors come from decoded strings, and Color.parseColor throws
     * IllegalArgumentException if either is not a valid color.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int stroke=toPx(1);
        int corner=toPx(5);
        int borderColor=Color.parseColor(SdkHelper.decode(new byte[]{}, new byte[]{}));
        GradientDrawable g=ColorDrawables.solidBackground(Color.parseColor(SdkHelper.decode(new byte[]{}, new byte[]{})));
        g.setCornerRadius(corner);
        g.setStroke(stroke,borderColor);
        return g;
    }
    
    public final void buildView(Context context) {
        int pad5=toPx(5);
        LinearLayout row=new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);

        int screenWidth;
        try {
            DisplayMetrics dm=context.getResources().getDisplayMetrics();
            int w=dm.widthPixels, h=dm.heightPixels;
            // The row width is the shorter screen side, so in landscape the banner does not span
            // the full width. If the display metrics cannot be read, it falls back to 300dp.
            screenWidth=w>h ?h :w;
        } catch (Throwable e) {
            screenWidth=ReflectionUtils.dpToPx(context,300);
        }
        LinearLayout.LayoutParams rowParams=new LinearLayout.LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(toPx(5), toPx(2), toPx(5), toPx(2));
        addView(row, rowParams);

        if (!TextUtils.isEmpty(this.content)) {
            final WebView webview = SdkHelper.createWebView(context, adData);
            // Converts dp to pixels, rounding to nearest: height 80 at density 2.75 gives 220.5,
            // which truncates to 220.
            int viewHeightPx = (int) (this.height * context.getResources().getDisplayMetrics().density + 0.5f);
            webview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeightPx));
            row.addView(webview);
            // Content that starts with either of two decoded prefixes is loaded as a URL. Any
            // other content is treated as inline markup and loaded with a null base URL.
            if (this.content.startsWith(SdkHelper.decode(new byte[]{}, new byte[]{})) || this.content.startsWith(SdkHelper.decode(new byte[]{}, new byte[]{}))) {
                webview.loadUrl(this.content);
            } else {
                webview.loadDataWithBaseURL(null, this.content, SdkHelper.decode(new byte[]{}, new byte[]{}), SdkHelper.decode(new byte[]{}, new byte[]{}), null);
            }
        } else {
            // The image is 10dp shorter than the clamped height. With height 80 and scale 1.5, it
            // is 70dp tall and (int)(70dp in px × 1.5) wide.
            int imgHeight = toPx(getHeightDp() - 10);
            int imgWidth = (int) (imgHeight * getScale());

            ImageView iv=new ImageView(context);
            iv.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgHeight));
            iv.setBackgroundColor(Color.GRAY);
            row.addView(iv);
            ImageLoader.from(context).load(iv, imageUrl);

            LinearLayout col=new LinearLayout(context);
                col.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.setMargins(toPx(10), 0, toPx(5), 0);
            row.addView(col, textParams);
           
            TextView tv1=new TextView(context);
            tv1.setTextSize(18);
            tv1.setTextColor(Color.BLACK);
            tv1.setSingleLine(true);
            tv1.setText(title);
            tv1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            col.addView(tv1);

            TextView tv2=new TextView(context);
            tv2.setTextSize(12);
            tv2.setTextColor(Color.GRAY);
            tv2.setSingleLine(true);
            tv2.setText(subtitle);
            LinearLayout.LayoutParams tp2=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tp2.topMargin=toPx(2);
            tv2.setLayoutParams(tp2);
            col.addView(tv2);

            // The button and the label are added to this view, not to the row, so their gravity
            // places them over the whole banner. The button sits vertically centered, 30dp from
            // the right edge.
            TextView downloadBtn=new TextView(context);
            downloadBtn.setTextSize(14);
            downloadBtn.setTextColor(Color.WHITE);
            downloadBtn.setSingleLine(true);
            downloadBtn.setText(SdkHelper.decode(new byte[]{}, new byte[]{}));
            downloadBtn.setBackground(getDownloadViewGradientDrawable());
            FrameLayout.LayoutParams btnParams=new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            btnParams.rightMargin=toPx(30);
            btnParams.gravity=Gravity.RIGHT|Gravity.CENTER_VERTICAL;
            downloadBtn.setPadding(toPx(5), toPx(4), toPx(5), toPx(4));
            downloadBtn.setLayoutParams(btnParams);
            addView(downloadBtn);

            TextView labelView=new TextView(context);
            labelView.setTextSize(10);
            labelView.setTextColor(Color.GRAY);
            labelView.setSingleLine(true);
            labelView.setText(SdkHelper.decode(new byte[]{}, new byte[]{}));
            FrameLayout.LayoutParams labelParams=new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            labelParams.gravity=Gravity.RIGHT|Gravity.BOTTOM;
            labelParams.setMargins(0, 0, pad5, pad5);
            labelView.setLayoutParams(labelParams);
            addView(labelView);
        }

        // Runs for both layouts once the views exist. It reports the impression event, then posts
        // an AdRetryTask on the manager's handler. It is skipped when no AdData is bound.
        if (adData != null) {
            AdConfigHolder.defaultInstance.reportEvent(
                adData.activity,
                adData.packageName,
                adData.title,
                "",
                SdkHelper.decode(new byte[]{}, new byte[]{}),
                adData.appId,
                1,
                ""
            );
            adData.manager.handler.post(new AdRetryTask(adData.callback, 1, 1));
        }
    }

    public final void bindData(JSONObject o, HouseAdListener adItem) {
        // This cast sits outside the try block. A listener that is not an AdData therefore throws
        // to the caller instead of reaching onEmpty().
        this.adData = (AdData) adItem;
        this.setBackgroundColor(Color.parseColor(SdkHelper.decode(new byte[]{}, new byte[]{})));
        try
        {
                // optString yields an empty string for a missing key, so absent fields count as
                // empty in the check below, not as null.
                this.imageUrl =o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{}))  ;
                this.title    =o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{}))   ;
                this.subtitle =o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{}));
                this.trackingId    =o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{}))   ;
                this.expireTime =o.optLong  (SdkHelper.decode(new byte[]{}, new byte[]{}))  ;
                this.clickUrl   =o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{})) ;
                this.downloadUrl=o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{})) ;
                this.packageName=o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{})) ;
                this.extraInfo  =o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{})) ;
                // A missing height defaults to 80dp and a missing scale to 1. The flag is true
                // only when its value is exactly 1.
                this.height     =o.optInt     (SdkHelper.decode(new byte[]{}, new byte[]{}), 80);
                this.scaleFactor=o.optDouble  (SdkHelper.decode(new byte[]{}, new byte[]{}), 1d);
                this.hasFlag    =o.optInt     (SdkHelper.decode(new byte[]{}, new byte[]{}), 0)==1;
                this.content    =o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{}));
                this.openUrl    =o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{}));
                this.failoverUrl =o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{})); 
                this.eventTag    =o.optString  (SdkHelper.decode(new byte[]{}, new byte[]{}));
               
            // Rejects the ad only when packageName, clickUrl, downloadUrl and content are all
            // empty and at least one of openUrl and failoverUrl is empty. Any single one of the
            // first four, or both of the last two, is enough to show it.
            if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(clickUrl) && TextUtils.isEmpty(downloadUrl) && TextUtils.isEmpty(content) && (TextUtils.isEmpty(openUrl) || TextUtils.isEmpty(failoverUrl))) {
                if (adData != null) {
                    SdkHelper.decode(new byte[]{}, new byte[]{});
                    adData.onEmpty();
                }
                return;
            }
           
            // Must run before the close button is added, so that the button is added after the
            // content and drawn on top of it.
            this.buildView(getContext());

            int paddingPx = toPx(3);
            // The close button is a 13dp square with 3dp padding on each side, which leaves a 7dp
            // glyph area, pinned to the top-right corner at 80% opacity.
            int size      = toPx(13);

            CloseButtonView closeButton=new CloseButtonView(getContext());
            closeButton.setAlpha(.8f);
            closeButton.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(size, size);
            lp.gravity            =Gravity.TOP|Gravity.RIGHT;
            closeButton.setOnClickListener(new ActionClickListener(this));

            addView(closeButton, lp);

            // A whole-banner click handler is set only for the image layout. When content is
            // present, the WebView fills the row and no such handler is attached.
            if (TextUtils.isEmpty(content))
            {
                setOnClickListener(new AdEventListener(this));
            }
        }
        catch (Throwable e)
        {
            // Any exception while parsing or building reports the ad as empty, when AdData is
            // present. Views added before the failure stay attached.
            if (adData != null) {
                e.getMessage();
                adData.onEmpty();
            }
        }
    }

  
}
