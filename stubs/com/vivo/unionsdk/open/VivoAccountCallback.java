// Stand-in for the vivo account (sign-in) SDK: the login listener the app registers.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String uid, String authToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int reasonCode);
}
