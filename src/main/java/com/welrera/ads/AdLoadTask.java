/*
 * Turns a JSON ad-configuration response into one ad load. The task is built with an AdConfig, a
 * placement id, an ad type, an activity and a callback, then handed over as a StringCallback.
 * onResult parses the response and refreshes one of the AdConfig's shared ItemRotation objects
 * from an id in the response. It then prunes item types the current state does not allow, takes
 * the next item and starts the matching loader, passing the callback on to the listener it builds.
 * Parse failures and cases with nothing to load report result code 3, apart from the gated retry
 * path in handleResponse.
 */
package com.welrera.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mad.AdCallback;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.json.JSONObject;

public final class AdLoadTask implements StringCallback {
    // Selects which response handler onResult uses.
    public final int mode;
    /**
     * Shared manager whose rotations, flagEnabled and loader methods both handlers use; responses
     * change its state, so concurrent tasks on one AdConfig affect each other.
     */
    public final AdConfig adManager;
    /**
     * Placement id, used as the last-resort config id when the response supplies none.
     */
    public final String posId;
    /**
     * Compared with decoded names to pick the rotation and to decide which item types are pruned.
     */
    public final String adType;
    public final Activity activity;
    /**
     * Handed to every listener and loader, and given code 3 when no ad is started.
     */
    public final AdCallback callback;

