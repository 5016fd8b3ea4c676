package com.welrera.ads;

import android.content.Context;

/**
 * The plain module: each time it runs, its handler actions are fired for its event.
 */
public class BasicComponent extends AdModule {

    public BasicComponent(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... extra) {
        if (actionHandler == null) {
            return false;
        }
        actionHandler.handleAction(owner, adType, adConfig.actions);
        return true;
    }
}
