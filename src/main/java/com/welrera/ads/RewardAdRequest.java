package com.welrera.ads;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

/**
 * Reward-video load: takes the position id from the cached server config (the caller's id when
 * there is none), loads the video and shows it when ready; its results (1, 4, 2, 8 reward, 3)
 * go to the reward proxy, a config failure to the cache proxy.
 */
public final class RewardAdRequest implements StringCallback {
    public final AdConfig config;
    public final String adId;
    public final String key;
    public final AdTarget cacheTarget;
    public final Activity activity;
    public final AdTarget rewardTarget;
    public final ResultDeduplicator callback;

    public RewardAdRequest(AdConfig config, String adId, String key, AdTarget cacheTarget, Activity activity,
                           AdTarget rewardTarget, ResultDeduplicator callback) {
        this.config = config;
        this.adId = adId;
        this.key = key;
        this.cacheTarget = cacheTarget;
        this.activity = activity;
        this.rewardTarget = rewardTarget;
        this.callback = callback;
    }

    @Override
    public final void onResult(String body) {
        try {
            AdParams params = new AdParams.Builder(AdConfig.positionFrom(body, adId)).setWxAppid(config.wxAppId).build();
            RewardVideoAdListener listener = new RewardVideoAdListener(0, activity, rewardTarget, config, "", false,
                    new String[]{params.getPositionId()});
            config.rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, params, listener);
            config.rewardVideoAd.loadAd();
        } catch (Throwable e) {
            cacheTarget.result(3, "");
        }
    }
}
