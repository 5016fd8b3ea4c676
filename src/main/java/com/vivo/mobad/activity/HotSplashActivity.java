/*
 * Shows a full-screen vivo splash ad and then finishes itself. onCreate sets the layout and fills
 * the app-info header, then fetchSplashAD builds AdParams and starts the load. At the same time it
 * posts a 6000 ms fallback on the main-thread handler that finishes the activity. The SDK listener
 * callbacks put the ad view on the decor view and report events through AdConfigHolder (1 show, 3
 * failure, 4 click). They also forward results to the static splashCallback, using 2 for both skip
 * and time over. Each path that closes the screen goes through toNextActivity, which cancels the
 * pending fallback before finishing.
 */
package com.vivo.mobad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.gs.mad.AdCallback;
import com.welrera.ads.AdLoader;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.IdRes;
import com.welrera.ads.LayoutRes;
import com.welrera.ads.SdkHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.util.ArrayList;
import java.util.List;

public class HotSplashActivity extends Activity implements UnifiedVivoSplashAdListener {
    /**
     * onPause clears this and onResume sets it, so the check in onResume only calls next() if the
     * flag was set true while paused; the field is public, so other code can set it.
     */
    public boolean canJump = false;
    private static final String AD_TYPE = SdkHelper.xorDecode(new byte[]{}, new byte[]{});
    private static final String TAG = SdkHelper.xorDecode(new byte[]{}, new byte[]{});
    public static String VIVO_SPLASH_ID;
    public static String TRACEID = "";
    /**
     * Static, so it is shared by every instance and outlives each activity; while it is null,
     * results are simply not forwarded.
     */
    private static AdCallback splashCallback;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread, where finish() and
     * view work are allowed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mTitle = "";
    private String mPkg = "";
    private boolean isAppAd = false;

    public AdParams.Builder builder;
    public UnifiedVivoSplashAd vivoSplashAd;

