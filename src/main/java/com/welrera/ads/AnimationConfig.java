package com.welrera.ads;

import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * A template animation as CommonUtils.parseAnimation reads it; keyframes map each property to
 * its values by offset.
 */
public class AnimationConfig {
    public long delay;
    public long duration;
    public int playCount;
    public String playDirection;
    public String transformOrigin;
    public String timingFunction;
    public JSONObject effect;
    public HashMap<String, TreeMap<Float, String>> keyframes;
}
