package com.welrera.ads;

import android.app.Activity;

import com.android.gs.mad.AdCallback;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Reward-video listener: shows the ad as soon as it is ready; 8 when the reward is earned.
 */
public final class RewardVideoAdListener extends AdShowListener implements UnifiedVivoRewardVideoAdListener {

    public RewardVideoAdListener(int errorCount, Activity activity, AdCallback callback, AdConfig config, String reportId,
            boolean splash, String[] posIds) {
        super(errorCount, activity, callback, config, reportId, splash, posIds);
    }

    @Override
    protected void show() {
        config.rewardVideoAd.showAd(activity);
    }

    @Override
    public void onRewardVerify() {
        report(8, "");
    }
}
