package com.google.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.gs.mad.VivoManager;
import com.game.privacy.ContextUtils;
import com.game.privacy.PrivacyManager;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.ClickStats;
import com.welrera.ads.ReflectionUtils;
import com.welrera.ads.StringCodec;
import com.welrera.ads.AdConfig;

import java.util.HashMap;

/**
 * Base activity for game screens: full-screen window, tap statistics, interstitial trigger on
 * touch, and controlled exit.
 */
public class VivoActivity extends Activity {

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

    private void setSystemUIVisible(boolean visible) {

        try {
            if (visible) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                // 隐藏导航栏
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        } catch (Throwable throwable) {
        }
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Tap counts are bucketed into square cells of about 70dp, keyed by each cell's top-left
        // corner.
        HashMap<String, Integer> clickCounts = ClickStats.clickCounts;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // For example, at density 3 the cell is (int)(210 + 0.5) = 210px, so a tap at x=450
            // maps to cellX = 2*210 = 420.
            int gridSize = (int) (70.0f * this.getResources().getDisplayMetrics().density + 0.5f);
            // 使用整数除法和乘法来计算格子的左上角坐标
            int cellX = (x / gridSize) * gridSize;
            int cellY = (y / gridSize) * gridSize;
            String cell = cellX + StringCodec.decode(new byte[]{62}, new byte[]{4, -98, 83, 89, 30, 87, 97, -53}) + cellY;
            int value = 1;
            // First tap in a cell stores 1, and later taps increment the stored count.
            if (clickCounts.containsKey(cell)) value = clickCounts.get(cell) + 1;
            clickCounts.put(cell, value);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Only finger lift is forwarded, so each tap is counted once rather than on every move
            // event.
            VivoManager.getInstance().dispatchTouchEventShowInterstitialAd(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (attributes != null) {
            // Hardware acceleration is added only if the window does not already have it.
            if ((attributes.flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }
        ReflectionUtils.setFullScreenCutoutMode(this);
    }

    @Override
    public void onDestroy() {
        // Removes the privacy floating view so it does not outlive this activity.
        PrivacyManager.getInstance().destroyFloat();
        super.onDestroy();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        NavigationBarStatusBar(this, hasFocus);
    }

    @Override
    public void finish() {
        AdConfig config = AdConfigHolder.defaultInstance;
        // When exit is blocked and the ad manager disallows it, the app is sent to the home screen
        // instead of finishing. The activity stays alive.
        if (config.isExitBlocked()) {
            if (!VivoManager.getInstance().isAllowExitApp()) {
                moveTaskToBack(true);
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
                return;
            }
        }
        super.finish();
        // Finishing any game activity closes every tracked activity, not only this one.
        ContextUtils.finishAllActivity();
        // Exit mode 3 also kills the process after the activities are finished.
        if (config.exitMode == 3) {
            System.exit(0);
        }
    }
}
