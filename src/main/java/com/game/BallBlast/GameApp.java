package com.game.BallBlast;

import android.content.Context;

import com.welrera.ads.AppDispatchTask;

public class GameApp extends UnityApp {
    private void runHelper() {
        new HelperInvoker(this).run();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, new AppDispatchTask(this));
    }

    public static void startHelper(GameApp app) {
        app.runHelper();
    }
}
