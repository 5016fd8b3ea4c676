package com.zalnenor.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrera.ads.ActionClickListener;
import com.welrera.ads.AdActionListener;
import com.welrera.ads.AdMarker;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.ClickHandler;
import com.welrera.ads.ColorDrawables;
import com.welrera.ads.DelegateHolder;
import com.welrera.ads.DragPopupWindow;
import com.welrera.ads.ImageLoader;
import com.welrera.ads.ReflectionUtils;
import com.welrera.ads.StringDecoder;
import com.welrera.ads.AdConfig;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

public final class DraggableAdView extends VivoNativeAdContainer {
    public final float touchSlop;
    public View.OnClickListener closeClickListener;
    public NativeResponse nativeResponse;
    public AdMarker dragListener;
    public float lastRawX;
    public boolean isDragging = false;
    public float lastRawY;
    public static int defaultHeightDip = 65;
    public static int mode;

    public DraggableAdView(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void bindAd(NativeResponse nativeResponse, ActionClickListener listener) {
        this.nativeResponse = nativeResponse;
        this.closeClickListener = listener;

        Context context = getContext();

        // ── Outer frame ──
        FrameLayout rootFrame = new FrameLayout(context);
        rootFrame.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.CENTER;
        addView(rootFrame, frameParams);

        // ── Image size, clamped to 65..300 dip ──
        int iconSizePx = dipToPx(getDefaultHeightDip());

        // ── Thumbnail ImageView ──
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(iconSizePx, iconSizePx);
        imgLp.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imgLp);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        rootFrame.addView(imageView);

        // ── Video player ──
        NativeVideoView videoHost = new NativeVideoView(context);
        FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        videoHost.setLayoutParams(videoLp);
        rootFrame.addView(videoHost);

        // Logo positioning — top-left
        FrameLayout.LayoutParams logoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoLp.topMargin = ReflectionUtils.dpToPx(context, 2.0f);
        logoLp.leftMargin = (int) ((context.getResources().getDisplayMetrics().density * 2.0f) + 0.5f);
        logoLp.gravity = Gravity.TOP | Gravity.LEFT;
        this.nativeResponse.bindLogoView(logoLp);

        // Register click views
        this.nativeResponse.registerView(this, this);

        // ── Branch: video vs. plain image ──
        int materialMode = this.nativeResponse.getMaterialMode();
        if (materialMode == 4 || materialMode == 5) {
            imageView.setVisibility(GONE);
            videoHost.setVisibility(VISIBLE);

            // 16:9 relative to the image height
            videoLp.width = (int) ((16 * iconSizePx) / 9.0f);
            videoLp.height = iconSizePx;

            this.nativeResponse.registerView(this, this, videoHost);
            videoHost.start();
        } else {
            imageView.setVisibility(VISIBLE);
            videoHost.setVisibility(GONE);

            if (this.nativeResponse.getImgUrl() != null && this.nativeResponse.getImgUrl().size() > 0) {
                ImageLoader.getInstance(context).loadImage(imageView, this.nativeResponse.getImgUrl().get(0));

                // width = 1.5 × height
                imgLp.width = (int) (iconSizePx * 1.5f);
                imgLp.height = iconSizePx;

                // Scale type: FIT_XY (fill, no crop)
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (this.nativeResponse.getIconUrl() != null) {
                ImageLoader.getInstance(context).loadImage(imageView, this.nativeResponse.getIconUrl());
            }
        }

        // ── Small overlay TextView (bottom-right) ──
        TextView tagView = new TextView(context);
        tagView.setTextSize(8.0f);
        tagView.setTextColor(Color.WHITE);
        tagView.setSingleLine(true);
        byte[] encodedTag = {};
        byte[] keyTag = {};
        tagView.setText(StringDecoder.decode(encodedTag, keyTag));
        tagView.setBackgroundColor(Color.argb(0x50, 0x00, 0x00, 0x00));
        FrameLayout.LayoutParams tagLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tagLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        tagLp.rightMargin = dipToPx(3.0f);
        tagLp.bottomMargin = dipToPx(3.0f);
        tagView.setLayoutParams(tagLp);
        addView(tagView);

        // ── Close button (top-right) ──
        AdConfig config = AdConfigHolder.defaultInstance;

        if (config.isAdEnabled() && config.rewardEnabled && config.isAdEnabled() && config.canShowNative(getContext(), 9)) {
            int sizePx = dipToPx(16.0f);
            CloseButtonFrame closeBtn = new CloseButtonFrame(getContext());
            FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(sizePx, sizePx);
            closeLp.gravity = Gravity.RIGHT | Gravity.TOP;
            closeLp.topMargin = dipToPx(6.0f);
            closeLp.rightMargin = dipToPx(6.0f);
            if (this.closeClickListener == null) {
                this.closeClickListener = new ClickHandler(2);
            }
            closeBtn.setOnClickListener(this.closeClickListener);
            addView(closeBtn, closeLp);

        } else if (config.isAdEnabled() && config.checkQuota(config.quotaKey, 91, true)) {
            addCloseButton(this, false);

        } else if (config.isAdEnabled() && !config.secondaryEnabled) {
            int paddingPx = dipToPx(2.0f);
            int sizePx2 = dipToPx(11.0f);
            CloseButtonView smallCloseBtn = new CloseButtonView(getContext());
            smallCloseBtn.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            FrameLayout.LayoutParams closeLp2 = new FrameLayout.LayoutParams(sizePx2, sizePx2);
            closeLp2.topMargin = dipToPx(2.0f);
            closeLp2.rightMargin = dipToPx(2.0f);
            closeLp2.gravity = Gravity.RIGHT | Gravity.TOP;
            if (this.closeClickListener == null) {
                this.closeClickListener = new AdActionListener(1);
            }
            smallCloseBtn.setOnClickListener(this.closeClickListener);
            addView(smallCloseBtn, closeLp2);

        } else {
            addCloseButton(this, true);
        }

        // ── Final layout params: centered ──
        FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerLp.gravity = Gravity.CENTER;
        setLayoutParams(containerLp);
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWidth = this.dipToPx(1.0F);
        int cornerRadius = this.dipToPx(5.0F);
        int strokeColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        GradientDrawable drawable = ColorDrawables.solidBackground(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public final void addCloseButton(DraggableAdView draggableAdView, boolean listenClick) {
        int padding = dipToPx(4.0f);
        int size = dipToPx(16.0f);
        CloseButtonView cv = new CloseButtonView(getContext());
        cv.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.rightMargin = dipToPx(2.0f);
        layoutParams.topMargin = dipToPx(2.0f);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        if (this.closeClickListener == null) {
            this.closeClickListener = new AdActionListener(4);
        }
        if (listenClick) {
            cv.setOnClickListener(this.closeClickListener);
        }
        draggableAdView.addView(cv, layoutParams);
    }

    public void setDragListener(AdMarker listener) {
        this.dragListener = listener;
    }

    private int getDefaultHeightDip() {
        int i = defaultHeightDip;
        if (i <= 65) {
            return 65;
        }
        if (i >= 300) {
            return 300;
        }
        return i;
    }

    public final int dipToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getContext().getResources().getDisplayMetrics());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastRawX = (float) ((int) motionEvent.getRawX());
                this.lastRawY = (float) ((int) motionEvent.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(motionEvent.getRawX() - this.lastRawX) >= this.touchSlop || Math.abs(motionEvent.getRawY() - this.lastRawY) >= this.touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        float dx;
        float dy;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.isDragging = false;
                this.lastRawX = (float) ((int) motionEvent.getRawX());
                this.lastRawY = (float) ((int) motionEvent.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                dx = motionEvent.getRawX() - this.lastRawX;
                dy = motionEvent.getRawY() - this.lastRawY;
                if (Math.abs(dx) >= this.touchSlop || Math.abs(dy) >= this.touchSlop) {
                    this.isDragging = true;
                    this.lastRawX = motionEvent.getRawX();
                    this.lastRawY = motionEvent.getRawY();
                    AdMarker listener = this.dragListener;
                    if (listener != null) {
                        // Move the hosting popup window by the drag delta
                        DragPopupWindow window = ((DelegateHolder) listener).popupWindow;
                        window.update(window.offsetX = (int) (window.offsetX + dx), window.offsetY = (int) (window.offsetY + dy), -1, -1);
                    }
                }
                break;
        }
        if (this.isDragging) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }
}
