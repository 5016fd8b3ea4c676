package com.welrera.ads;

import android.content.Context;

import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;

public abstract class VideoFrameBase extends ViewContainer<UGFrameLayout> {
    public VideoFrameBase(Context context) {
        super(context);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void dispatchEvent(String event, String args) {
        super.dispatchEvent(event, args);
        // Any other event name falls through silently after the base handling.
        switch (event) {
            case "onVideoProgress":
            case "onVideoFinish":
            case "onVideoPlay":
            case "onVideoResume":
            case "onVideoPause":
                sendEvent(event, args);
                break;
        }
    }
}
