/*
 * Shows a modal spinner dialog over the current engine activity while a task runs. show and hide
 * both post to one main-looper handler, so they run on the UI thread in the order they were
 * called, even when hide comes from another thread. Only one dialog exists at a time; hide drops
 * it so the next show builds a new one.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.temp.lib.R;
import com.unity3d.player.UnityPlayer;
import com.zalnenor.ads.LoadingView;

/**
 * A modal spinner over the game while an ad is fetched. show() puts it up on the main thread and then
 * runs the task, which calls hide() (from any thread) when the ad is done.
 */
public class Loading {
    /**
     * Created eagerly, so every caller shares the single mDialog.
     */
    private static final Loading sInstance = new Loading();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog mDialog;

    public interface Task {
        void run(Loading loading);
    }

    public static Loading getInstance() {
        return sInstance;
    }

    public void show(Task task) {
        mHandler.post(() -> {
            Activity activity = UnityPlayer.currentActivity;
            // A dialog is built only when none is up and the activity is alive; a second show
            // while one is up reuses it.
            if (mDialog == null && activity != null && !activity.isFinishing()) {
                float density = activity.getResources().getDisplayMetrics().density;
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                // Sizes are in dp scaled by density; at density 2 the padding is 32 px and the
                // spinner is 96 px square.
                int padding = (int) (16 * density);
                layout.setPadding(padding, padding, padding, padding);
                int size = (int) (48 * density);
                layout.addView(new LoadingView(activity), new LinearLayout.LayoutParams(size, size));
                TextView text = new TextView(activity);
                text.setText(activity.getString(R.string.ss_loading));
                layout.addView(text);
                mDialog = new Dialog(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                mDialog.setContentView(layout);
                // Not cancelable, so back cannot close it; only hide removes it.
                mDialog.setCancelable(false);
                mDialog.show();
            }
            // The task runs even when no dialog could be built (no activity, or it is finishing),
            // so a hide is still expected to follow.
            task.run(this);
        });
    }

    public void hide() {
        mHandler.post(() -> {
            if (mDialog != null) {
                // dismiss can throw once the activity's window is gone; the reference is cleared
                // either way.
                try {
                    mDialog.dismiss();
                } catch (Exception ignored) {
                }
                mDialog = null;
            }
        });
    }
}
