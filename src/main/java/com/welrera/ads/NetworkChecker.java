package com.welrera.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state as last checked (StartupTask at start, then ReportTimer each period).
 */
public final class NetworkChecker {
    public static volatile boolean connected;
    public final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public void setConnected(boolean connected) {
        NetworkChecker.connected = connected;
    }

    /** Asks the system again whether a network is available, and keeps the answer. */
    public void check() {
        boolean available = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            available = networkInfo != null && networkInfo.isAvailable();
        } catch (Exception ignored) {
        }
        setConnected(available);
    }
}
