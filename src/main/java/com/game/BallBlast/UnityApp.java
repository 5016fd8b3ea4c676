package com.game.BallBlast;

import android.app.Application;

import com.game.privacy.ContextUtils;

/**
 * The engine's application base: tracks the app's activities for ContextUtils.finishAllActivity.
 */
public class UnityApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtils.register(this);
    }
}
