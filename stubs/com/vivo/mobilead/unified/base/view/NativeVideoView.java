/* Stand-in for the vivo ad SDK's native video view (the ad service is not rebuilt): shows a solid colour. */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class NativeVideoView extends FrameLayout {
    private boolean playing;

    public NativeVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void start() {
        playing = true;
    }
}
