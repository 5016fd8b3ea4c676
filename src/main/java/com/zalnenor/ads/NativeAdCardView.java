package com.zalnenor.ads;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrera.ads.AdActionListener;
import com.welrera.ads.AdConfig;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.AdEventListener;
import com.welrera.ads.ClickHandler;
import com.welrera.ads.ColorDrawables;
import com.welrera.ads.ImageLoader;
import com.welrera.ads.ReflectionUtils;
import com.welrera.ads.StringDecoder;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Objects;

public final class NativeAdCardView extends FrameLayout {
    public NativeResponse nativeResponse;
    public VivoNativeAdContainer adContainer;
    public View.OnClickListener clickListener;
    public ObjectAnimator animator;
    public boolean isLandscape = false;

    public NativeAdCardView(Context context) {
        super(context);
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int stroke = dpToPx(1);
        int radius = dpToPx(20);
        int strokeColor = Color.parseColor(StringDecoder.xorDecode(new byte[] {}, new byte[] {}));
        final GradientDrawable gradientDrawable = ColorDrawables.solidBackground(Color.parseColor(StringDecoder.xorDecode(new byte[] {}, new byte[] {})));
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        gradientDrawable.setStroke(stroke, strokeColor);
        return gradientDrawable;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isLandscape && animator != null) {
            animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public final void bindAd(NativeResponse nativeResponse, AdEventListener adEventListener) {
        this.nativeResponse = nativeResponse;
        this.clickListener = adEventListener;
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        Context context = getContext();
        int paddingDp = ReflectionUtils.dpToPx(context, 10f);
        // true when there is no image but an icon URL is present
        boolean iconOnly = !(nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0) && !TextUtils.isEmpty(nativeResponse.getIconUrl());
        int buttonMargin = (int) (context.getResources().getDisplayMetrics().density * 50.0f /*控件的 dp 值*/ + 0.5f);
        int screenWidth;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int screenMin = screenWidth > screenHeight ? screenHeight : screenWidth;
        int materialSize = screenMin - dpToPx(30);
        // 构建 内容容器
        adContainer = new VivoNativeAdContainer(context);
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(adContainer, layoutParams);
        // 根布局
        final LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);
        LayoutParams rootLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (isLandscape) {
            rootLayoutParams.setMargins(
                    paddingDp, paddingDp, paddingDp, paddingDp);
        }

        rootLayoutParams.gravity = Gravity.CENTER;
        adContainer.addView(rootLayout, rootLayoutParams);

        // 上层布局，即素材布局
        final FrameLayout materialView = new FrameLayout(this.getContext());
        LinearLayout.LayoutParams materialLayoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        materialLayoutParams.weight = 1.0F;
        materialView.setLayoutParams(materialLayoutParams);
        materialLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        rootLayout.addView(materialView);
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams imgLayoutParams =
                new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        imgLayoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imgLayoutParams);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        materialView.addView(imageView);
        //video view
        NativeVideoView videoView = new NativeVideoView(context);
        FrameLayout.LayoutParams videoViewLayoutParams =
                new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        videoView.setLayoutParams(videoViewLayoutParams);
        materialView.addView(videoView);
        final int materialMode = nativeResponse.getMaterialMode();
        // 注册可点击 View：判断点击素材区域
        if (materialMode == 4
                || materialMode == 5) {
            nativeResponse.registerView(adContainer, adContainer, videoView);
        } else {
            nativeResponse.registerView(adContainer, adContainer);
        }
        // 获取素材示例
        if (materialMode == 4
                || materialMode == 5) {
            // 视频广告
            imageView.setVisibility(GONE);
            videoView.setVisibility(VISIBLE);
            int videoWidth = 0, videoHeight = 0;
            if (isLandscape) {
                // 横版
                videoWidth = (int) (materialSize * 16.0f / 9.0f);
                videoHeight = materialSize;
            } else {
                // 竖版
                videoWidth = materialSize;
                videoHeight = (int) (materialSize * 9.0f / 16.0f);
            }
            materialLayoutParams.width = videoWidth;
            materialLayoutParams.height = videoHeight;
            videoView.start();
        } else {
            imageView.setVisibility(VISIBLE);
            videoView.setVisibility(GONE);
            if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0) {
                final String url = nativeResponse.getImgUrl().get(0);
                Objects.requireNonNull(ImageLoader.getInstance(context));
                ImageLoader.load(imageView, url);

                int materialWidth, materialHeight;
                float ratio = 4f / 3f;
                if (materialMode == 2
                        || materialMode == 4) {
                    // 横版
                    ratio = 3f / 2f;
                } else if (materialMode == 5
                        || materialMode == 6) {
                    // 竖版
                    ratio = 2f / 3f;
                }
                if (isLandscape) {
                    // 横版
                    materialWidth = (int) (materialSize * ratio);
                    materialHeight = materialSize;
                } else {
                    // 竖版
                    materialWidth = materialSize;
                    materialHeight = (int) (materialSize / ratio);
                }
                materialLayoutParams.width = materialWidth;
                materialLayoutParams.height = materialHeight;
            } else if (nativeResponse.getIconUrl() != null) {
                Objects.requireNonNull(ImageLoader.getInstance(context));
                ImageLoader.load(imageView, nativeResponse.getIconUrl());
                materialLayoutParams.width = materialSize;
                materialLayoutParams.height = materialSize;
            }
        }
        // 中间布局 Icon，标题，描述
        final LinearLayout middleLayout = new LinearLayout(context);
        middleLayout.setOrientation(LinearLayout.VERTICAL);
        middleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        middleLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams linearLayoutParams1 =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams1.setMargins(0, dpToPx(10), 0, dpToPx(10));
        rootLayout.addView(middleLayout, linearLayoutParams1);

        if (!iconOnly) {
            final ImageView iconView = new ImageView(context);
            LinearLayout.LayoutParams imageLayoutParams1;
            if (ReflectionUtils.getScreenHeightDp(context) < 360) {
                imageLayoutParams1 =
                        new LinearLayout.LayoutParams(
                                dpToPx(70),
                                dpToPx(70));
            } else {
                imageLayoutParams1 =
                        new LinearLayout.LayoutParams(
                                dpToPx(100),
                                dpToPx(100));
            }
            iconView.setLayoutParams(imageLayoutParams1);

            iconView.setBackgroundColor(Color.TRANSPARENT);
            middleLayout.addView(iconView);
            if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
                Objects.requireNonNull(ImageLoader.getInstance(context));
                ImageLoader.load(iconView, nativeResponse.getIconUrl());
            } else if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0) {
                final String url = nativeResponse.getImgUrl().get(0);
                Objects.requireNonNull(ImageLoader.getInstance(context));
                ImageLoader.load(iconView, url);
            }
        }

        // icon 下方标题、描述信息
        LinearLayout iconBottomLayout = new LinearLayout(context);
        iconBottomLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams iconBottomLayoutLayoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        iconBottomLayoutLayoutParams.setMargins(dpToPx(10), 0, dpToPx(5), 0);
        iconBottomLayoutLayoutParams.weight = 1.0F;
        middleLayout.addView(iconBottomLayout, iconBottomLayoutLayoutParams);
        final String description = nativeResponse.getDesc();
        // 标题
        String title = TextUtils.isEmpty(description) ? nativeResponse.getTitle() : description;
        TextView titleTextView = new TextView(context);
        titleTextView.setTextSize(18);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setText(title);

        LinearLayout.LayoutParams titleLayoutParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        titleTextView.setLayoutParams(titleLayoutParams);
        titleLayoutParams.topMargin = paddingDp;
        titleLayoutParams.gravity = Gravity.CENTER;
        iconBottomLayout.addView(titleTextView);

        String tagText = StringDecoder.xorDecode(new byte[] {}, new byte[] {});
        TextView tagTextView = new TextView(context);
        tagTextView.setTextSize(10);
        tagTextView.setTextColor(Color.WHITE);
        tagTextView.setSingleLine(true);
        tagTextView.setText(tagText);
        tagTextView.setBackgroundColor(Color.BLACK);
        tagTextView.getBackground().setAlpha(60);
        FrameLayout.LayoutParams tagLp =
                new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        tagLp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        materialView.addView(tagTextView, tagLp);

        // 点击按钮
        String downloadBtnText = StringDecoder.xorDecode(new byte[] {}, new byte[] {});
        if (nativeResponse.getAdType() == 2) {
            final int status = nativeResponse.getAPPStatus();
            if (status == 0) {
                downloadBtnText = StringDecoder.xorDecode(new byte[] {}, new byte[] {});
            }
        }
        TextView downloadBtn = new TextView(context);
        downloadBtn.setTextSize(18);
        downloadBtn.setTextColor(Color.WHITE);
        downloadBtn.setSingleLine(true);
        downloadBtn.setGravity(Gravity.CENTER);
        downloadBtn.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = dpToPx(5);
        downloadBtn.setPadding(padding, padding, padding, padding);
        if (TextUtils.isEmpty(downloadBtnText)) {
            downloadBtn.setVisibility(GONE);
        } else {
            downloadBtn.setText(downloadBtnText);
        }
        downloadBtn.setBackground(getDownloadViewGradientDrawable());
        LinearLayout.LayoutParams downloadBtnLayoutParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        downloadBtnLayoutParams.topMargin = paddingDp;
        downloadBtnLayoutParams.leftMargin = buttonMargin;
        downloadBtnLayoutParams.rightMargin = buttonMargin;
        if (isLandscape) {
            downloadBtnLayoutParams.bottomMargin = paddingDp;
        } else {
            downloadBtnLayoutParams.bottomMargin = buttonMargin;
        }
        downloadBtn.setLayoutParams(downloadBtnLayoutParams);
        rootLayout.addView(downloadBtn);

        animator = ReflectionUtils.createShakeAnimator(downloadBtn);
        animator.setRepeatCount(100);

        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, // 按子View测量自身宽度
                FrameLayout.LayoutParams.WRAP_CONTENT); // 按子View测量自身高度
        // 距离顶部和左侧各 5dp
        logoLayoutParams.topMargin = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
        logoLayoutParams.leftMargin = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
        // 靠左上角放置
        logoLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        nativeResponse.bindLogoView(logoLayoutParams);

        AdConfig adConfig = AdConfigHolder.defaultInstance;
        if (adConfig.isAdEnabled() && adConfig.rewardEnabled && adConfig.isAdEnabled() && adConfig.canShowNative(getContext(), 3)) {
            ViewGroup viewGroup = adContainer;
            int size = dpToPx(16);
            CloseButtonFrame closeView = new CloseButtonFrame(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            params.rightMargin = dpToPx(6);
            params.topMargin = dpToPx(6);
            if (clickListener == null) {
                clickListener = new ClickHandler(0);
            }
            closeView.setOnClickListener(clickListener);
            viewGroup.addView(closeView, params);
        } else if (adConfig.isAdEnabled() && adConfig.checkQuota(adConfig.configKey, 3, true)) {
            addCloseButton(adContainer, false);
        } else if (adConfig.isAdEnabled() && !adConfig.secondaryEnabled) {
            ViewGroup viewGroup = adContainer;
            int padding2 = dpToPx(3);
            int size2 = dpToPx(11);
            View closeView2 = new CloseButtonView(getContext());
            closeView2.setPadding(padding2, padding2, padding2, padding2);
            LayoutParams params2 = new LayoutParams(size2, size2);
            params2.gravity = Gravity.TOP | Gravity.RIGHT;
            params2.rightMargin = dpToPx(6);
            params2.topMargin = dpToPx(6);
            if (clickListener == null) {
                clickListener = new ClickHandler(1);
            }
            closeView2.setOnClickListener(clickListener);
            viewGroup.addView(closeView2, params2);
        } else {
            addCloseButton(adContainer, true);
        }
    }

    public final void addCloseButton(VivoNativeAdContainer adContainer, boolean listenClick) {
        int padding = dpToPx(4f);
        int minSize = dpToPx(16f);
        final CloseButtonView closeButton = new CloseButtonView(getContext());
        closeButton.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams iconLayoutParams =
                new FrameLayout.LayoutParams(
                        minSize,
                        minSize
                );
        iconLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        iconLayoutParams.rightMargin = dpToPx(6);
        iconLayoutParams.topMargin = dpToPx(6);
        if (clickListener == null) {
            clickListener = new AdActionListener(2);
        }
        if (listenClick) {
            closeButton.setOnClickListener(clickListener);
        }
        adContainer.addView(closeButton, iconLayoutParams);
    }
}
