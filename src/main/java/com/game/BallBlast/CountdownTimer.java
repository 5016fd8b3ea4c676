package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.bearlexi.vivo.StringFog;

import java.util.Random;

public class CountdownTimer {
    private boolean isAdded = false;
    private CountDownTimer timer;
    private final Activity activity;
    private final TimerCallback callback;
    private final ViewGroup unityLayout;
    private final TextView overlayTextView;
    private final FrameLayout.LayoutParams params;

    public CountdownTimer(Activity activity, TimerCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.unityLayout = (ViewGroup) activity.getWindow().getDecorView();
        this.overlayTextView = new TextView(activity);
        this.overlayTextView.setTextSize(14); // SP
        this.overlayTextView.setTypeface(null, Typeface.BOLD);
        this.overlayTextView.setTextColor(Color.RED);
        this.overlayTextView.setGravity(Gravity.START | Gravity.TOP);
        this.params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.params.gravity = Gravity.START | Gravity.TOP;
        this.params.leftMargin = 20;
        this.params.topMargin = 20;
    }

    private String i18n(String s) {
        String key = StringFog.decrypt(new byte[]{}, new byte[]{}) + s.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{}));
        Resources resources = activity.getResources();
        int id = resources.getIdentifier(key, StringFog.decrypt(new byte[]{}, new byte[]{}), activity.getPackageName());
        return id > 0 ? resources.getString(id) : s;
    }

    public void countdown(int cd, int interval) {
        if (timer != null) {
            timer.cancel();
        }
        if (isAdded) {
            this.unityLayout.removeView(overlayTextView);
            isAdded = false;
        }
        int time = interval / 2 + new Random().nextInt(interval / 2);
        timer = new CountDownTimer(time * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                if (time <= cd && isActivityVisible()) {
                    if (!isAdded) {
                        unityLayout.addView(overlayTextView, params);
                        isAdded = true;
                    }
                    overlayTextView.setText(i18n(StringFog.decrypt(new byte[]{}, new byte[]{})) + time + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            public void onFinish() {
                if (isAdded && isActivityVisible()) {
                    unityLayout.removeView(overlayTextView);
                    isAdded = false;
                }
                if (isActivityVisible()) {
                    callback.onTimerFinish();
                }
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    countdown(cd, interval);
                }
            }
        };
        timer.start();
    }

    public boolean isActivityVisible() {
        return !activity.isFinishing() && !activity.isDestroyed() && activity.hasWindowFocus();
    }

    public interface TimerCallback {
        void onTimerFinish();
    }
}
