// Stand-in for the Unity engine's player view: no engine runs here. It is an empty FrameLayout that
// the game activity shows, keeps the current activity, hands the activity's life cycle on as state,
// and records what the Java side sends to the engine.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    private static final int KEPT_MESSAGES = 100;
    /** The latest messages the Java side sent (at most 100), as {object, method, argument}. */
    public static final List<String[]> sentMessages = new ArrayList<>();

    private final UnityPlayerLifecycle host;
    private boolean paused = true;

    public UnityPlayer(Context context, UnityPlayerLifecycle host) {
        super(context);
        this.host = host;
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.d("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
        synchronized (sentMessages) {
            if (sentMessages.size() == KEPT_MESSAGES) {
                sentMessages.remove(0);
            }
            sentMessages.add(new String[]{gameObject, method, arg});
        }
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** The game asked to quit: the host activity decides what that means. */
    public void quit() {
        if (host != null) {
            host.onUnityPlayerQuitted();
        }
    }

    public void destroy() {
        paused = true;
        if (currentActivity == getContext()) {
            currentActivity = null;
        }
    }
}
