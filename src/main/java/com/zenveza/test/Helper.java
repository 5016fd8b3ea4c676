package com.zenveza.test;

import android.app.Application;
import android.content.Context;

import com.game.BallBlast.GameActivity;
import com.unity3d.player.UnityPlayer;

public class Helper {
    static {
        System.loadLibrary("math");
    }
    public static void onJniCall(String string) {
        if (string.equals("ShowRewardAd")) {
            GameActivity activity = (GameActivity) UnityPlayer.currentActivity;
            activity.ShowRewardAd();
        }
        else if (string.equals("showInterstitial")) {

            GameActivity activity = (GameActivity) UnityPlayer.currentActivity;
            activity.showInterstitial();
        }

        else if (string.equals("myCall")){
            GameActivity activity = (GameActivity) UnityPlayer.currentActivity;
            activity.myCall();
        }
    }
    public static native void hA(Application application);
    public static native void hD(Context context);
    public static native void setADCallback(int var);
}
