// Stand-in for the union (account) SDK's app state: the app is in the foreground while one of its
// activities is started.
package com.vivo.unionsdk.lifecycle;

public class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    public static AppStateManager getInstance() {
        ActivityTracker.getInstance();
        return INSTANCE;
    }

    public boolean isForeground() {
        return ActivityTracker.getInstance().hasStarted();
    }
}
