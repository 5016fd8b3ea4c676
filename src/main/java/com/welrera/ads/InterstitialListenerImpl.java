package com.welrera.ads;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Interstitial load of a queued batch (InterstitialLoader): reports to the batch and queues the
 * loader again for the next position.
 */
public final class InterstitialListenerImpl extends InterstitialAdAdapter {
    public final InterstitialLoader loader;
    public final InterstitialLoader next;

    public InterstitialListenerImpl(InterstitialLoader loader, InterstitialLoader next) {
        this.loader = loader;
        this.next = next;
    }

    private void queueNext() {
        if (!next.tasks.isEmpty()) {
            AdTaskQueue queue = LoadQueueHolder.shared;
            queue.enqueue(next);
            ((android.os.Handler) queue.handler).post(next);
        }
    }

    @Override
    public final void onLoaded(InterstitialAdAdapter ad) {
        loader.context.notifyLoaded(codeId, ad);
        queueNext();
    }

    @Override
    public final void onError(VivoAdError error) {
        loader.context.notifyError(error.getMsg());
        queueNext();
    }
}
