package com.game.BallBlast;

import com.game.bearlexi.vivo.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LimitCount {
    private final long limitTime;
    private final int limitCount;
    private final int limitDay;
    private final Map<String, Long> limits;
    private final Map<String, Integer> counts;

    public LimitCount(long limitTime, int limitCount, int limitDay) {
        this.limitTime = limitTime;
        this.limitCount = limitCount;
        this.limitDay = limitDay;
        this.limits = new HashMap<>();
        this.counts = new HashMap<>();
    }

    public boolean count(String name) {
        if (!counts.containsKey(name)) {
            counts.put(name, 1);
            return false;
        }
        int count = counts.get(name) + 1;
        if (count < limitCount) {
            counts.put(name, count);
            return false;
        }
        counts.put(name, 0);
        return true;
    }

    public boolean limit(String name) {
        if (!limits.containsKey(name)) {
            limits.put(name, System.currentTimeMillis());
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - limitTime < limits.get(name)) {
            return false;
        }
        limits.put(name, now);
        return true;
    }

    public boolean pass() {
        try {
            String name = UnityPlayer.currentActivity.getPackageName()
                    + StringFog.decrypt(new byte[]{}, new byte[]{});
            Field f = Class.forName(name).getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            long fd = (long) f.get(null);
            return System.currentTimeMillis() > fd + limitDay * 24L * 60 * 60 * 1000;
        } catch (Exception ignored) {
            return false;
        }
    }
}
