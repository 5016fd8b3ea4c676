/* Stand-in for the vivo ad SDK's native ad engine: a load hands one text-only material to onADLoaded (the ad service is not rebuilt). */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAdPlugin extends StandInAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAdPlugin(Activity activity, NativeAdParams params, NativeAdListener listener) {
        super(activity, null);
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    protected void onLoadFailed(VivoAdError error) {
        listener.onNoAD(new AdError(error.getMsg()));
    }

    @Override
    protected void onLoaded() {
        ready = false;
        List<NativeResponse> list = new ArrayList<>();
        list.add(new NativeResponse(params.getPositionId(), listener));
        listener.onADLoaded(list);
    }

    @Override
    protected void onClosed() {
        listener.onAdClose();
    }
}
