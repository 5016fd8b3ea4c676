/*
 * Reports item exposure through onItemVisible and keeps a single active item in the shared
 * ExposureTracker. When the two-argument u gets newState 0, it reports the positions from the
 * stored lastVisiblePosition through the current last one, leaving that last one out if it is
 * under 50% visible. Then, among holders at least 60% visible, it activates the one whose centre
 * is nearest a line at heightPixels/2.3, and deactivates the one before it. The three-argument u
 * reports from the first position when dy is 0, and deactivates the active holder once it falls
 * below 60%. Both methods pass their events on to the optional listener from
 * getScrollEventListener.
 */
package com.welrera.ads;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;
import com.bytedance.sdk.component.widget.recycler.ci;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ExposureScrollListener extends RecyclerView.p {
    /**
     * Set from the sign of dy in the three-argument u, and read together with the last-position
     * check to decide when onReachEnd fires.
     */
    public boolean isScrollingDown = false;
    public ExposureTracker exposureTracker;
    /**
     * The start of the next reported range; both u methods write it.
     */
    public int lastVisiblePosition;

    public ExposureScrollListener(ExposureTracker tracker) {
        exposureTracker = tracker;
    }

    /**
     * Called once for each position in a reported range. Ranges overlap at their ends, so the same
     * position can be reported more than once.
     */
    public abstract void onItemVisible(int position, View view);

    // 外部列表的滚动事件监听器，可为null
    protected abstract FeedListView.OnScrollEventListener getScrollEventListener();

    @Override
    public void u(RecyclerView recyclerView, int newState) {
        super.u(recyclerView, newState);

        ci layoutManager = (ci) recyclerView.getLayoutManager();
        // Only newState 0 runs the exposure and activation work; every other state is only passed
        // on to the listener.
        if (newState == 0) {
            int currentLastVisible = layoutManager.xz();
            // Example: stored 5 and current 9 give startPos 5. If item 9 is under 50% visible,
            // current drops to 8, end is max(0, max(8, 5)) = 8, positions 5 to 8 are reported, and
            // 8 is stored.
            int startPos = Math.min(lastVisiblePosition, currentLastVisible);
            View lastVisibleView = layoutManager.f(currentLastVisible);
            if (!isVisibleAtLeast(lastVisibleView, 50)) {
                currentLastVisible--;
            }
            // The outer max keeps the end at 0 at least, for example when a current value of 0 is
            // dropped to -1.
            int finalEndPos = Math.max(0, Math.max(currentLastVisible, lastVisiblePosition));
            for (int pos = startPos; pos <= finalEndPos; pos++) {
                onItemVisible(pos, layoutManager.f(pos));
            }
            // The value is stored after the decrement, so an item left out for being partly
            // visible starts the next range.
            lastVisiblePosition = currentLastVisible;

            int itemCount = layoutManager.sc();
            // 在可见度不低于60%的条目中选出最接近屏幕参考线的条目，作为当前激活条目
            ExposureTracker tracker = exposureTracker;
            ItemAdapter.ItemViewHolder nearestHolder = null;
            ci visibleManager;
            if (recyclerView.getLayoutManager() instanceof ci) {
                visibleManager = (ci) recyclerView.getLayoutManager();
            } else {
                visibleManager = null;
            }
            // When this is null, the activation step is skipped and the previous active holder
            // stays as it is.
            if (visibleManager != null) {
                int firstPos = visibleManager.oe();
                int lastPos = visibleManager.xz();
                // A LinkedHashMap keeps positions in order. Only a strictly smaller distance
                // replaces the choice, so on a tie the earliest position wins.
                LinkedHashMap<Integer, ItemAdapter.ItemViewHolder> visibleHolders = new LinkedHashMap<>();
                for (; firstPos <= lastPos; firstPos++) {
                    RecyclerView.st holder = recyclerView.it(firstPos);
                    if (holder instanceof ItemAdapter.ItemViewHolder) {
                        ItemAdapter.ItemViewHolder itemHolder = (ItemAdapter.ItemViewHolder) holder;
                        View itemView = itemHolder.getTargetView();
                        if (itemView != null && tracker.isViewVisible(itemView, 60)) {
                            visibleHolders.put(firstPos, itemHolder);
                        }
                    }
                }
                int minDistance = Integer.MAX_VALUE;
                for (Map.Entry<Integer, ItemAdapter.ItemViewHolder> entry : visibleHolders.entrySet()) {
                    View itemView = entry.getValue().getTargetView();
                    Context context = itemView.getContext();
                    // Example: heightPixels 2300 gives a referenceY of 1000. An item with top 800
                    // and height 300 has its centre at 950, so its distance is 50.
                    int referenceY = (int) (context.getResources().getDisplayMetrics().heightPixels / 2.3);
                    int[] location = new int[2];
                    itemView.getLocationOnScreen(location);
                    int top = location[1];
                    int distance = Math.abs(itemView.getHeight() / 2 + top - referenceY);
                    if (distance < minDistance) {
                        nearestHolder = entry.getValue();
                        minDistance = distance;
                    }
                }
                ItemAdapter.ItemViewHolder previousHolder = tracker.activeHolder;
                // When no holder qualifies, nearestHolder is null, so the previous holder is
                // deactivated and the tracker is cleared.
                if (previousHolder != nearestHolder) {
                    if (previousHolder != null) {
                        previousHolder.deactivate();
                    }
                    tracker.activeHolder = nearestHolder;
                }
                ItemAdapter.ItemViewHolder activeHolder = tracker.activeHolder;
                if (activeHolder != null) {
                    // activate runs after every stop even when the holder has not changed, so it
                    // must cope with repeated calls.
                    activeHolder.activate();
                }
            }
            // currentLastVisible has already been lowered here, so the last item must be at least
            // 50% visible. A list with a single item fires onReachEnd on every stop, whatever the
            // direction.
            if ((currentLastVisible == itemCount - 1 && isScrollingDown) || itemCount == 1) {
                FeedListView.OnScrollEventListener listener = getScrollEventListener();
                if (listener != null) {
                    listener.onReachEnd();
                }
            }
        }
        // Every state is passed on, after the stop handling, so the listener sees the new active
        // item already set.
        FeedListView.OnScrollEventListener listener = getScrollEventListener();
        if (listener != null) {
            listener.onScrollStateChanged(recyclerView, newState);
        }
    }

    /**
     * Gives the visible height as an integer percentage of the measured height: 149 of 300 px
     * gives 49, which fails a threshold of 50. It returns false for null, for a view that is not
     * VISIBLE, for one with no visible rect, and for a measured height of 0.
     */
    public final boolean isVisibleAtLeast(View view, int minVisiblePercentage) {
        if (view == null) {
            return false;
        }
        if (!view.getLocalVisibleRect(new Rect()) || view.getVisibility() != View.VISIBLE) {
            return false;
        }

        Rect rect = new Rect();
        int visibleHeightPercentage = view.getLocalVisibleRect(rect) && view.getMeasuredHeight() > 0
                ? (rect.height() * 100 / view.getMeasuredHeight())
                : -1;

        return visibleHeightPercentage >= minVisiblePercentage;
    }

    @Override
    public void u(RecyclerView recyclerView, int dx, int dy) {
        super.u(recyclerView, dx, dy);
        if (dy == 0) {
            ci manager = (ci) recyclerView.getLayoutManager();
            // With dy 0 the range starts from the first position and overwrites
            // lastVisiblePosition, so the next stop reports from there.
            lastVisiblePosition = manager.oe();
            int currentLastVisible = manager.xz();
            int finalEndPos = Math.max(0, Math.max(!isVisibleAtLeast(manager.f(currentLastVisible), 50) ? currentLastVisible - 1 : currentLastVisible, lastVisiblePosition));
            for (int pos = lastVisiblePosition; pos <= finalEndPos; pos++) {
                onItemVisible(pos, manager.f(pos));
            }
        }
        // A dy of 0 counts as not scrolling down, so a later stop at the end does not fire
        // onReachEnd unless there is only one item.
        isScrollingDown = dy > 0;
        // 当前激活条目可见度不足60%时将其停用
        ExposureTracker tracker = exposureTracker;
        ItemAdapter.ItemViewHolder activeHolder = tracker.activeHolder;
        // The holder is deactivated but left in the tracker, so the next stop compares against it
        // and may activate it again.
        if (activeHolder != null && activeHolder.getTargetView() != null && !tracker.isViewVisible(tracker.activeHolder.getTargetView(), 60)) {
            tracker.activeHolder.deactivate();
        }
        FeedListView.OnScrollEventListener listener = getScrollEventListener();
        if (listener != null) {
            listener.onScrolled(dx, dy);
        }
    }
}