    /**
     * Posted 6000 ms after loadAd. It finishes the activity only if no show, failure, skip or
     * time-over callback has removed it first.
     */
    public Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            toNextActivity();
        }
    };
    /**
     * Guards against starting a second load, for example when both onCreate and a permission
     * result reach fetchSplashAD.
     */
    private boolean isfetchSplashAd = false;
    private boolean isClick = false;

    static {
        // Read once, when the class loads; later changes to AdLoader.mediaId are not seen by this
        // class.
        VIVO_SPLASH_ID = AdLoader.mediaId;
    }

    /**
     * Does nothing when focus is lost. On gaining focus it hides both bars and lays content out
     * beneath them. IMMERSIVE_STICKY makes a swipe show the bars only for a moment, and calling
     * this from onWindowFocusChanged re-applies the flags each time the window returns to the
     * front.
     */
    public static void NavigationBarStatusBar(Activity activity, boolean hasFocus) {
//        隐藏虚拟按键，并且全屏

        if (hasFocus) {

            View decorView = activity.getWindow().getDecorView();

            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION//隐藏虚拟按键(导航栏)
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                            | View.SYSTEM_UI_FLAG_FULLSCREEN      //隐藏状态栏
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN     //全屏
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            );
        }
    }


    /**
     * Collects the two permissions that are not yet granted. If none are missing it loads the ad
     * at once; otherwise it requests them and leaves the next step to onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {


        List lackedPermission = new ArrayList();
        if (!(checkSelfPermission(SdkHelper.xorDecode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(SdkHelper.xorDecode(new byte[]{},
                    new byte[]{}));
        }

        if (!(checkSelfPermission(SdkHelper.xorDecode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        }

        // 如果需要的权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The request code 1024 must match the check in onRequestPermissionsResult; any other
            // code there finishes the activity.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Resolves the label resource id through the app's resources. When labelRes is 0 (a label
     * given as a literal string), getString throws, and the method returns null. The lock is on
     * the class, shared with getVersionName.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null if the package lookup fails, so callers must handle a missing version.
     */
    public static synchronized String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false on the first DENIED entry and true otherwise, so an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the header views. The icon falls back to AppInfoUtils.getDrawable when the package
     * lookup gives null. Any Throwable is swallowed so that a missing view or icon cannot stop
     * onCreate from going on to load the ad.
     */
    private void initView() {
        try {
            ImageView icon = findViewById(IdRes.img_icon);
            TextView title = findViewById(IdRes.tv_title);
            TextView desc = findViewById(IdRes.tv_desc);
            Drawable idrawable = AppInfoUtils.getIconFromPackageName(this.getPackageName(), this);
            if (idrawable == null) {
                idrawable = AppInfoUtils.getDrawable(this);
            }
            if (idrawable != null) {
                icon.setBackgroundDrawable(idrawable);
            }
            title.setText(AppInfoUtils.getAppName(this));
            desc.setText(SdkHelper.xorDecode(new byte[]{},
                    new byte[]{}));
        } catch (Throwable tr) {

        }
    }

    /**
     * The first call only arms canJump; a second call, made while it is armed, finishes the
     * activity.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    public static void setSplashCallback(AdCallback callback) {
        splashCallback = callback;
    }

    /**
     * Removing the timeout first stops the fallback from calling finish() again after the activity
     * has closed.
     */
    private void toNextActivity() {
        try {
            mHandler.removeCallbacks(mTimeoutRunnable);
        } catch (Throwable t) {
        }
        finish();
    }

    private View mAdView;

    /**
     * Catches Throwable, including Errors that the Exception handler in fetchSplashADDelayed lets
     * through, so a failed load closes the splash instead of crashing it.
     */
    public void fetchSplashAD(Activity activity, String adunit, UnifiedVivoSplashAdListener adListener) {
        try {
            fetchSplashADDelayed(activity, adunit, adListener);
        } catch (Throwable t) {
            toNextActivity();
        }

    }

    public void fetchSplashADDelayed(Activity activity, String adunit, UnifiedVivoSplashAdListener adListener) {
        try {
            if (!isfetchSplashAd) {
                builder = new AdParams.Builder(adunit);


                builder.setWxAppid(AdConfigHolder.defaultInstance.wxAppId);


                // 3000 ms for the SDK's own fetch, well under the 6000 ms handler fallback below.
                builder.setFetchTimeout(3000);

                // Portrait maps to 1; landscape and any undefined orientation map to 2.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    builder.setSplashOrientation(1);
                } else {
                    builder.setSplashOrientation(2);
                }

                AdParams adParams = builder.build();
                vivoSplashAd = new UnifiedVivoSplashAd(activity, adListener, adParams);
                vivoSplashAd.loadAd();
                // Posted only after loadAd returns. If building the params or loading throws, the
                // catch finishes the activity without any fallback having been posted.
                mHandler.postDelayed(mTimeoutRunnable, 6000);
                isfetchSplashAd = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            toNextActivity();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit animation is suppressed.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onAdClick() {
        // The click event is reported once per activity instance, but splashCallback receives
        // result 4 on every click.
        if (!isClick) {
            isClick = true;
            AdConfigHolder.defaultInstance.reportEvent(HotSplashActivity.this, VIVO_SPLASH_ID, mTitle, "", AD_TYPE, TRACEID, 4,
                    isAppAd ? SdkHelper.xorDecode(new byte[]{}, new byte[]{}) : SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        }
        if (splashCallback != null)
            splashCallback.result(4, SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdFailed(VivoAdError galbeTecError) {
        try {
            // Cancelling the timeout first keeps the fallback from firing after this failure path
            // has already finished the activity.
            mHandler.removeCallbacks(mTimeoutRunnable);
        } catch (Throwable tr) {

        }
        try {
            // If the error or its message cannot be read, the Throwable catch skips only reporting
            // and destroy; the callback and finish still run.
            AdConfigHolder.defaultInstance.reportEvent(HotSplashActivity.this, VIVO_SPLASH_ID, "", "", AD_TYPE, TRACEID, 3,
                    galbeTecError.getMsg());
            if (vivoSplashAd != null) {
                vivoSplashAd.destroy();
            }
        } catch (Throwable t) {

        }

        if (splashCallback != null) {
            splashCallback.result(3, SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        }
        toNextActivity();
    }

    @Override
    public void onAdReady(View view) {

        // Added to the decor view at full size, so the ad covers the content layout and the
        // header. A null view adds nothing and leaves the 6000 ms fallback to close the screen.
        mAdView = view;
        ViewGroup vg = (ViewGroup) getWindow().getDecorView();
        if (view != null) {
            vg.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));//全屏

        }
    }

    @Override
    public void onAdShow() {
        try {

            // Once the ad shows, the fallback is cancelled, and the screen stays until onAdSkip or
            // onAdTimeOver finishes it.
            mHandler.removeCallbacks(mTimeoutRunnable);
        } catch (Throwable tr) {

        }
        AdConfigHolder.defaultInstance.reportEvent(HotSplashActivity.this, VIVO_SPLASH_ID, mTitle, "", AD_TYPE, TRACEID, 1,
                isAppAd ? SdkHelper.xorDecode(new byte[]{}, new byte[]{}) : SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        if (splashCallback != null)
            splashCallback.result(1, SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdSkip() {
        // finish() only schedules the close, so the callback below still runs on this instance.
        toNextActivity();
        if (splashCallback != null)
            splashCallback.result(2, SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdTimeOver() {
        toNextActivity();
        if (splashCallback != null)
            splashCallback.result(2, SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initView, which looks up views in this layout.
        setContentView(LayoutRes.vivo_activity_splash);

        try {
            TextView textView = new TextView(this);
            textView.setText(SdkHelper.xorDecode(new byte[]{},
                    new byte[]{}));
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(25);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // addContentView layers the centred text on top of the layout that is already set.
            addContentView(textView, params);
        } catch (Throwable tr) {

        }

        initView();


        // Loads straight away; this path does not go through checkAndRequestPermission.
        fetchSplashAD(this, VIVO_SPLASH_ID, this);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back, so the user cannot leave the splash with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            if (hasAllPermissionsGranted(grantResults)) {
                fetchSplashAD(this, VIVO_SPLASH_ID, this);
            } else {
                toNextActivity();
            }
        } else {
            toNextActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        NavigationBarStatusBar(this, hasFocus);
    }

    /**
     * Must be called before setContentView, because requestWindowFeature throws once content has
     * been set. The cutout mode is applied only on API 28 (P) and above, where the field exists.
     */
    public void openFullScreenModel() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        int uiOption = getWindow().getDecorView().getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOption);
    }
}
