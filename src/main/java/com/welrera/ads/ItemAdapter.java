package com.welrera.ads;

import android.view.View;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;

/**
 * Holds the feed item holder that ExposureScrollListener activates when it comes to the middle.
 */
public class ItemAdapter {

    public abstract static class ItemViewHolder extends RecyclerView.st {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /** The view whose exposure decides activation. */
        public abstract View getTargetView();

        public abstract void activate();

        public abstract void deactivate();
    }
}
