/*
 * Stand-in for the vivo ad SDK's ad engine (the ad service is not rebuilt). No network: a load
 * reports ready on the main looper; a show puts a plain placeholder ad (one solid colour, with a
 * close button reading 关闭) on the activity; its close reports closed, a tap on it clicked where
 * the format reports clicks. Only a test's own call to
 * failNextLoad() makes the next load fail.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public abstract class StandInAd {
    public static final int ERROR_NO_AD = 402114;
    private static int pendingFailures = 0;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Context context;
    protected final AdParams params;
    protected boolean ready;
    protected boolean destroyed;
    protected View adView;

    protected StandInAd(Context context, AdParams params) {
        this.context = context;
        this.params = params;
    }

    /** Makes the next load of any format fail; only tests call it. */
    public static synchronized void failNextLoad() {
        pendingFailures++;
    }

    private static synchronized boolean takeFailure() {
        if (pendingFailures > 0) {
            pendingFailures--;
            return true;
        }
        return false;
    }

    protected final void load() {
        final boolean fail = takeFailure();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (fail) {
                    ready = false;
                    onLoadFailed(new VivoAdError(ERROR_NO_AD, "no ad fill"));
                } else {
                    ready = true;
                    onLoaded();
                }
            }
        });
    }

    protected abstract void onLoadFailed(VivoAdError error);

    protected abstract void onLoaded();

    /** Called when the close button of the shown placeholder is pressed. */
    protected abstract void onClosed();

    /** Called when the shown placeholder itself is tapped; formats that report clicks override it. */
    protected void onClicked() {
    }

    /** A solid placeholder with a close button; pressing it removes the view and calls onClosed. */
    protected final View createPlaceholder(Context ctx, int color) {
        FrameLayout view = new FrameLayout(ctx);
        view.setBackgroundColor(color);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked();
            }
        });
        Button close = new Button(ctx);
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.WHITE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAdView();
                onClosed();
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        adView = view;
        return view;
    }

    /** Puts a placeholder on the activity; false when nothing is loaded. */
    protected final boolean showOn(Activity activity, int color, FrameLayout.LayoutParams lp) {
        if (!ready || destroyed || activity == null) {
            return false;
        }
        ready = false;
        View view = createPlaceholder(activity, color);
        activity.addContentView(view, lp);
        return true;
    }

    protected final void removeAdView() {
        View view = adView;
        adView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        removeAdView();
    }

    public int getPrice() {
        return -1;
    }

    public String getPriceLevel() {
        return "";
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int reason, int winPrice, int winBidder, String winBidderName) {
    }

    protected static FrameLayout.LayoutParams fullScreen() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
