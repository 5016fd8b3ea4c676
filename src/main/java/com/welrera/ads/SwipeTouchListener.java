/*
 * Detects a swipe from a touch sequence. It records the down point, and on lift or cancel it
 * measures the movement against the direction and distance taken from params. When the movement is
 * long enough, it passes the configured actions to actionHandler.
 */
package com.welrera.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

public class SwipeTouchListener extends AdModule {

    public SwipeTouchListener(Context context) {
        super(context);
    }

    public float downX = 0;
    public float downY = 0;
    public int distance = 0;
    public String direction = "";

    /**
     * Handles swipe gestures; returns false when there is no event or the
     * swipe is shorter than the configured distance.
     */
    @Override
    public boolean execute(Object... args) {
        if (args == null || args.length <= 0) return false;
        // Read again on every call: a missing or empty direction becomes "all", and distance comes
        // from parseOrDefault with 0 as the default.
        if (params != null) {
            direction = TextUtils.isEmpty(params.get("direction")) ? "all" : params.get("direction");
            distance = IntParser.parseOrDefault(params.get("distance"), 0);
        }
        
        // args[0] must be a MotionEvent, or the cast throws.
        MotionEvent event = (MotionEvent) args[0];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored; only the down and up points count.
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like a lift, so a cancelled gesture can still trigger the actions.
            case MotionEvent.ACTION_CANCEL:
                float endX = event.getX();
                float endY = event.getY();
                // A zero distance fires on any lift, whatever the movement.
                if (distance == 0 && actionHandler != null) {
                    actionHandler.handleAction(owner, adType, adConfig.actions);
                } else {
                    // Screen y grows downward, so an upward swipe gives a negative delta, which
                    // the "up" case negates.
                    int distanceY = DistanceUtil.toPx(context, endY - downY);
                    int distanceX = DistanceUtil.toPx(context, endX - downX);
                    int compareValue;
                    switch (direction) {
                        case "up":
                            compareValue = -distanceY;
                            break;
                        case "down":
                            compareValue = distanceY;
                            break;
                        case "left":
                            compareValue = -distanceX;
                            break;
                        case "right":
                            compareValue = distanceX;
                            break;
                        default:
                            // "all" and any unknown direction use the straight-line length: deltas
                            // 30 and 40 give 50.
                            compareValue = (int) Math.abs(Math.sqrt(Math.pow(distanceX, 2) + Math.pow(distanceY, 2)));
                            break;
                    }
                    // A movement exactly equal to distance passes.
                    if (compareValue < distance) {
                        return false;
                    }
                    if (actionHandler != null) {
                        // The down point is cleared before the actions fire.
                        downX = 0;
                        downY = 0;
                        actionHandler.handleAction(owner, adType, adConfig.actions);
                    }
                }
        }
        // Returns true for down, move and other actions, and for swipes that passed the check.
        return true;
    }
}
