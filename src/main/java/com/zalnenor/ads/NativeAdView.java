package com.zalnenor.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrera.ads.ImageLoader;
import com.welrera.ads.ReflectionUtils;
import com.welrera.ads.SdkHelper;
import com.welrera.ads.AdEventListener;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.ColorDrawables;
import com.welrera.ads.AdActionListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

public final class NativeAdView extends VivoNativeAdContainer {


    public View.OnClickListener clickListener;
    public NativeResponse nativeResponse;

    public FrameLayout mediaContainer;
    public RelativeLayout adContainer;

    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWidth = dpToPx(1);
        int corner = dpToPx(5);
        //stroke color
        int strokeColor = Color.parseColor(SdkHelper.xorDecode(new byte[]{},
                new byte[]{}));
        //solid color
        int solidColor = Color.parseColor(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));

        GradientDrawable gd = ColorDrawables.solidBackground(solidColor);
        gd.setCornerRadius(corner);
        gd.setStroke(strokeWidth, strokeColor);
        return gd;
    }

    public NativeAdView(Context context) {
        super(context);
    }

    private int getDefaultHeightDip() {
        return SdkHelper.getDefaultHeightDip();
    }

    public final int dpToPx(float dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public final void addCloseButton(FrameLayout contentView, boolean forceVisible) {
        int horizontalPadding = dpToPx(4);
        int verticalPadding = dpToPx(4);
        int width = dpToPx(16);
        int height = dpToPx(16);
        CloseButtonView childView = new CloseButtonView(getContext());
        childView.setPadding(horizontalPadding, horizontalPadding, verticalPadding, verticalPadding);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        // Top-right placement
        lp.topMargin = lp.rightMargin = dpToPx(6);
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        if (clickListener == null) {
            clickListener = new AdActionListener(0);
        }
        if (forceVisible) {
            childView.setOnClickListener(clickListener);
        }
        contentView.addView(childView, lp);
    }

    public final void bindAd(final NativeResponse nativeResponse,
                        final int actionId,
                        final AdEventListener clickListener
    ) {
        this.nativeResponse = nativeResponse;
        this.clickListener = clickListener;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        Context context = getContext();
        int defaultHeightDp = getDefaultHeightDip();
        int defaultHeight = dpToPx(defaultHeightDp);
        adContainer = new RelativeLayout(context);
        FrameLayout.LayoutParams layoutParamsClose = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsClose.gravity = (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(adContainer, layoutParamsClose);
        mediaContainer = new FrameLayout(context);
        mediaContainer.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams relParams_container = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight);
        relParams_container.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relParams_container.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adContainer.addView(mediaContainer, relParams_container);
        LinearLayout media_header = new LinearLayout(context);
        media_header.setOrientation(LinearLayout.HORIZONTAL);
        media_header.setGravity(Gravity.CENTER_VERTICAL);
        media_header.setBackgroundColor(Color.WHITE);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       int dp = dpToPx(3);
        lp.setMargins(dp, dp, dp, dp);

        mediaContainer.addView(media_header, lp);
        ImageView icon = new ImageView(context);
        LinearLayout.LayoutParams layout_params_icon = new LinearLayout.LayoutParams(defaultHeight, defaultHeight);
        icon.setLayoutParams(layout_params_icon);
        icon.setBackgroundColor(Color.TRANSPARENT);
        media_header.addView(icon);
        NativeVideoView video = new NativeVideoView(context);
        LinearLayout.LayoutParams layout_params_video = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        video.setLayoutParams(layout_params_video);
        media_header.addView(video);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoParams.topMargin = ReflectionUtils.dpToPx(context, 2.0f);
        logoParams.leftMargin = (int) (context.getResources().getDisplayMetrics().density * 2.0f + 0.5f);
        logoParams.gravity = (Gravity.TOP | Gravity.LEFT);
        nativeResponse.bindLogoView(logoParams);
        nativeResponse.registerView(NativeAdView.this, NativeAdView.this);
        final int materialMode = nativeResponse.getMaterialMode();
        // Material modes 4 and 5 are shown in the video view, all others as an image
        if (materialMode != 4 && materialMode != 5) {
            icon.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0) {
                String imgUrl = nativeResponse.getImgUrl().get(0);
                ImageLoader.getInstance(context).loadInto(icon, imgUrl);
                icon.setScaleType(ImageView.ScaleType.FIT_XY);
                //auto resize media
                layout_params_icon.height = defaultHeight;
                layout_params_icon.width=(int)(defaultHeight*1.5f);
            } else if (nativeResponse.getIconUrl() != null) {
                ImageLoader.getInstance(context).loadInto(icon, nativeResponse.getIconUrl());
            }
        } else {
            //start play video
            icon.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            //auto resize media
            int mw = (int)(defaultHeight * 16 / 9f);
            layout_params_video.width = mw;
            layout_params_video.height = defaultHeight;
            nativeResponse.registerView(NativeAdView.this, NativeAdView.this, video);
            video.start();

        }
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        media_header.addView(ll, linearLayoutParams);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linear_layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linear_layout_params.setMargins(dpToPx(6), 0, dpToPx(5), 0);
        linear_layout_params.weight = 1.0f;
        ll.addView(linearLayout, linear_layout_params);
        TextView title = new TextView(context);
        title.setTextSize(14);
        title.setTextColor(Color.BLACK);
        title.setText(nativeResponse.getTitle());
        LinearLayout.LayoutParams layout_params_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        title.setLayoutParams(layout_params_title);
        linearLayout.addView(title);
        TextView desc = new TextView(context);
        desc.setTextSize(10);
        desc.setTextColor(Color.GRAY);
        desc.setText(nativeResponse.getDesc());
        LinearLayout.LayoutParams layout_params_desc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_params_desc.topMargin = dpToPx(2);
        desc.setLayoutParams(layout_params_desc);
        linearLayout.addView(desc);

        int chevronSize = getDefaultHeightDip() <= 80 ? getDefaultHeightDip() : 80;
        int chevronPx = dpToPx(chevronSize / 2);
        LinearLayout.LayoutParams chevronParams = new LinearLayout.LayoutParams(chevronPx, chevronPx);
        chevronParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        chevronParams.rightMargin = dpToPx(10);
        ll.addView(new ChevronView(context), chevronParams);

        TextView privacy = new TextView(context);
        privacy.setTextSize(8);
        privacy.setTextColor(Color.GRAY);
        privacy.setSingleLine(true);
        privacy.setText(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        FrameLayout.LayoutParams layout_params_privacy = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layout_params_privacy.gravity = (Gravity.BOTTOM | Gravity.RIGHT);
        layout_params_privacy.rightMargin = dpToPx(9);
        layout_params_privacy.bottomMargin = dpToPx(3);
        privacy.setLayoutParams(layout_params_privacy);
        mediaContainer.addView(privacy);
        if (AdConfigHolder.defaultInstance.isAdEnabled() && AdConfigHolder.defaultInstance.rewardEnabled && AdConfigHolder.defaultInstance.isAdEnabled() && AdConfigHolder.defaultInstance.canShowNative(getContext(), 1)) {
            int size = dpToPx(16);
            CloseButtonFrame close = new CloseButtonFrame(getContext());
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(size, size);
            layoutParams2.gravity = (Gravity.TOP | Gravity.RIGHT);
            // Top-right placement
            layoutParams2.topMargin = layoutParams2.rightMargin = dpToPx(6);
            if (this.clickListener == null) {
                this.clickListener = new AdActionListener(5);
            }
            close.setOnClickListener(this.clickListener);
            mediaContainer.addView(close, layoutParams2);
        } else if (AdConfigHolder.defaultInstance.isAdEnabled() && AdConfigHolder.defaultInstance.checkQuota(AdConfigHolder.defaultInstance.quotaKey, 1, true)) {
            addCloseButton(mediaContainer, false);
        } else if (AdConfigHolder.defaultInstance.isAdEnabled() && !AdConfigHolder.defaultInstance.secondaryEnabled) {
            int size = dpToPx(2);
            int size2 = dpToPx(10);
            CloseButtonView iconCloseView = new CloseButtonView(getContext());
            iconCloseView.setPadding(size, size, size, size);
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(size2, size2);
            // Top-right placement
            layoutParams3.topMargin = layoutParams3.rightMargin = dpToPx(6);
            layoutParams3.gravity = Gravity.TOP | Gravity.RIGHT;
            if (this.clickListener == null) {
                this.clickListener = new AdActionListener(3);
            }
            iconCloseView.setOnClickListener(this.clickListener);
            mediaContainer.addView(iconCloseView, layoutParams3);
        } else {
            addCloseButton(mediaContainer, true);
        }
        Context ct = getContext();
        View container = adContainer;
        try {
            ViewGroup.LayoutParams lpx = container.getLayoutParams();
            if (lpx == null) {
                lpx = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(lpx);
            }
            DisplayMetrics displayMetrics = ct.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = ReflectionUtils.getRealScreenHeight(ct);
            if (widthPixels > heightPixels) {
                widthPixels = heightPixels;
            }
            int computeHeight = AdConfigHolder.defaultInstance.heightProvider.computeHeight(ct, actionId);

            lpx.width = widthPixels;
            lpx.height = computeHeight;
        } catch (Throwable th) {
        }
    }
}
