/*
 * Wraps a ProbNotice so that another thread or handler can later show or dismiss it.
 */
package com.welrera.ads;

import com.game.BallBlast.ProbNotice;

public final class ProbNoticeTask implements Runnable {
    public final ProbNotice target;
    public final int kind;

    public ProbNoticeTask(ProbNotice target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run(){
        // Kind 0 shows the notice; every other value dismisses it.
        switch (kind){
            case 0:
                ProbNotice.showNotice(target);
                break;
            default:
                ProbNotice.dismissNotice(target);
                break;
        }
    }
}
