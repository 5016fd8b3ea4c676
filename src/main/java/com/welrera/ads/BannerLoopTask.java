/*
 * Repeating Runnable that shows the banner through VivoManager and reschedules itself. Each run
 * counts a tick, retries SDK initialization when either init flag is false and more than 3 ticks
 * have passed, then shows the banner. Whether that throws or not, it reposts itself after
 * getBannerLoopTime and starts the manager's other loop.
 */
package com.welrera.ads;

import com.android.gs.mad.VivoManager;

/**
 * Banner 定时刷新任务
 */
public final class BannerLoopTask implements Runnable {
    public final VivoManager manager;
    public long tick;

    public BannerLoopTask(VivoManager manager) {
        this.manager = manager;
        this.tick = 0L;
    }

    @Override
    public final void run() {
        try {
            // Guards the increment below against long overflow.
            if (this.tick >= Long.MAX_VALUE) {
                this.tick = 0L;
            }
            this.tick++;

            // 如果厂商 SDK 还没成功初始化，就尝试重新初始化
            if ((!this.manager.isInitVivo || !this.manager.isInitGalbeTecSdk) && this.tick > 3L) {
                this.tick = 0L;
                this.manager.initVivoSdk(this.manager.isShowStartSplash());
            }

            this.manager.showBanner();
        } catch (Throwable e) {}

        // 无论成功失败，都要按计划排下一次刷新
        final int loopTime = this.manager.getBannerLoopTime();
        // A negative loop time ends the rescheduling.
        if (loopTime >= 0) {
            this.manager.postDelayed(this.manager.mHandler, this, loopTime);
        }
        this.manager.startOtherLoopRunnable();
    }
}
