package com.welrera.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.ArrayList;

public final class StartupTask implements Runnable {
    public final int type;
    public Context context;

    public StartupTask(Context context, int type) {
        this.type = type;
        if (type != 1) {
            this.context = context;
            return;
        }
        this.context = context;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                try {
                    boolean connected = false;
                    NetworkChecker networkChecker = new NetworkChecker(this.context);
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivityManager != null) {
                            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                            if (networkInfo != null) {
                                if (networkInfo.isAvailable()) {
                                    connected = true;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    networkChecker.setConnected(connected);
                } catch (Throwable e) {
                } finally {
                    Handler handler = HandlerHolder.get();
                    ArrayList<DelayedTask> tasks = new ArrayList<>(3);
                    tasks.add(new ReportTimer(handler, 0L, 15000L));
                    for (DelayedTask delayedTask : tasks) {
                        try {
                            if (delayedTask.delay > 0L) {
                                delayedTask.handler.postDelayed(delayedTask, delayedTask.delay);
                                continue;
                            }
                            delayedTask.handler.post(delayedTask);
                        } catch (Throwable ignore) {
                        }
                    }
                }
                break;
            default: {
                if (!GlobalHolder.instance.enabled) {
                    try {
                        AppUtils.launchApp(context.getApplicationContext(), context.getPackageName());
                        AppUtils.bringAppToFront(context);
                    } catch (Throwable ignore) {
                    }
                }
                break;
            }
        }
    }
}
