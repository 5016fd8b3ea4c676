/*
 * Defers a static GameApp or ProbNotice call to whoever runs this Runnable, picked by a kind code
 * fixed at construction.
 */
package com.welrera.ads;

import com.game.BallBlast.GameApp;
import com.game.BallBlast.ProbNotice;

public final class AppDispatchTask implements Runnable {
    public final Object target;
    public final int kind;

    public AppDispatchTask(GameApp app) {
        this.kind = 2;
        this.target = app;
    }

    public AppDispatchTask(ProbNotice target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run(){
        // Kinds 0 and 1 cast target to ProbNotice, and any other kind casts it to GameApp, so kind
        // must match the target passed in.
        switch (kind){
            case 0:
                ProbNotice.loadNotice((ProbNotice) target);
                break;
            case 1:
                ProbNotice.retryNotice((ProbNotice) target);
                break;
            default:
                GameApp.startHelper((GameApp) target);
                break;
        }
    }
}
