package com.welrera.ads;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;

/**
 * Holds the scroll events a feed list reports to its owner.
 */
public class FeedListView {

    public interface OnScrollEventListener {
        void onReachEnd();

        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(int dx, int dy);
    }
}
