/*
 * Tracks one batch of ad loads. Each answer lowers pendingCount, and each success is appended to a
 * per-code-id list in one of the manager's two LinkedHashMap caches. The first time the count
 * drops to zero, or report is called from outside, dispatchResult runs once. An interstitial batch
 * hands over the first cached ad found by walking items in order. An express batch drains every
 * matching list and passes all of them on together.
 */
package com.welrera.ads;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One interstitial or native-express batch of GalbeTecAdLoader: loaded ads go into the manager's
 * cache by position; when all loads have answered (or the timeout fires) the owner gets the first
 * cached ad of the batch (AdLoadListener), or all cached express views (GalbeTecAdLoader host).
 */
public final class AdContext {
    public final GalbeTecAdLoader manager;
    public Object owner;
    /**
     * dispatchResult removes this from the manager's handler, so a pending timeout post cannot run
     * after the batch has been delivered.
     */
    public final TimeoutRunnable timeoutRunnable = new TimeoutRunnable(this);
    /**
     * ConfigItem entries whose name is the cache key; their order decides which code id wins for
     * an interstitial batch.
     */
    public final List items = new ArrayList();
    /**
     * Loads still outstanding, set by the caller before the loads start. Dispatch happens whenever
     * a decrement leaves it at 0 or below, so a starting value of 0 makes the first answer
     * dispatch at once.
     */
    public int pendingCount = 0;
    public boolean videoMode;
    public boolean state = false;
    /**
     * Once set, later answers, errors or the timeout reaching dispatchResult return without doing
     * anything.
     */
    private boolean delivered = false;
    /**
     * The one-argument constructor makes an interstitial batch and the two-argument one makes an
     * express batch; this flag picks the cache and the delivery path.
     */
    private final boolean express;

    public AdContext(GalbeTecAdLoader manager) {
        this.manager = manager;
        this.express = false;
    }

    public AdContext(GalbeTecAdLoader manager, boolean video) {
        this.manager = manager;
        this.videoMode = video;
        this.express = true;
    }

    /**
     * Express batches use nativeCacheOrActivity and interstitial batches use
     * interstitialCacheOrExtra.
     */
    private LinkedHashMap cache() {
        return (LinkedHashMap) (express ? manager.nativeCacheOrActivity : manager.interstitialCacheOrExtra);
    }

    /**
     * Only called from synchronized methods. It creates the list for a code id on first use, so
     * several ads for one code id queue up in arrival order.
     */
    private synchronized void add(String codeId, Object ad) {
        List list = (List) cache().get(codeId);
        if (list == null) {
            list = new ArrayList();
            cache().put(codeId, list);
        }
        list.add(ad);
    }

    public synchronized void notifyLoaded(String codeId, InterstitialAdAdapter ad) {
        add(codeId, ad);
        pendingCount--;
        if (pendingCount <= 0) {
            dispatchResult(true);
        }
    }

    public synchronized void notifyExpressLoaded(String codeId, AdItem item) {
        add(codeId, item);
        pendingCount--;
        if (pendingCount <= 0) {
            dispatchResult(true);
        }
    }

    /**
     * A failure only counts down. If it was the last outstanding load, the batch is still
     * dispatched and hands over whatever earlier successes cached.
     */
    public synchronized void notifyError(String msg) {
        pendingCount--;
        if (pendingCount <= 0) {
            report(msg);
        }
    }

    public synchronized void report(String msg) {
        dispatchResult(false);
    }

    /** Hands the batch to the owner once; loaded tells whether all loads answered in time. */
    public synchronized void dispatchResult(boolean loaded) {
        if (delivered) {
            return;
        }
        delivered = true;
        ((android.os.Handler) manager.handlerOrCallback).removeCallbacks(timeoutRunnable);
        // Collects express ads from every code id; interstitial ads never reach it because they
        // return on the first hit.
        ArrayList found = new ArrayList();
        for (Object o : items) {
            List list = (List) cache().get(((ConfigItem) o).name);
            if (list != null && list.size() > 0) {
                // For an interstitial batch, the first code id in items with a cached ad wins.
                // Only that one ad is removed and delivered, with showImmediately true, and the
                // method returns at once.
                if (!express) {
                    ((AdLoadListener) owner).onInterstitialLoaded((InterstitialAdAdapter) list.remove(0), true);
                    return;
                }
                found.addAll(list);
                // Clearing the drained lists keeps the same ads from being handed out again to a
                // later batch.
                list.clear();
            }
        }
        // An interstitial batch only gets here when no item had a cached ad. Its AdOverlayManager
        // owner then gets onAdFailed with error code 3, on whichever listener type its view
        // implements. An express owner receives the list, which may be empty.
        if (express && owner instanceof GalbeTecAdLoader) {
            ((GalbeTecAdLoader) owner).showNativeExpressViews(found, true);
        } else if (!express && owner instanceof AdOverlayManager) {
            AdOverlayManager overlay = (AdOverlayManager) owner;
            VivoAdError error = new VivoAdError(3, "");
            if (overlay.view instanceof InterstitialAdListener) {
                ((InterstitialAdListener) overlay.view).onAdFailed(error);
            } else if (overlay.view instanceof VivoInterstitialListener) {
                ((VivoInterstitialListener) overlay.view).onAdFailed(error);
            }
        }
    }
}
