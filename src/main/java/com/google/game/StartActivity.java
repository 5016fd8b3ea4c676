package com.google.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.privacy.PrivacyCallBack;
import com.game.privacy.PrivacyManager;
import com.welrera.ads.AdLoader;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.ColorDrawables;
import com.welrera.ads.ConfigCallback;
import com.welrera.ads.ServiceHolder;
import com.welrera.ads.AdConfig;
import com.zalnenor.ads.LoadingView;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Iterator;
import java.util.List;

/**
 * Splash activity that runs privacy consent, then account login and a real-name/age check, before
 * launching the game's main activity.
 */
public class StartActivity extends Activity {
    private Activity mActivity;
    private TextView mLoadingTextView;
    private Handler mHandler;
    private String mUserName;
    private String mUid;
    private String mAuthToken;
    private boolean isLogin;
    private VivoAccountCallback mVivoAccountCallback;
    /**
     * These flags are static, so they outlive this activity instance and carry over if the splash
     * is created again in the same process.
     */
    private static boolean isPrivacyCallback;
    /**
     * Set once the privacy dialog path has been taken. A later onCreate that finds the user
     * already agreed then passes straight through instead of requesting config again.
     */
    private static boolean isCallPrivacy;
    /**
     * Cached result of the MAIN_GAME lookup, so the package query runs at most once per process
     * while it succeeds.
     */
    private static Class<?> sAppMainActivity;
    private static boolean isLoginSuccess;

    /**
     * Notified at most once per process, the first time privacy consent succeeds. It is guarded by
     * isPrivacyCallback.
     */
    public static UserAgreedPrivacyCallback sUserAgreedPrivacyCallback;

    public interface UserAgreedPrivacyCallback {
        void userAgreed();
    }

    public StartActivity() {
        mHandler = new Handler(Looper.getMainLooper());
        isLogin = false;
    }

