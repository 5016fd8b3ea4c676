// Stand-in for the float-menu library (a small working replacement): a draggable icon in the activity's
// window that docks at the nearer side edge, opens into a row of the given items and calls the item
// listener. Its side and height are saved (saveValue) and used again by the next menu.
package com.yw.game.floatmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.welrera.ads.DotAnimationListener;
import com.welrera.ads.DotValueUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class FloatMenu {

    public static class Config {
        public Activity activity;
        public Bitmap icon;
        public boolean draggable;
        public int backgroundColor;
        public Drawable background;
        public ArrayList items;
        public int gravity;
        public boolean autoDismiss;
        public FloatMenuView.OnItemClickListener itemClickListener;
    }

    /** Docked side: 0 left, 1 right. */
    public int hintLocation;
    public Point location;
    public View floatView, leftMenuView, rightMenuView;
    public ValueAnimator animator;
    public boolean isExpanded, isShowing;
    public WindowManager windowManager;
    public List itemList;

    private final Config config;
    private final SharedPreferences prefs;
    private final WindowManager.LayoutParams params;
    private final DotImageView dot;

    /** start: where the icon first appears; null places it where the last menu was left. */
    public FloatMenu(Config config, Point start) {
        this.config = config;
        Activity activity = config.activity;
        prefs = activity.getSharedPreferences("yw_float_menu", 0);
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        if (start != null) {
            hintLocation = start.x > 0 ? 1 : 0;
            location = new Point(start);
        } else {
            hintLocation = prefs.getInt("hintLocation", (config.gravity & Gravity.RIGHT) == Gravity.RIGHT ? 1 : 0);
            location = new Point(0, prefs.getInt("locationY", height / 3));
        }
        itemList = config.items;
        windowManager = activity.getWindowManager();
        dot = new DotImageView(activity, config.icon);
        floatView = dot;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setStartDelay(2000);
        animator.addUpdateListener(new DotValueUpdateListener(dot));
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        floatView.setOnTouchListener(new DragListener());
        floatView.setOnClickListener(v -> expand());
    }

    public void saveValue(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void show() {
        if (isShowing) {
            return;
        }
        leftMenuView = new FloatMenuView(config.activity, config, itemList, true, this::collapse);
        rightMenuView = new FloatMenuView(config.activity, config, itemList, false, this::collapse);
        placeAtEdge();
        windowManager.addView(floatView, params);
        isShowing = true;
        isExpanded = false;
        dock();
    }

    private void placeAtEdge() {
        int width = config.activity.getResources().getDisplayMetrics().widthPixels;
        View view = isExpanded ? (hintLocation == 0 ? leftMenuView : rightMenuView) : floatView;
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        params.x = hintLocation == 0 ? 0 : Math.max(0, width - view.getMeasuredWidth());
        params.y = location.y;
        location.x = params.x;
    }

    private void dock() {
        animator.cancel();
        animator.removeAllListeners();
        animator.addListener(new DotAnimationListener(dot, hintLocation));
        animator.start();
    }

    private void expand() {
        if (!isShowing || isExpanded) {
            return;
        }
        animator.cancel();
        windowManager.removeViewImmediate(floatView);
        isExpanded = true;
        placeAtEdge();
        windowManager.addView(hintLocation == 0 ? leftMenuView : rightMenuView, params);
    }

    private void collapse() {
        if (!isShowing || !isExpanded) {
            return;
        }
        windowManager.removeViewImmediate(hintLocation == 0 ? leftMenuView : rightMenuView);
        isExpanded = false;
        dot.wake();
        placeAtEdge();
        windowManager.addView(floatView, params);
        dock();
        if (config.itemClickListener != null) {
            config.itemClickListener.dismiss();
        }
    }

    private class DragListener implements View.OnTouchListener {
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    animator.cancel();
                    dot.wake();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (config.draggable && (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                        dragging = true;
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(floatView, params);
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) {
                        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            dock();
                        }
                        return false;
                    }
                    dragging = false;
                    v.setPressed(false);
                    int width = config.activity.getResources().getDisplayMetrics().widthPixels;
                    hintLocation = event.getRawX() < width / 2f ? 0 : 1;
                    location.y = Math.max(0, params.y);
                    placeAtEdge();
                    windowManager.updateViewLayout(floatView, params);
                    dock();
                    return true;
                default:
                    return false;
            }
        }
    }
}
