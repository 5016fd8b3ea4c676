/*
 * Builds a draggable ad tile from JSON and moves its enclosing DragPopupWindow when the user drags
 * it. bindAd reads the ad fields and reports a failure and stops if no target is present.
 * Otherwise it lays out either a WebView or an ImageView with a label, adds a close button and
 * reports success. onInterceptTouchEvent takes the gesture from child views once movement passes
 * the touch slop. onTouchEvent then adds each movement delta to the popup's offsets, and both
 * handlers share the downX and downY reference point.
 */
package com.zalnenor.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrera.ads.ActionClickListener;
import com.welrera.ads.AdEventListener;
import com.welrera.ads.AdHolder;
import com.welrera.ads.HouseAdListener;
import com.welrera.ads.AdRetryTask;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.ColorDrawables;
import com.welrera.ads.DragPopupWindow;
import com.welrera.ads.ImageLoader;
import com.welrera.ads.NativeAdHolder;
import com.welrera.ads.NativeLoadListener;
import com.welrera.ads.ReflectionUtils;
import com.welrera.ads.SdkHelper;

import org.json.JSONObject;

public final class DragAdView extends BaseAdView {
    public static final int MODE = 0;

    public double scale;
    /**
     * Raw value from the ad data, 80 by default; readers go through getSizeDp, which clamps it to
     * 60..150.
     */
    public int sizeDp;    // 广告大小边长dp
    public long durationMillis;

    public String iconUrl;  // 广告图标url
    public String linkUrl;
    public String landingUrl;
    public String subtitle;
    public String appName;
    public String packageName;
    public String contentHtml;
    public String secondaryUrl;
    public String tertiaryUrl;
    public String extraUrl;

    public boolean useWebView = false;

    public ActionClickListener clickListener;
    public AdHolder dragListener;
    public NativeLoadListener nativeLoadListener;

