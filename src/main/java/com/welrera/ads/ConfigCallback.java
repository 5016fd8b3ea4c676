package com.welrera.ads;

/**
 * Answer of the remote config request: the privacy settings it carried (empty or 0 when absent).
 */
public interface ConfigCallback {
    void callback(boolean success, String privateUrl, String agreementUrl, String tipsText, int gravity, int enterBtnHeight);
}
