package com.game.BallBlast;

import android.app.Application;

import com.android.gs.mad.Constans;
import com.android.gs.mad.VivoManager;
import com.game.bearlexi.vivo.StringFog;
import com.game.wlgd1.vivo.BuildConfig;
import com.game.privacy.PrivacyManager;
import com.google.game.StartActivity;
import com.welrera.ads.StartupTask;

public class GameSdk {
    public static void activityOnCreate(GameActivity app) {
        VivoManager.getInstance().init(app, 80, 75);
        PrivacyManager.getInstance().showFloatPrivacy(app);
        new ProbNotice(app, null).start();
        VivoManager.getInstance().showAdSplash(app);
    }

    public static void exit(GameActivity app) {
        VivoManager.getInstance().exit(app);
    }

    /**
     * 初始化SDK
     */
    public static void initialization(Application app) {
        initialization(app, new StartupTask(app, 0));
    }

    /**
     * 初始化SDK
     */
    public static void initialization(Application app, Runnable dispatch) {
        // 用户同意隐私协议后执行回调
        StartActivity.sUserAgreedPrivacyCallback = new StartActivity.UserAgreedPrivacyCallback() {
            @Override
            public void userAgreed() {
                dispatch.run();
            }
        };

        PrivacyManager.getInstance().setCompany(BuildConfig.COMPANY_NAME, BuildConfig.COMPANY_EMAIL);
        // 定义VIVO开屏广告ID
        Constans.SPLASH_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        // 定义浮动按钮ID
        Constans.VIVO_FLOAT_ICON_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        // 定义游戏默认的Banner ID
        Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        // 定义游戏默认插屏广告ID
        Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        // 定义游戏的BannerID
        Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        // 定义游戏的插屏广告ID
        Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        // 定义默认的激励视频广告ID
        Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        // 初始化
        VivoManager.getInstance().initApp(app
                , StringFog.decrypt(new byte[]{}, new byte[]{})
                , StringFog.decrypt(new byte[]{}, new byte[]{})
                , StringFog.decrypt(new byte[]{}, new byte[]{})
                , StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 运行HelperInvoker
     */
    public static void startHelper(Application app) {
        runHelper(app);
    }

    private static void runHelper(Application app) {
        new HelperInvoker(app).run();
    }

    public static void showInterstitial() {
        VivoManager.getInstance().showInsert();
    }

    public static void showRewardAd(GameActivity app, MyAdCallback myAdCallback) {
        VivoManager.getInstance().displayRewardVideoAd(app, new GalbeTecCallback() {
            @Override
            public void onFailed() {
                myAdCallback.onFailed();
            }

            @Override
            public void onSuccess() {
                myAdCallback.onSuccess();
            }
        });
    }
}
