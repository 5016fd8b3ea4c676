// Stand-in for the float-menu library (a small working replacement): the opened menu, a row with the
// icon at the docked edge and one entry (icon, title, unread dot) per item.
package com.yw.game.floatmenu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class FloatMenuView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int index, String item);

        void dismiss();
    }

    public FloatMenuView(Context context, FloatMenu.Config config, List<?> items, boolean iconOnLeft, Runnable onClose) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (config.background != null) {
            setBackground(config.background);
        } else {
            setBackgroundColor(config.backgroundColor);
        }
        float density = context.getResources().getDisplayMetrics().density;
        int iconSize = (int) (40 * density + 0.5f);
        int pad = (int) (6 * density + 0.5f);
        setPadding(pad, pad, pad, pad);
        ImageView close = new ImageView(context);
        close.setImageBitmap(config.icon);
        close.setOnClickListener(v -> onClose.run());
        addView(close, new LayoutParams(iconSize, iconSize));
        for (int i = 0; i < items.size(); i++) {
            FloatItem item = (FloatItem) items.get(i);
            LinearLayout entry = new LinearLayout(context);
            entry.setOrientation(VERTICAL);
            entry.setGravity(Gravity.CENTER_HORIZONTAL);
            entry.setPadding(pad, 0, pad, 0);
            ImageView icon = new ImageView(context);
            icon.setImageBitmap(item.icon);
            entry.addView(icon, new LayoutParams(iconSize * 3 / 4, iconSize * 3 / 4));
            TextView title = new TextView(context);
            title.setText(item.title);
            title.setTextColor(item.titleColor);
            title.setTextSize(11);
            entry.addView(title);
            if (!TextUtils.isEmpty(item.dot) && !"0".equals(item.dot)) {
                TextView dot = new TextView(context);
                dot.setText(item.dot);
                dot.setTextColor(Color.WHITE);
                dot.setBackgroundColor(Color.RED);
                dot.setTextSize(9);
                entry.addView(dot);
            }
            final int index = i;
            entry.setOnClickListener(v -> {
                if (config.itemClickListener != null) {
                    config.itemClickListener.onItemClick(index, item.title);
                }
                if (config.autoDismiss) {
                    onClose.run();
                }
            });
            addView(entry);
        }
        if (!iconOnLeft) {
            removeView(close);
            addView(close, new LayoutParams(iconSize, iconSize));
        }
    }
}
