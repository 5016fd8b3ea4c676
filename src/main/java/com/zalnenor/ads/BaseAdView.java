/*
 * Base frame for ad views that gives subclasses a dp-to-pixel helper and a static way to open a
 * URL in WebViewActivity.
 */
package com.zalnenor.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.welrera.ads.SdkHelper;
import com.vivo.mobad.activity.WebViewActivity;

public abstract class BaseAdView extends FrameLayout {
    public BaseAdView(Context context) {
        super(context);
    }

    /**
     * The URL goes in as an extra whose key comes from SdkHelper.xorDecode. Any Throwable from
     * building or starting the intent is swallowed, so a failed launch returns with no signal.
     */
    public static void openWebView(Context context, String url) {
        try {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(SdkHelper.xorDecode(new byte[]{}, new byte[]{}), url);
            context.startActivity(intent);
            // Only an Activity can override its transition. Zero for both resource IDs means no
            // enter or exit animation.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The cast truncates toward zero: 10 dp at density 2.625 gives 26.25, returned as 26.
     */
    public int toPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, this.getContext().getResources().getDisplayMetrics());
    }
}
