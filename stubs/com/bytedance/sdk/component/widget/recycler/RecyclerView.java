// Stand-in for the component SDK's recycler list: androidx RecyclerView under the SDK's names
// (p = scroll listener, st = view holder, it(int) = holder at an adapter position).
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.view.View;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public st it(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        return holder instanceof st ? (st) holder : null;
    }

    public abstract static class p extends OnScrollListener {

        public void u(RecyclerView recyclerView, int newState) {
        }

        public void u(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
            u((RecyclerView) recyclerView, newState);
        }

        @Override
        public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
            u((RecyclerView) recyclerView, dx, dy);
        }
    }

    public abstract static class st extends ViewHolder {
        public st(View itemView) {
            super(itemView);
        }
    }
}
