// Stand-in for the component SDK's linear layout manager: androidx LinearLayoutManager under the
// SDK's names (oe/xz = first/last visible position, f = view at a position, sc = item count).
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ci extends LinearLayoutManager {

    public ci(Context context) {
        super(context);
    }

    public int oe() {
        return findFirstVisibleItemPosition();
    }

    public int xz() {
        return findLastVisibleItemPosition();
    }

    public View f(int position) {
        return findViewByPosition(position);
    }

    public int sc() {
        return getItemCount();
    }
}
