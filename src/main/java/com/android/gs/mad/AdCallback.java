package com.android.gs.mad;

/**
 * 广告结果回调：1 展示，2 关闭/跳过，3 失败，4 点击，8 奖励，-1 换下一个广告源
 */
public abstract class AdCallback {
    public abstract void result(int code, String msg);
}
