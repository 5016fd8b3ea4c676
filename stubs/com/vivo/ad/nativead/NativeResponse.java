/* Stand-in for the vivo ad SDK's native ad material: no images are fetched, so the material is text only; a registered view reports shown when attached and clicked when tapped (the ad service is not rebuilt). */
package com.vivo.ad.nativead;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    private final String positionId;
    private final NativeAdListener listener;
    private boolean shown;

    public NativeResponse(String positionId, NativeAdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    /**
     * Every ad gets this same fixed title and its position id as description, where the SDK
     * returns the loaded ad's own text.
     */
    public String getTitle() {
        return "广告";
    }

    public String getDesc() {
        return positionId;
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImgUrl() {
        return new ArrayList<>();
    }

    public int getMaterialMode() {
        return -1;
    }

    public int getAdType() {
        return 1;
    }

    public int getAPPStatus() {
        return 0;
    }

    /**
     * Empty here; the SDK places its ad logo with these layout params.
     */
    public void bindLogoView(FrameLayout.LayoutParams params) {
    }

    public void registerView(VivoNativeAdContainer container, View clickView) {
        registerView(container, clickView, null);
    }

    public void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
        if (clickView != null) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(NativeResponse.this);
                }
            });
        }
        if (videoView != null) {
            videoView.start();
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    listener.onAdShow(NativeResponse.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
