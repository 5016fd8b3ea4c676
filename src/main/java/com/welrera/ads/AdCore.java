package com.welrera.ads;

import android.content.Context;

/**
 * Core state of the SDK manager: the application context.
 */
public class AdCore {
    public final Context context;

    public AdCore(Context context) {
        this.context = context.getApplicationContext();
    }
}
