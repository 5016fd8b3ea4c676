package com.game.privacy;

/**
 * Answer of the consent dialog: true when the user agreed.
 */
public interface PrivacyCallBack {
    void result(boolean result);
}