    public float downX;
    public float downY;
    public boolean dragging = false;
    /**
     * The system's scaled touch slop in pixels; movement below it on both axes is not treated as a
     * drag.
     */
    public final float touchSlop;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DragAdView(Activity context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Builds a rounded rectangle background with a 1dp border and 5dp corners, decoding and
     * parsing both colors on every call.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWidth = toPx(1); // 1dp 边框宽度
        int roundRadius = toPx(5); // 5dp 圆角半径
        int strokeColor = Color.parseColor(SdkHelper.xorDecode(new byte[] {}, new byte[] {})); // 边框颜色
        int fillColor = Color.parseColor(SdkHelper.xorDecode(new byte[] {}, new byte[] {})); // 内部填充颜色

        GradientDrawable gradientDrawable = ColorDrawables.solidBackground(fillColor);
        gradientDrawable.setCornerRadius(roundRadius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    /**
     * 广告大小边长dp
     * */
    public int getSizeDp() {
        // Clamps to 60..150: 40 gives 60, 200 gives 150, 100 stays 100.
        return sizeDp <= 60 ? 60 : (sizeDp >= 150 ? 150 : sizeDp);
    }

    public double getScale() {
        // A missing, zero or negative ratio is replaced by 1 in the field itself, so the width
        // falls back to the height.
        if (scale <= 0) {
            scale = 1;
        }
        return scale;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The coordinates are truncated to whole pixels here but not in the move handling,
                // so the first drag delta may include a sub-pixel remainder.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float xDiff = Math.abs(event.getRawX() - downX);
                final float yDiff = Math.abs(event.getRawY() - downY);
                // 手指在控件上滑动，拦截事件，不让子View处理Touch事件，由自己处理
                if (xDiff >= touchSlop || yDiff >= touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press that reaches this view clears the drag state of the previous
                // gesture.
                dragging = false;
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 表示手指在控件上滑动
                final float xDiff = event.getRawX() - downX;
                final float yDiff = event.getRawY() - downY;
                // For example, with a slop of 8, a press at (100,200) and a move to (112,205)
                // gives xDiff 12, so the popup shifts by (12,5). The reference then becomes
                // (112,205), so each later move adds only its own increment.
                if (Math.abs(xDiff) >= touchSlop || Math.abs(yDiff) >= touchSlop) {
                    dragging = true;
                    downX = event.getRawX();
                    downY = event.getRawY();
                    // 同时修改父布局（DragPopupWindow）的位置
                    if (dragListener != null) {
                        // The listener must be a NativeAdHolder, or this cast throws; the popup's
                        // offsets accumulate across moves before update is called.
                        DragPopupWindow window = ((NativeAdHolder) dragListener).popupWindow;
                        window.offsetX += xDiff;
                        window.offsetY += yDiff;
                        window.update(window.offsetX, window.offsetY, -1, -1);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Once dragging is true, the short-circuit skips super.onTouchEvent, so releasing after a
        // drag does not also count as a click on the tile.
        return dragging || super.onTouchEvent(event);
    }

    public void setDragListener(AdHolder listener) {
        dragListener = listener;
    }

    @Override
    public final int toPx(float dpValue) {
        Context context = getContext();
        // Truncates rather than rounds; e.g. 13dp at density 2.75 is 35.75, which becomes 35.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public final void bindAd(JSONObject adData, HouseAdListener adItem) {
        // adItem must be a NativeLoadListener, or this cast throws before any field is read.
        nativeLoadListener = (NativeLoadListener) adItem;
        // optString returns an empty string for absent keys, so the emptiness checks below also
        // cover keys missing from the data.
        iconUrl = adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {})); // 广告图标url
        adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
        adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
        subtitle = adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
        durationMillis = adData.optLong(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
        linkUrl = adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
        packageName = adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {})); // app包名
        landingUrl = adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
        appName = adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));

        sizeDp = adData.optInt(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), 80); // 广告大小边长dp
        scale = adData.optDouble(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), 1.0F); // 比例（宽 :高）
        // Only the integer 1 counts as true; absent keys and any other number leave it false.
        useWebView = adData.optInt(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), 0) == 1;
        contentHtml = adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
        secondaryUrl = adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
        tertiaryUrl = adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
        extraUrl = adData.optString(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));

        // Fails only when the landing URL, link URL, package name and HTML are all empty and at
        // least one of the secondary and tertiary URLs is empty. So data holding only secondaryUrl
        // fails, while data holding both secondary and tertiary URLs proceeds.
        if (TextUtils.isEmpty(landingUrl) && TextUtils.isEmpty(linkUrl) && TextUtils.isEmpty(packageName) && TextUtils.isEmpty(contentHtml)
                && (TextUtils.isEmpty(secondaryUrl) || TextUtils.isEmpty(tertiaryUrl))
        ) {
            // 上报加载失败
            if (nativeLoadListener != null) {
                SdkHelper.xorDecode(new byte[] {}, new byte[] {});
                // Reports the failure with code 3 and posts an AdRetryTask with code 3 on the ad
                // manager's handler. The method then returns before any view is added.
                AdConfigHolder.defaultInstance.reportEvent(nativeLoadListener.activity, nativeLoadListener.packageName, nativeLoadListener.title, "", SdkHelper.xorDecode(new byte[] {}, new byte[] {}), nativeLoadListener.appId, 3, "");
                nativeLoadListener.adManager.handler.post(new AdRetryTask(nativeLoadListener.callback, 3, 1));
            }
            return;
        }

        // 1. 设置layout
        final FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rootLayoutParams.gravity = Gravity.CENTER;
        setLayoutParams(rootLayoutParams);

        Context context = getContext();
        LinearLayout linearLayout0 = new LinearLayout(context);
        addView(linearLayout0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 1.1 设置图片/WebView layout
        LinearLayout webviewLayout = new LinearLayout(context);
        webviewLayout.setOrientation(LinearLayout.HORIZONTAL);
        webviewLayout.setGravity(Gravity.CENTER);
        webviewLayout.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayoutParams.gravity = Gravity.CENTER;
        ReflectionUtils.dpToPx(context, 3.0F);
        addView(webviewLayout, contentLayoutParams);

        if (!TextUtils.isEmpty(contentHtml)) {
            // Height comes from the clamped size and width from height times scale; e.g. 80dp at
            // density 2 with scale 1.5 gives 160 x 240 pixels.
            int heightPx = toPx(getSizeDp());
            int widthPx = (int) (heightPx * getScale());

            WebView webView = SdkHelper.createWebView(context, nativeLoadListener);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widthPx, heightPx);
            webView.setLayoutParams(layoutParams);
            webviewLayout.addView(webView);
            // 直接显示创意类
            if (contentHtml.startsWith(SdkHelper.xorDecode(new byte[] {}, new byte[] {})) || contentHtml.startsWith(SdkHelper.xorDecode(new byte[] {}, new byte[] {}))) {
                webView.loadUrl(contentHtml);
            } else {
                webView.loadDataWithBaseURL(null, contentHtml, SdkHelper.xorDecode(new byte[] {}, new byte[] {}), SdkHelper.xorDecode(new byte[] {}, new byte[] {}), null);
            }
        } else {
            // 2. 将内容放在LinearLayout容器中
            int heightPx = toPx(getSizeDp());
            int widthPx = (int) (heightPx * getScale());
            // 2.1 原生图片
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(widthPx, heightPx);
            imageLayoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageLayoutParams);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            webviewLayout.addView(imageView);
            // 图片加载
            ImageLoader loader = ImageLoader.getInstance(context);
            loader.load(imageView, iconUrl);

            // 3. 文字标签样式
            TextView labelTextView = new TextView(context);
            labelTextView.setTextSize(10);
            labelTextView.setTextColor(Color.WHITE);
            labelTextView.setSingleLine(true);
            labelTextView.setText(SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
            labelTextView.setBackgroundColor(Color.argb(100, 0, 0, 0));
            // 3.1 设置标签的LayoutParams，并设置View居右下角
            FrameLayout.LayoutParams labelTextViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            labelTextViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            labelTextViewLayoutParams.rightMargin = toPx(6);
            labelTextViewLayoutParams.bottomMargin = toPx(3);
            labelTextView.setLayoutParams(labelTextViewLayoutParams);
            // 4. 容器绑定标签
            addView(labelTextView);
        }

        // 4.2. 关闭按钮样式
        int closePadding = toPx(3);
        int closeSize = toPx(13);
        final View closeButton = new CloseButtonView(getContext());
        closeButton.setPadding(closePadding, closePadding, closePadding, closePadding);
        FrameLayout.LayoutParams closeButtonLayoutParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeButtonLayoutParams.topMargin = closeButtonLayoutParams.rightMargin = toPx(5);
        closeButtonLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // 4.3 事件绑定处理
        if (clickListener == null) {
            clickListener = new ActionClickListener(this);
        }
        closeButton.setOnClickListener(clickListener);
        addView(closeButton, closeButtonLayoutParams);
        // The whole tile only becomes clickable for image ads; HTML ads get no tile click listener
        // here.
        if (TextUtils.isEmpty(contentHtml)) {
            setOnClickListener(new AdEventListener(this));
        }
        // 上报加载成功
        if (nativeLoadListener != null) {
            // The success report uses code 1, and a matching AdRetryTask with code 1 is posted on
            // the ad manager's handler.
            AdConfigHolder.defaultInstance.reportEvent(nativeLoadListener.activity, nativeLoadListener.packageName, nativeLoadListener.title, "", SdkHelper.xorDecode(new byte[] {}, new byte[] {}), nativeLoadListener.appId, 1, "");
            nativeLoadListener.adManager.handler.post(new AdRetryTask(nativeLoadListener.callback, 1, 1));
        }
    }
}
