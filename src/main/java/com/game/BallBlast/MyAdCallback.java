package com.game.BallBlast;

/**
 * How a rewarded ad ended for the game: watched to the reward, or not.
 */
public interface MyAdCallback {
    void onFailed();

    void onSuccess();
}
