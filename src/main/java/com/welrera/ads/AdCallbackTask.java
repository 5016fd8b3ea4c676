/*
 * Posted on a handler to hand a finished batch back to its owner: a RewardBatch is reported with
 * code 0, and an AdContext gets dispatchResult with the stored flag.
 */
package com.welrera.ads;

/**
 * Hands a finished batch to its owner on the loader's handler.
 */
public final class AdCallbackTask implements Runnable {
    /**
     * Typed as Object because it holds either kind of batch, and run tells them apart with
     * instanceof.
     */
    public final Object batch;
    /**
     * Only the AdContext branch reads this. A RewardBatch is always reported with (0, "").
     */
    public final boolean loaded;

    public AdCallbackTask(RewardBatch batch, boolean loaded) {
        this.batch = batch;
        this.loaded = loaded;
    }

    public AdCallbackTask(AdContext batch, boolean loaded) {
        this.batch = batch;
        this.loaded = loaded;
    }

    @Override
    public final void run() {
        // Any batch that is not a RewardBatch is cast to AdContext.
        if (batch instanceof RewardBatch) {
            ((RewardBatch) batch).report(0, "");
        } else {
            ((AdContext) batch).dispatchResult(loaded);
        }
    }
}
