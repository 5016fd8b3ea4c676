package com.welrera.ads;

/**
 * 结果回调接口
 */
public interface ResultCallback {
    /**
     * 当结果可用时调用
     */
    void onResult(int result);
}
