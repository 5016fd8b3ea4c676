package com.zalnenor.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class TransparentFrameLayout extends FrameLayout {
	public TransparentFrameLayout(Context context) {
		super(context);
	}

	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);
	}
}