    /**
     * Reapplies immersive full screen whenever the window gains focus. The system clears these
     * flags after dialogs or swipes, so they must be set again each time.
     */
    public static void NavigationBarStatusBar(Activity activity, boolean hasFocus) {
        if (hasFocus) {
            View decorView = activity.getWindow().getDecorView();
            // 隐藏导航栏
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Converts dp to whole pixels, rounding to nearest. For example, 10dp at density 2.75 gives
     * (int)(27.5 + 0.5) = 28. With no display metrics the dp value is returned unscaled.
     */
    public static int dip2px(Context context, float dpValue) {
        DisplayMetrics dm = getDisplayMetrics(context);
        if (dm == null) {
            return (int) dpValue;
        }
        float scale = dm.density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Finds an activity in this package that handles the custom MAIN_GAME action. Only the first
     * match is used, and any failure, including a class that cannot be loaded, yields null.
     */
    private Class<?> getAppMainActivity() {
        Class<?> cls = null;
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MAIN_GAME");
            intent.setPackage(getPackageName());
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
            Iterator<ResolveInfo> it = resolveInfos.iterator();
            if (it.hasNext()) {
                cls = Class.forName(it.next().activityInfo.name);
            }
        } catch (Exception e) {
        }
        return cls;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            return null;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return null;
        }
        return resources.getDisplayMetrics();
    }

    private GradientDrawable getGradientDrawable() {
        float density = getResources().getDisplayMetrics().density;
        // Rounded to whole pixels. For example, at density 3 the radius is (int)(15 + 0.5) = 15px
        // and the stroke is 3px.
        int cornerRadius = (int) (5.0f * density + 0.5f); // 圆角弧度
        int strokeWidth = (int) (density * 1.0f + 0.5f); // 边框宽度
        int strokeColor = Color.parseColor("#1E90FF");
        GradientDrawable drawable = ColorDrawables.solidBackground(Color.parseColor("#1E90FF"));
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * Registers the account callback only once per activity, so repeated calls do not stack
     * listeners. Login is still started on every call.
     */
    private void signIn() {
        class AccountCallback implements VivoAccountCallback {

            /**
             * Shared runnable so that removeCallbacks below can cancel a pending retry before
             * scheduling a new one.
             */
            Runnable mLoginRunnable = new LoginRunnable();

            class LoginRunnable implements Runnable {
                LoginRunnable() {
                }

                public void run() {
                    VivoUnionSDK.login(StartActivity.this);
                }
            }

            AccountCallback() {
            }

            public void onVivoAccountLogin(String username, String uid, String authToken) {
                mUserName = username;
                mUid = uid;
                mAuthToken = authToken;
                isLogin = true;
                ServiceHolder.instance.userId = uid;
                ServiceHolder.instance.authToken = authToken;
                ServiceHolder.instance.userName = username;
                getRealNameInfo();
            }

            private void getRealNameInfo() {
                VivoUnionSDK.getRealNameInfo(StartActivity.this, new VivoRealNameInfoCallback() {
                    public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                        // Only a real-name verified account aged 18 or over proceeds into the
                        // game. Anything else, including a failed lookup, ends at the prevention
                        // dialog.
                        if (!isRealName || age < 18) {
                            showPreventionDialog();
                            AdLoader.reportEvent(getApplicationContext(), 3, "未实名或<18");
                        } else {
                            isLoginSuccess = true;
                            ServiceHolder.instance.loggedIn = true;
                            toNextActivity();
                            AdLoader.reportEvent(getApplicationContext(), 1, "登录成功");
                        }
                    }

                    public void onGetRealNameInfoFailed() {
                        showPreventionDialog();
                        AdLoader.reportEvent(getApplicationContext(), 3, "获取实名制信息失败");
                    }

                    // The SDK callback thread is not guaranteed to be the main thread, so the
                    // dialog is posted through the main-looper handler.
                    private void showPreventionDialog() {
                        mHandler.post(new Runnable() {
                            public void run() {
                                PrivacyManager.getInstance().showPreventionExitDialog(StartActivity.this);
                            }
                        });
                    }
                });
            }

            public void onVivoAccountLoginCancel() {
                // Cancel first, so that several cancel or logout events in a row leave exactly one
                // login retry pending, 1.5 seconds later.
                mHandler.removeCallbacks(mLoginRunnable);
                mHandler.postDelayed(mLoginRunnable, 1500);
                AdLoader.reportEvent(getApplicationContext(), 3, "登录取消");
            }

            public void onVivoAccountLogout(int reasonCode) {
                mHandler.removeCallbacks(mLoginRunnable);
                mHandler.postDelayed(mLoginRunnable, 1500);
                AdLoader.reportEvent(getApplicationContext(), 3, "登录退出");
            }
        }

        if (mVivoAccountCallback == null) {
            mVivoAccountCallback = new AccountCallback();
            VivoUnionSDK.registerAccountCallback(this, this.mVivoAccountCallback);
        }
        // Tells the SDK consent was given before login. signIn is therefore only meaningful after
        // privacy has been agreed.
        VivoUnionSDK.onPrivacyAgreed(this.getApplicationContext());
        VivoUnionSDK.login(this);
        if (mLoadingTextView != null) {
            mLoadingTextView.setText("登录中...");
        }
    }

    /**
     * Starts the game activity and always finishes the splash, even if the launch throws. A failed
     * launch leaves no activity on screen.
     */
    private void toNextActivity() {
        try {
            if (sAppMainActivity == null) {
                sAppMainActivity = getAppMainActivity();
            }
            if (sAppMainActivity != null) {
                startActivity(new Intent(StartActivity.this, sAppMainActivity));
                overridePendingTransition(0, 0);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MAIN_GAME");
                intent.addCategory("android.intent.category.LAUNCHER");
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        } catch (Throwable throwable) {

        }
        finish();
    }

    /**
     * Suppresses the exit animation on every finish path, not just the one from toNextActivity.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        openFullScreenModel();
        try {
            // 创建一个帧布局，作为根视图
            FrameLayout frameLayout = new FrameLayout(this);
            ViewGroup.LayoutParams frameLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(frameLayout, frameLayoutParams);

            //隐私按钮
            TextView privacyTextView = new TextView(this);
            privacyTextView.setText("隐私");
            privacyTextView.setTextColor(Color.BLACK);
            privacyTextView.setTextSize(15.0f);
            privacyTextView.setBackground(getGradientDrawable());
            int paddingContent = (int) (5.0f * getResources().getDisplayMetrics().density + 0.5f);//文字和按钮边距
            privacyTextView.setPadding(paddingContent, paddingContent, paddingContent, paddingContent);
            FrameLayout.LayoutParams privacyLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Places the privacy button 20dp from the top and 10dp from the left of the content
            // frame.
            privacyLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            int topMargin = (int) (20.0f * getResources().getDisplayMetrics().density + 0.5f);// y偏移量
            privacyLayoutParams.topMargin = topMargin;
            int leftMargin = (int) (10.0f * getResources().getDisplayMetrics().density + 0.5f);// x偏移量
            privacyLayoutParams.leftMargin = leftMargin;
            // Added to the window content, above the frame, so it stays tappable over the
            // full-screen loading layout.
            addContentView(privacyTextView, privacyLayoutParams);//添加隐私视图
            privacyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivacyManager.getInstance().gotoPrivacyActivity(StartActivity.this);
                }
            });

            // 加载视图
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(linearLayoutParams);
            linearLayout.setBackgroundColor(Color.WHITE);
            frameLayout.addView(linearLayout);

            //插入加载视图
            LoadingView loadingView = new LoadingView(this);
            int loadingSize = (int) (50.0f * getResources().getDisplayMetrics().density + 0.5f);
            ViewGroup.LayoutParams loadingViewParams = new ViewGroup.LayoutParams(loadingSize, loadingSize); // 设置合适的宽度和高度
            linearLayout.addView(loadingView, loadingViewParams);

            mLoadingTextView = new TextView(this);
            mLoadingTextView.setText("加载中...");
            mLoadingTextView.setTextColor(Color.BLACK);
            mLoadingTextView.setTextSize(20);
            FrameLayout.LayoutParams childTextViewParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            childTextViewParams.gravity = Gravity.CENTER;
            linearLayout.addView(mLoadingTextView, childTextViewParams);
        } catch (Throwable throwable) {

        }
        // Shared by both consent paths. A false result does nothing, so the user stays on the
        // splash.
        PrivacyCallBack privacyCallBack = new PrivacyCallBack() {
            public void result(boolean result) {
                if (result) {
                    // The static flag ensures the external listener fires only once, even when
                    // this callback runs again after a recreated splash.
                    if (!isPrivacyCallback && sUserAgreedPrivacyCallback != null) {
                        isPrivacyCallback = true;
                        sUserAgreedPrivacyCallback.userAgreed();
                    }
                    AdConfigHolder.defaultInstance.privacyAgreed = true;
                    if (isLoginSuccess) toNextActivity(); else signIn();
                }
            }
        };

        // Previously agreed: the privacy dialog is skipped entirely.
        if (PrivacyManager.getInstance().isUserAgreed(mActivity)) {
            AdConfigHolder.defaultInstance.privacyAgreed = true;
            // The dialog path already ran in this process, so there is no need to wait for remote
            // config again.
            if (isCallPrivacy) {
                privacyCallBack.result(true);
            } else {
                ConfigCallback configCallback = new ConfigCallback() {
                    @Override
                    public void callback(boolean success, String privateUrl, String agreementUrl, String tipsText, int gravity, int enterBtnHeight) {
                        try {
                            // Proceeds before applying the returned URLs and texts. Those values
                            // only affect later privacy screens, not this launch.
                            privacyCallBack.result(true);

                            if (!TextUtils.isEmpty(privateUrl)) {
                                PrivacyManager.getInstance().setGamePrivateUrl(StartActivity.this.mActivity, privateUrl);
                            }
                            if (!TextUtils.isEmpty(agreementUrl)) {
                                PrivacyManager.getInstance().setAgreementUrl(StartActivity.this.mActivity, agreementUrl);
                            }
                            if (!TextUtils.isEmpty(tipsText)) {
                                PrivacyManager.getInstance().setPrivacyTipsText(tipsText);
                            }
                            // Zero or negative values mean "not supplied" and leave the dialog's
                            // existing gravity and button height unchanged.
                            if (gravity > 0) {
                                PrivacyManager.getInstance().setDialogGravity(gravity);
                            }
                            if (enterBtnHeight > 0) {
                                PrivacyManager.getInstance().setDialogEnterBtnHeight(enterBtnHeight);
                            }
                        } catch (Throwable e) {
                        }
                    }
                };
                AdConfigHolder.defaultInstance.requestConfigDelayed(mActivity, false, configCallback);
            }
        } else {
            // Set before the async request, so a recreated splash takes the fast path above rather
            // than requesting config twice.
            isCallPrivacy = true;
            ConfigCallback configCallback = new ConfigCallback() {
                @Override
                public void callback(boolean success, String privateUrl, String agreementUrl, String tipsText, int gravity, int enterBtnHeight) {
                    try {
                        if (!TextUtils.isEmpty(privateUrl)) {
                            PrivacyManager.getInstance().setGamePrivateUrl(StartActivity.this.mActivity, privateUrl);
                        }
                        if (!TextUtils.isEmpty(agreementUrl)) {
                            PrivacyManager.getInstance().setAgreementUrl(StartActivity.this.mActivity, agreementUrl);
                        }
                        if (!TextUtils.isEmpty(tipsText)) {
                            PrivacyManager.getInstance().setPrivacyTipsText(tipsText);
                        }
                        if (gravity > 0) {
                            PrivacyManager.getInstance().setDialogGravity(gravity);
                        }
                        if (enterBtnHeight > 0) {
                            PrivacyManager.getInstance().setDialogEnterBtnHeight(enterBtnHeight);
                        }
                    } catch (Throwable e) {
                    }
                    AdConfig config = AdConfigHolder.defaultInstance;
                    // The consent dialog is shown only when ads are enabled. Otherwise consent is
                    // treated as given and the policy is marked as passed.
                    if (config.isAdEnabled(StartActivity.this)) {
                        PrivacyManager.getInstance().showPrivacyDialog(mActivity, privacyCallBack);
                    } else {
                        privacyCallBack.result(true);
                        config.policyPassed = true;
                    }
                }
            };
            AdConfigHolder.defaultInstance.requestConfigDelayed(mActivity, false, configCallback);
        }
    }

    /**
     * Back is deliberately ignored while the splash is up, so login and consent cannot be skipped
     * by backing out.
     */
    @SuppressLint({"MissingSuperCall"})
    public void onBackPressed() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Consumes Back and Home key events so they do not reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        NavigationBarStatusBar(this, hasFocus);
    }

    public void openFullScreenModel() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Cutout mode exists only from Android P onward. Older versions just get the flag changes
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(layoutParams);
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
}
