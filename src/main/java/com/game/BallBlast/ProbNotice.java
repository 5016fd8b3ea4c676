/*
 * Shows a text notice at the top of the activity, using a chain of tasks posted on its own
 * main-looper handler. start posts an AppDispatchTask. loadNotice posts a ProbNoticeTask when the
 * window has focus, and otherwise posts another AppDispatchTask after 500 ms. retryNotice counts
 * tries and calls loadNotice again while under the limit. showNotice adds the view once and
 * schedules a ProbNoticeTask for five seconds later, and dismissNotice removes the view. The view
 * field is non-null exactly while a notice is on screen.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrera.ads.AppDispatchTask;
import com.welrera.ads.ProbNoticeTask;
import com.welrera.ads.R;

/**
 * The draw-odds notice: a banner at the top of the game for a few seconds, shown once the game
 * window has focus (retried a few times while it has not).
 */
public class ProbNotice {
    /**
     * Because tries is incremented before the check, retryNotice reaches loadNotice with tries 1
     * to 9 and stops at 10, which allows nine retries.
     */
    private static final int MAX_TRIES = 10;
    private static final long RETRY_MILLIS = 500;
    private static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final String text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by showNotice and cleared by dismissNotice. It prevents the notice being added twice.
     */
    private TextView view;
    /**
     * Counts retries and is never reset, so the retry budget covers the object's whole life.
     */
    private int tries;

    /** text: the notice; null uses the built-in one. */
    public ProbNotice(Activity activity, String text) {
        this.activity = activity;
        // A null text falls back to the built-in string resource.
        this.text = text != null ? text : activity.getString(R.string.ppp_prob_notice);
    }

    public void start() {
        // Posted rather than run, so the first check happens on the main thread after the current
        // message finishes.
        handler.post(new AppDispatchTask(this, 0));
    }

    public static void loadNotice(ProbNotice notice) {
        // A finishing activity ends the chain, because nothing more gets posted.
        if (notice.activity.isFinishing()) {
            return;
        }
        if (notice.activity.hasWindowFocus()) {
            notice.handler.post(new ProbNoticeTask(notice, 0));
        } else {
            notice.handler.postDelayed(new AppDispatchTask(notice, 1), RETRY_MILLIS);
        }
    }

    public static void retryNotice(ProbNotice notice) {
        // Example: with tries at 8, it becomes 9, which is below 10, so it loads again. From 9 it
        // becomes 10 and the chain stops.
        if (++notice.tries < MAX_TRIES) {
            loadNotice(notice);
        }
    }

    public static void showNotice(ProbNotice notice) {
        // Does nothing if a notice is already shown or the activity is finishing.
        if (notice.view != null || notice.activity.isFinishing()) {
            return;
        }
        TextView view = new TextView(notice.activity);
        view.setText(notice.text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xCC000000);
        // 8 dp of padding, truncated to whole pixels. For example, density 2.0 gives 16 px, and
        // 2.75 gives 22 px.
        int padding = (int) (8 * notice.activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        notice.activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        notice.view = view;
        // The dismissal is scheduled only after the view is stored, so it finds the view it has to
        // remove.
        notice.handler.postDelayed(new ProbNoticeTask(notice, 1), SHOW_MILLIS);
    }

    public static void dismissNotice(ProbNotice notice) {
        // The parent check makes removal a no-op if the view was never added or is already gone.
        // Clearing the field lets a later showNotice add a new view.
        if (notice.view != null && notice.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) notice.view.getParent()).removeView(notice.view);
        }
        notice.view = null;
    }
}
