package com.game.BallBlast;

import android.os.Bundle;
import android.view.Window;

import com.game.bearlexi.vivo.StringFog;
import com.zenveza.test.Helper;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends UnityPlayerActivity {
    private Timer timer;

    //退出
    @Override
    public void AD_QuitGame() {
        GameSdk.exit(this);
    }

    //播放激励视频
    public void ShowRewardAd() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        Loading.getInstance().show(l -> GameSdk.showRewardAd(this, new MyAdCallback() {
            @Override
            public void onFailed() {
                Helper.setADCallback(0);
                l.hide();
            }

            @Override
            public void onSuccess() {
                Helper.setADCallback(1);
                l.hide();
            }
        }));

    }

    public void myCall() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (mUnityPlayer == null) {
            mUnityPlayer = new UnityPlayer(this, this);
            setContentView(mUnityPlayer);
            mUnityPlayer.requestFocus();
        }

        //定时器，自动调用方法
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                GameActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                    }
                });
            }
        };
        timer = new Timer();
        //3秒后每100毫秒触发一次
        timer.schedule(task, 3000, 100);

        GameSdk.activityOnCreate(this);
        UnitySplashSDK.getInstance().onCreate(this, null);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    //强制广告
    public void showInterstitial() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        GameSdk.showInterstitial();
    }

}
