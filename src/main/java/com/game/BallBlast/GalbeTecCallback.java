package com.game.BallBlast;

import com.android.gs.mad.AdCallback;

/**
 * A rewarded ad's end for the game: the reward (8) is success; a failure (3), or a close (2) before
 * any reward, is failure.
 */
public abstract class GalbeTecCallback extends AdCallback {
    private boolean rewarded;

    public abstract void onFailed();

    public abstract void onSuccess();

    @Override
    public void result(int code, String msg) {
        if (code == 8) {
            rewarded = true;
            onSuccess();
        } else if (code == 3 || (code == 2 && !rewarded)) {
            onFailed();
        }
    }
}