    /**
     * Both switch branches assign the same fields, so mode matters only in onResult: 0 selects
     * handleResponse, and any other value selects the inline handler there.
     */
    public AdLoadTask(AdConfig adManager, String posId, String adType, Activity activity, AdCallback callback, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.adManager = adManager;
                this.posId = posId;
                this.adType = adType;
                this.activity = activity;
                this.callback = callback;
                break;
            }
            default: {
                this.adManager = adManager;
                this.posId = posId;
                this.adType = adType;
                this.activity = activity;
                this.callback = callback;
            }
        }
    }


    /**
     * Handler for mode 0: derives a config id, feeds it to the rotation chosen by adType and
     * starts the next item's ad. Any Throwable, including JSON errors and exceptions thrown
     * synchronously by the loaders, lands in the catch block.
     */
    private void handleResponse(String jsonString) {
        try {
            // An empty response is turned into an exception so that the catch block does both the
            // notify and the report.
            if (TextUtils.isEmpty(jsonString)) {
                String message = ReflectionUtils.decodeString(new byte[]{}, new byte[]{});
                throw new Exception(message);
            }

            JSONObject json = new JSONObject(jsonString);
            // optInt yields 0 for a missing key, and load 0 means no ad is started even when an
            // item is available.
            int load = json.optInt(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            String adId = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            int showIndex = json.optInt(StringCrypt.xorDecode(new byte[]{}, new byte[]{}), 0);
            json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}), "");
            String reportId = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            // The current flag is the default, so a missing key leaves flagEnabled unchanged, and
            // only a value of exactly 1 enables it.
            int currentFlag = this.adManager.flagEnabled ? 1 : 0;
            this.adManager.flagEnabled = json.optInt(StringCrypt.xorDecode(new byte[]{}, new byte[]{}), currentFlag) == 1;
            String fb = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            // With fb empty, fallback is posId and id is adId; with fb "y" and adId "x", id is "y"
            // and fallback is "x"; if the chosen id is empty, posId is used.
            String fallback = TextUtils.isEmpty(fb) ? this.posId : adId;
            String id = TextUtils.isEmpty(fb) ? adId : fb;
            id = TextUtils.isEmpty(id) ? this.posId : id;
            // defaultRotation is kept when adType matches none of the seven decoded names.
            ItemRotation rotation = this.adManager.defaultRotation;
            if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                rotation = this.adManager.rotationOne;
            } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                rotation = this.adManager.rotationTwo;
            } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                rotation = this.adManager.rotationThree;
            } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                rotation = this.adManager.rotationFour;
            } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                rotation = this.adManager.rotationFive;
            } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                rotation = this.adManager.rotationSix;
            } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                rotation = this.adManager.rotationSeven;
            }

            // Because id falls back to posId, it is empty only when posId is empty too.
            if (!TextUtils.isEmpty(id)) {
                rotation.parseConfig(id);
                if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    // The shared rotation is seeded only while it has no source, so a config it
                    // already holds is not overwritten.
                    if (TextUtils.isEmpty(this.adManager.defaultRotation.source)) {
                        this.adManager.defaultRotation.parseConfig(id);
                    }
                } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    if (TextUtils.isEmpty(this.adManager.rotationSix.source)) {
                        this.adManager.rotationSix.parseConfig(id);
                    }
                }
            } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                if (TextUtils.isEmpty(rotation.source)) {
                    rotation = this.adManager.defaultRotation;
                }

                // Without any configured source, retry at most once per gate interval and stop here.
                if (TextUtils.isEmpty(rotation.source)) {
                    if (RunGate.shouldRun(StringCrypt.xorDecode(new byte[]{}, new byte[]{}), 60000L)) {
                        this.adManager.retryLoad(this.activity, this.callback, this.posId);
                    }
                    // This return skips the callback entirely; the caller gets no result unless
                    // retryLoad delivers one.
                    return;
                }
            }

            // With ads disabled, type 4 items are dropped; if that empties the rotation, it is
            // reloaded from the fallback id computed above.
            if (!this.adManager.isAdEnabled()) {
                rotation.removeTypes(4);
                if (rotation.getAllItems().size() <= 0) {
                    rotation.parseConfig(fallback);
                }
            }

            // For one ad type, types 5 and 4 are always removed; for another, only while the
            // global holder is not ready.
            if (ReflectionUtils.decodeString(new byte[]{}, new byte[]{}).equals(this.adType)) {
                rotation.removeTypes(5);
                rotation.removeTypes(4);
            } else if (ReflectionUtils.decodeString(new byte[]{}, new byte[]{}).equals(this.adType)) {
                if (!GlobalHolder.instance.ready) {
                    rotation.removeTypes(5);
                    rotation.removeTypes(4);
                }
            }

            // nextItem may return null, which leads to the code 3 branch below.
            ConfigItem rItem = rotation.nextItem();
            if (load != 0 && rItem != null) {
                // Because of the short-circuit, checkQuota runs only when adType matches one of
                // the two names, and sSplash is true only if the quota check also passes.
                boolean sSplash = ReflectionUtils.decodeString(new byte[]{}, new byte[]{}).equals(this.adType) || ReflectionUtils.decodeString(new byte[]{}, new byte[]{}).equals(this.adType);
                sSplash = sSplash && this.adManager.checkQuota(this.adManager.posKey, 2, true);
                String src = rotation.getSource();
                // Type selects the loader: 3 native, 2 and 5 interstitial through GalbeTecAdLoader
                // (differing only in the boolean flag), 8 through AdConfig.
                if (rItem.type == 3) {
                    NativeAdParams.Builder builder = new NativeAdParams.Builder(rItem.name);
                    new VivoNativeAd(this.activity, builder.build(),
                            new NativeAdLoadListener(this.adManager, this.callback, this.activity, rItem.name, reportId, showIndex, rItem.errorCount, sSplash)).loadAd();
                } else if (rItem.type == 2) {
                    String[] posIds = {rItem.name};
                    InterstitialAdListener loadCallback = new InterstitialAdListener(rItem.errorCount, this.activity, this.callback, this.adManager, reportId, sSplash, posIds);
                    GalbeTecAdLoader.getInstance().loadInterstitial(this.activity, src, false, new AdOverlayManager(this.adManager, loadCallback, posIds, this.activity, reportId));
                } else if (rItem.type == 8) {
                    this.adManager.loadInterstitialAd(this.activity, rItem.name, src, reportId, this.callback, rItem.priority, rItem.errorCount, sSplash);
                } else if (rItem.type == 5) {
                    String[] posIds = {rItem.name};
                    VivoInterstitialListener loadCallback = new VivoInterstitialListener(rItem.errorCount, this.activity, this.callback, this.adManager, reportId, sSplash, posIds);
                    GalbeTecAdLoader.getInstance().loadInterstitial(this.activity, src, true, new AdOverlayManager(this.adManager, loadCallback, posIds, this.activity, reportId));
                } else if (this.adManager.isAdEnabled()) {
                    if (rItem.type == 4) {
                        String[] posIds = {rItem.name};
                        RewardVideoAdListener loadCallback = new RewardVideoAdListener(rItem.errorCount, this.activity, this.callback, this.adManager, reportId, sSplash, posIds);
                        GalbeTecAdLoader.getInstance().loadRewardVideo(this.activity, src, new AdOverlayManager(this.adManager, loadCallback, posIds, this.activity, reportId));
                    } else if (rItem.type == 10) {
                        this.adManager.loadSplashAd(rItem.errorCount, this.activity, this.callback, rItem.name, reportId);
                    } else {
                        AdConfig.notifyCallback(this.adManager, this.callback, 3);
                    }
                } else {
                    AdConfig.notifyCallback(this.adManager, this.callback, 3);
                }
            } else {
                // Code 3 here covers load being 0 or no item being left in the rotation.
                if (this.callback != null) {
                    AdConfig.notifyCallback(this.adManager, this.callback, 3);
                }
                // An event is reported only when loading was requested but no item was available.
                if (load != 0) {
                    this.adManager.reportEvent(this.activity, "", "", "", this.adType, reportId, 3, "");
                }
            }
        } catch (Throwable e) {
            // Parse or loader errors both end here; the exception message is passed to
            // reportEvent.
            AdConfig.notifyCallback(this.adManager, this.callback, 3);
            this.adManager.reportEvent(this.activity, this.adType, "", "", ReflectionUtils.decodeString(new byte[]{}, new byte[]{}), "", 3, e.getMessage());
        }

    }

    /**
     * Dispatches on mode; handleResponse serves mode 0 and the inline block serves every other
     * mode.
     */
    @Override
    public final void onResult(String jsonString) {
        switch (this.mode) {
            case 0: {
                this.handleResponse(jsonString);
                break;
            }
            default: {
                try {
                    // Empty input throws, so the catch block posts code 3 through the main
                    // handler.
                    if (TextUtils.isEmpty(jsonString)) {
                        String message = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
                        throw new Exception(message);
                    }

                    JSONObject json = new JSONObject(jsonString);
                    // As in handleResponse, a missing load key reads as 0 and suppresses loading.
                    int load = json.optInt(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    // In this path adId is the id passed to listeners and reports, in the place
                    // reportId has in handleResponse.
                    String adId = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    String defRotation = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    int currentFlag = this.adManager.flagEnabled ? 1 : 0;
                    // The flag keeps its value when the key is absent, and only 1 enables it.
                    this.adManager.flagEnabled = json.optInt(StringCrypt.xorDecode(new byte[]{}, new byte[]{}), currentFlag) == 1;
                    int showIndex = json.optInt(StringCrypt.xorDecode(new byte[]{}, new byte[]{}), 0);
                    // The response's rotation string wins, and posId is used when it is empty.
                    String id = TextUtils.isEmpty(defRotation) ? this.posId : defRotation;
                    // mainRotation is used unless adType matches the decoded name that selects
                    // altRotation.
                    ItemRotation rotation = this.adManager.mainRotation;
                    if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                        rotation = this.adManager.altRotation;
                    }

                    // An id lacking a decoded marker gets a decoded piece plus "10" appended
                    // before the marker check below.
                    if (!TextUtils.isEmpty(id) && !id.contains(StringCrypt.xorDecode(new byte[]{}, new byte[]{}))) {
                        id = id + StringCrypt.xorDecode(new byte[]{}, new byte[]{}) + "10";
                    }

                    // Only ids that contain the marker are parsed into the rotation; other ids
                    // leave its existing items in place.
                    if (!TextUtils.isEmpty(id) && id.contains(StringCrypt.xorDecode(new byte[]{}, new byte[]{}))) {
                        rotation.parseConfig(id);
                    }

                    // With ads disabled, types 14, 3, 2, 8, 5 and 4 are all removed, so only other
                    // types such as 10 can remain.
                    if (!this.adManager.isAdEnabled()) {
                        rotation.removeTypes(14);
                        rotation.removeTypes(3);
                        rotation.removeTypes(2);
                        rotation.removeTypes(8);
                        rotation.removeTypes(5);
                        rotation.removeTypes(4);
                        // An emptied rotation is refilled from posId, with the same suffix rule
                        // applied as for the response id.
                        if (rotation.getAllItems().size() <= 0) {
                            if (!TextUtils.isEmpty(this.posId) && !this.posId.contains(StringCrypt.xorDecode(new byte[]{}, new byte[]{}))) {
                                rotation.parseConfig(this.posId + StringCrypt.xorDecode(new byte[]{}, new byte[]{}) + "10");
                            } else {
                                rotation.parseConfig(this.posId);
                            }
                        }
                    }

                    ConfigItem rItem = rotation.nextItem();
                    if (load != 0 && rItem != null) {
                        // A missing source is passed to the loaders as an empty string instead of
                        // null.
                        String src = rotation.source;
                        if (src == null) {
                            src = "";
                        }

                        // Unlike handleResponse, the splash flag passed to listeners is fixed at
                        // false here, and type 4 and 10 loads are not gated by isAdEnabled at
                        // dispatch time.
                        if (rItem.type == 10) {
                            this.adManager.loadSplashAd(rItem.errorCount, this.activity, this.callback, rItem.name, adId);
                        } else if (rItem.type == 14) {
                            this.adManager.loadNativeAdDirect(showIndex, this.activity, this.callback, rItem.name, adId);
                        } else if (rItem.type == 3) {
                            NativeAdParams.Builder builder = new NativeAdParams.Builder(rItem.name);
                            new VivoNativeAd(this.activity, builder.build(),
                                    new NativeAdLoadListener(this.adManager, this.callback, this.activity, rItem.name, adId, showIndex, rItem.errorCount, false)).loadAd();
                        } else if (rItem.type == 2) {
                            String[] posIds = {rItem.name};
                            InterstitialAdListener loadCallback = new InterstitialAdListener(rItem.errorCount, this.activity, this.callback, this.adManager, adId, false, posIds);
                            GalbeTecAdLoader.getInstance().loadInterstitial(this.activity, src, false, new AdOverlayManager(this.adManager, loadCallback, posIds, this.activity, adId));
                        } else if (rItem.type == 8) {
                            this.adManager.loadInterstitialAd(this.activity, rItem.name, src, adId, this.callback, rItem.priority, rItem.errorCount, false);
                        } else if (rItem.type == 5) {
                            String[] posIds = {rItem.name};
                            VivoInterstitialListener loadCallback = new VivoInterstitialListener(rItem.errorCount, this.activity, this.callback, this.adManager, adId, false, posIds);
                            GalbeTecAdLoader.getInstance().loadInterstitial(this.activity, src, true, new AdOverlayManager(this.adManager, loadCallback, posIds, this.activity, adId));
                        } else if (rItem.type == 4) {
                            String[] posIds = {rItem.name};
                            RewardVideoAdListener loadCallback = new RewardVideoAdListener(rItem.errorCount, this.activity, this.callback, this.adManager, adId, false, posIds);
                            GalbeTecAdLoader.getInstance().loadRewardVideo(this.activity, src, new AdOverlayManager(this.adManager, loadCallback, posIds, this.activity, adId));
                        } else {
                            // Unknown types post an AdRetryTask carrying code 3 on the main
                            // handler, which delivers the result asynchronously.
                            this.adManager.mainHandler.post(new AdRetryTask(this.callback, 3, 0));
                        }
                    } else {
                        // An event is reported only when loading was asked for but no item was
                        // found, and code 3 is posted in either case.
                        if (load != 0) {
                            this.adManager.reportEvent(this.activity, "", "", "", this.adType, adId, 3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                        }

                        this.adManager.mainHandler.post(new AdRetryTask(this.callback, 3, 0));
                    }
                } catch (Throwable e) {
                    // Failures post code 3 through the main handler rather than calling the
                    // callback directly, then report the exception message.
                    StringCrypt.postResult(this.callback, 3, this.adManager.mainHandler);
                    this.adManager.reportEvent(this.activity, StringCrypt.xorDecode(new byte[]{}, new byte[]{}), "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), "", 3, e.getMessage());
                }
            }
        }

    }
}
