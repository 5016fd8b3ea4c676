// Stand-in for the union (account) SDK's activity tracker: follows the app's activities through
// lifecycle callbacks from the moment it (or the app state) is first used, and tells the account
// monitor when the game comes to the foreground (its first started activity) and goes to the background.
package com.vivo.unionsdk.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import com.vivo.sdkplugin.monitor.UnionAccountMonitor;

import java.util.ArrayList;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final ArrayList<Activity> started = new ArrayList<>();

    private Application application;

    public static ActivityTracker getInstance() {
        INSTANCE.attach();
        return INSTANCE;
    }

    private synchronized void attach() {
        Application app = ActivityThread.currentApplication();
        if (app != null && app != application) {
            started.clear();
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized Activity getTopActivity() {
        return started.isEmpty() ? null : started.get(started.size() - 1);
    }

    synchronized boolean hasStarted() {
        return !started.isEmpty();
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        started.remove(activity);
        started.add(activity);
        if (started.size() == 1) {
            UnionAccountMonitor.getInstance().onGameForeground(activity.getPackageName());
        }
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (started.remove(activity) && started.isEmpty()) {
            UnionAccountMonitor.getInstance().onGameBackground(activity.getPackageName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
