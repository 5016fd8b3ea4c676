package com.game.BallBlast;

import android.os.Bundle;

import com.google.game.VivoActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerLifecycle;

/**
 * The game activity's base: hosts the engine's player (the subclass creates it) and hands the
 * activity's life cycle on to it. A quit from the game goes through AD_QuitGame.
 */
public class UnityPlayerActivity extends VivoActivity implements UnityPlayerLifecycle {
    protected UnityPlayer mUnityPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** The game's quit request; subclasses put their exit policy here. */
    public void AD_QuitGame() {
        finish();
    }

    @Override
    public void onUnityPlayerQuitted() {
        AD_QuitGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUnityPlayer != null) mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mUnityPlayer != null) mUnityPlayer.pause();
    }

    @Override
    public void onDestroy() {
        if (mUnityPlayer != null) mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
