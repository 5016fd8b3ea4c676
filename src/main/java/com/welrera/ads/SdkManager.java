/*
 * Builds one AdCore from the given context at construction and exposes it as a final field.
 */
package com.welrera.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public class SdkManager {

    public final AdCore adCore;
    public static volatile SdkManager instance;

    public SdkManager(@NonNull Context ctx) {
        adCore = new AdCore(ctx);
    }
}
