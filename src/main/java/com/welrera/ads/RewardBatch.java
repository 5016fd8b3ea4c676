package com.welrera.ads;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One reward-video batch of GalbeTecAdLoader: loaded ads go into the manager's reward cache by
 * position; when all loads have answered (or the timeout fires) the first cached ad of the batch
 * goes to the overlay manager, or the failure goes to its listener.
 */
public final class RewardBatch {
    public final GalbeTecAdLoader manager;
    public AdOverlayManager overlayManager;
    public final TimeoutRunnable timeoutRunnable = new TimeoutRunnable(this);
    public final List items = new ArrayList();
    public int pendingCount = 0;
    public boolean state = false;
    private boolean delivered = false;

    public RewardBatch(GalbeTecAdLoader manager) {
        this.manager = manager;
    }

    public synchronized void onLoaded(String adId, RewardVideoAdAdapter ad) {
        LinkedHashMap cache = (LinkedHashMap) manager.rewardCacheOrOwner;
        List list = (List) cache.get(adId);
        if (list == null) {
            list = new ArrayList();
            cache.put(adId, list);
        }
        list.add(ad);
        pendingCount--;
        if (pendingCount <= 0) {
            report(0, "");
        }
    }

    public synchronized void onError(int code, String msg) {
        pendingCount--;
        if (pendingCount <= 0) {
            report(code, msg);
        }
    }

    public synchronized void report(int code, String msg) {
        if (delivered || overlayManager == null) {
            return;
        }
        delivered = true;
        ((android.os.Handler) manager.handlerOrCallback).removeCallbacks(timeoutRunnable);
        LinkedHashMap cache = (LinkedHashMap) manager.rewardCacheOrOwner;
        for (Object o : items) {
            List list = (List) cache.get(((ConfigItem) o).name);
            if (list != null && list.size() > 0) {
                overlayManager.onRewardLoaded((RewardVideoAdAdapter) list.remove(0), true);
                return;
            }
        }
        ((RewardVideoAdListener) overlayManager.view).onAdFailed(new VivoAdError(code, msg));
    }
}
