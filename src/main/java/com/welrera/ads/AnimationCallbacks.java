package com.welrera.ads;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AnimationCallbacks {
    public interface ProgressListener {
        void onProgress(float progress);
    }

    /**
     * Listeners are kept in an ObservableSet, so duplicates collapse to one entry.
     */
    public final Set<ProgressListener> listeners = new ObservableSet<>();
    public final Map<String, Sample> values = new HashMap<>();
    /**
     * Starts disabled until a caller turns it on.
     */
    public boolean enabled = false;
}
