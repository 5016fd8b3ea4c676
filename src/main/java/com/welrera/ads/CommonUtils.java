/*
 * Static helpers with no fields or shared state: cache-directory resolution with fallbacks, HTTP
 * method classification, colour blending, JSON parsing of animations and points, and mixed-type
 * numeric comparisons. Colour blending chains three methods: interpolateColor unpacks ARGB ints,
 * moves RGB into linear light with sRgbToLinear, blends through FloatMath.scaleAndShift, and
 * converts back with linearToSRgb. parsePoint builds on parseJsonArray, and compareGreater hands
 * Float values and numeric strings to isGreaterThan. The comparison helpers accept Integer, Short,
 * Byte, Long, Float and Double (plus String for compareGreater's first argument) and throw
 * UnsupportedOperationException for any other type.
 */
package com.welrera.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    /**
     * Applies the standard sRGB decoding curve to a channel in 0..1: values up to 0.04045 are
     * divided linearly, larger ones use the 2.4 power curve; for example 0.5 gives
     * ((0.555)/1.055)^2.4 ≈ 0.214 and 0.04 gives about 0.0031.
     */
    public static float sRgbToLinear(float color) {
        return color <= 0.04045F ? color / 12.92F : (float) Math.pow((color + 0.055F) / 1.055F, 2.4F);
    }

    /**
     * Resolves a cache directory through three fallbacks in order: the external per-package cache
     * when allowed, then the context's internal cache dir, then a hard-coded path under
     * /data/data; the result is never null.
     */
    public static File getDiskCacheDir(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState = "";

        // If the state query throws, the state stays empty, so the mounted check fails and the
        // external branch is skipped instead of crashing.
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
        }

        // The external location is used only when requested, the storage is mounted, and write
        // permission is granted.
        if (preferExternal && "mounted".equals(externalStorageState)
                && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            // Builds <external storage>/Android/data/<package>/cache; an already existing
            // directory is returned as is, without checking for .nomedia.
            File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
            if (!appCacheDir.exists()) {
                if (appCacheDir.mkdirs()) {
                    // A failed .nomedia creation is only logged; the directory is still used.
                    try {
                        (new File(appCacheDir, ".nomedia")).createNewFile();
                    } catch (IOException e) {
                        ImageLoaderLog.log(Log.INFO, null, "Can't create \".nomedia\" file in application external cache directory");
                    }
                } else {
                    ImageLoaderLog.log(Log.WARN, null, "Unable to create external cache directory");
                    // Clearing the result when mkdirs fails lets the internal-cache fallback below
                    // take over.
                    appCacheDir = null;
                }
            }
        }

        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }

        // Last resort when getCacheDir returns null; the path is only constructed here, not
        // created on disk.
        if (appCacheDir == null) {
            String cacheDirPath = StringBuilderFactory.create("/data/data/").append(context.getPackageName()).append("/cache/").toString();
            ImageLoaderLog.log(Log.WARN, null, "Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }

        return appCacheDir;
    }

    /**
     * Exact, case-sensitive match, so "post" returns false; a null argument throws
     * NullPointerException.
     */
    public static boolean isBodyMethod(String str) {
        return str.equals("POST") || str.equals("PATCH") || str.equals("PUT") || str.equals("DELETE") || str.equals("MOVE");
    }

    /**
     * Anything other than exactly "GET" or "HEAD" counts as unsafe, including lowercase "get" or
     * an empty string.
     */
    public static boolean isUnsafeMethod(String str) {
        return !str.equals("GET") && !str.equals("HEAD");
    }

    /**
     * Inverse of sRgbToLinear: linear values up to 0.0031308 are scaled by 12.92, others use the
     * 1/2.4 power curve; for example 0.214 maps back to about 0.5.
     */
    public static float linearToSRgb(float color) {
        return color <= 0.0031308F ? 12.92F * color : (float) (Math.pow(color, 1.0F / 2.4F) * 1.055F - 0.055F);
    }

    //插值颜色
    public static int interpolateColor(float fraction, int startValue, int endValue) {
        // Equal colours skip the conversion round trip, which could otherwise shift a channel by
        // rounding.
        if (startValue == endValue) {
            return startValue;
        } else {
            // Each channel is masked to 0..255 after shifting, so the sign extension of >> on
            // colours with a high alpha byte does not leak in; for 0x80FF0000, alpha is 128/255 ≈
            // 0.502 and red is 1.0.
            float startA = (startValue >> 24 & 255) / 255.0F;
            float endA = (endValue >> 24 & 255) / 255.0F;
            // Only red, green and blue go through sRGB decoding; alpha stays as a plain fraction.
            float startR = sRgbToLinear((startValue >> 16 & 255) / 255.0F);
            float endR = sRgbToLinear((endValue >> 16 & 255) / 255.0F);
            float startG = sRgbToLinear((startValue >> 8 & 255) / 255.0F);
            float endG = sRgbToLinear((endValue >> 8 & 255) / 255.0F);
            float startB = sRgbToLinear((startValue & 255) / 255.0F);
            float endB = sRgbToLinear((endValue & 255) / 255.0F);
            // Each channel is passed as (end, start, fraction, start), the same argument order for
            // all four channels.
            float a = FloatMath.scaleAndShift(endA, startA, fraction, startA);
            float r = FloatMath.scaleAndShift(endR, startR, fraction, startR);
            float g = FloatMath.scaleAndShift(endG, startG, fraction, startG);
            float b = FloatMath.scaleAndShift(endB, startB, fraction, startB);
            float redValue = linearToSRgb(r) * 255.0F;
            float greenValue = linearToSRgb(g) * 255.0F;
            float blueValue = linearToSRgb(b) * 255.0F;
            // Channels are rounded and packed back as 0xAARRGGBB by OR-ing each shifted byte onto
            // the previous partial result.
            int alpha = Math.round(a * 255.0F) << 24;
            int red = Math.round(redValue) << 16 | alpha;
            int green = Math.round(greenValue) << 8 | red;
            return Math.round(blueValue) | green;
        }
    }

    /**
     * Returns null both for a null or empty name and for any name not listed in the switch.
     */
    public static ValueMatcher createMatcher(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        } else {
            ValueMatcher matcher = null;
            Objects.requireNonNull(name);
            // Matching is exact and case-sensitive; "find", "exist" and "translate" select
            // ImageLoader with arguments 3, 1 and 2, and "isDigit" selects ConfigHolder with 1.
            switch (name) {
                case "find":
                    matcher = new ImageLoader(3);
                    break;
                case "exist":
                    matcher = new ImageLoader(1);
                    break;
                case "translate":
                    matcher = new ImageLoader(2);
                    break;
                case "isDigit":
                    matcher = new ConfigHolder(1);
                    break;
                default:
                    break;
            }
            return matcher;
        }
    }

    /**
     * Missing numeric fields read as 0 and missing strings as "", except timingFunction, which
     * defaults to "linear"; effect is null when absent or not an object.
     */
    public static AnimationConfig parseAnimation(JSONObject jsonObject) {
        AnimationConfig animationConfig = new AnimationConfig();
        animationConfig.delay = jsonObject.optLong("delay");
        animationConfig.duration = jsonObject.optLong("duration");
        animationConfig.playCount = jsonObject.optInt("playCount");
        animationConfig.playDirection = jsonObject.optString("playDirection");
        animationConfig.transformOrigin = jsonObject.optString("transformOrigin");
        animationConfig.timingFunction = jsonObject.optString("timingFunction", "linear");
        animationConfig.effect = jsonObject.optJSONObject("effect");
        JSONArray keyframes = jsonObject.optJSONArray("keyframes");
        // Stays null when keyframes is missing or empty, so callers see null rather than an empty
        // map.
        HashMap<String, TreeMap<Float, String>> keyframeMap = null;
        if (keyframes != null && keyframes.length() > 0) {
            keyframeMap = new HashMap<>();

            // Pivots keyframes from a list of per-offset objects into one map per property sorted
            // by offset; [{"offset":0,"opacity":"0"},{"offset":1,"opacity":"1"}] becomes {opacity:
            // {0.0:"0", 1.0:"1"}}. Entries that are not objects are skipped.
            for (int i = 0; i < keyframes.length(); ++i) {
                JSONObject keyframe = keyframes.optJSONObject(i);
                if (keyframe != null) {
                    // A keyframe without a numeric offset yields NaN, which TreeMap's Float
                    // ordering places after every real offset.
                    float offset = (float) keyframe.optDouble("offset");
                    Iterator<String> keys = keyframe.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        TreeMap<Float, String> valuesByOffset = keyframeMap.get(key);
                        // The offset key is only the sort position, so it is never stored as a
                        // property.
                        if (!TextUtils.equals(key, "offset")) {
                            if (keyframeMap.containsKey(key) && valuesByOffset != null) {
                                // A repeated offset for the same property overwrites the earlier
                                // value, and every value is stored as its string form.
                                valuesByOffset.put(offset, keyframe.optString(key));
                            } else {
                                valuesByOffset = new TreeMap<>();
                                valuesByOffset.put(offset, keyframe.optString(key));
                                keyframeMap.put(key, valuesByOffset);
                            }

                        }
                    }
                }
            }
        }
        animationConfig.keyframes = keyframeMap;
        return animationConfig;
    }

    /**
     * "[10, 20]" gives {10, 20}; empty or malformed input, or an array whose length is not exactly
     * 2, gives {0, 0}, and non-numeric elements become NaN.
     */
    public static float[] parsePoint(String value) {
        float[] point = new float[2];
        point[0] = 0.0F;
        point[1] = 0.0F;
        JSONArray array = parseJsonArray(value, null);
        if (array != null && array.length() == 2) {
            point[0] = (float) array.optDouble(0);
            point[1] = (float) array.optDouble(1);
        }

        return point;
    }

    /**
     * Returns null for null or empty input and for text that does not parse as a JSON array; the
     * parse error is printed rather than rethrown.
     */
    public static JSONArray parseJsonArray(String json, JSONArray defaultArray) {
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            JSONArray array = null;
            try {
                array = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return array;
        }
    }

    /**
     * Returns a boxed Boolean for value > number, picking the comparison by the runtime types of
     * both sides under Java's numeric promotion; for example compareGreater(5L, 5.5) is false and
     * compareGreater("2.5", 2) is true.
     */
    public static Object compareGreater(Object value, Number number) {
        boolean result;
        if (!(value instanceof Integer) && !(value instanceof Short) && !(value instanceof Byte)) {
            if (value instanceof Long) {
                long longValue = (Long) value;
                if (!(number instanceof Integer) && !(number instanceof Short) && !(number instanceof Byte)) {
                    if (number instanceof Long) {
                        result = longValue > (Long) number;
                    } else if (number instanceof Float) {
                        result = longValue > (Float) number;
                    } else {
                        if (!(number instanceof Double)) {
                            StringBuilder sb = new StringBuilder();
                            throw new UnsupportedOperationException(ClassNameAppender.appendClassName(number, sb, "This type of addition operation is not supported"));
                        }

                        result = longValue > (Double) number;
                    }
                } else {
                    result = longValue > number.intValue();
                }

                return result;
            }
            if (value instanceof Float) {
                return isGreaterThan((Float) value, number);
            }

            if (value instanceof Double) {
                double d = (Double) value;

                if (!(number instanceof Integer) && !(number instanceof Short) && !(number instanceof Byte)) {
                    if (number instanceof Long) {
                        result = d > (Long) number;
                    } else if (number instanceof Float) {
                        result = d > (Float) number;
                    } else {
                        if (!(number instanceof Double)) {
                            StringBuilder sb = new StringBuilder();
                            throw new UnsupportedOperationException(ClassNameAppender.appendClassName(number, sb, "This type of addition operation is not supported"));
                        }

                        result = d > (Double) number;
                    }
                } else {
                    result = d > number.intValue();
                }

                return result;
            }

            // Strings are parsed as float, so "2.5" compares like 2.5f; unparseable text throws
            // UnsupportedOperationException naming java.lang.String.
            if (value instanceof String) {
                try {
                    return isGreaterThan(Float.parseFloat((String) value), number);
                } catch (NumberFormatException e) {
                    StringBuilder sb = new StringBuilder();
                    throw new UnsupportedOperationException(sb.append(value.getClass().getName()).append("This type of addition operation is not supported").toString());
                }
            } else {
                StringBuilder sb = new StringBuilder();
                throw new UnsupportedOperationException(sb.append(value.getClass().getName()).append("This type of addition operation is not supported").toString());
            }
        } else {
            // Integer, Short and Byte values are all widened through intValue, so Byte 7 and
            // Integer 7 behave the same.
            int intValue = ((Number) value).intValue();
            if (!(number instanceof Integer) && !(number instanceof Short) && !(number instanceof Byte)) {
                if (number instanceof Long) {
                    result = intValue > (Long) number;
                } else if (number instanceof Float) {
                    result = intValue > (Float) number;
                } else {
                    if (!(number instanceof Double)) {
                        StringBuilder sb = new StringBuilder();
                        throw new UnsupportedOperationException(ClassNameAppender.appendClassName(number, sb, "This type of addition operation is not supported"));
                    }

                    result = intValue > (Double) number;
                }
            } else {
                result = intValue > number.intValue();
            }

            return result;
        }
    }

    /**
     * Compares two numbers after Java's binary promotion of the narrower side, so
     * isNumericEqual(3, 3.0) is true, while Float 0.1f against Double 0.1 is false because the
     * widened float differs from the double.
     */
    public static boolean isNumericEqual(Number first, Number second) {
        if (first instanceof Integer || first instanceof Short || first instanceof Byte) {
            int intValue = first.intValue();
            if (!(second instanceof Integer) && !(second instanceof Short) && !(second instanceof Byte)) {
                if (second instanceof Long) {
                    return intValue == second.longValue();
                } else if (second instanceof Float) {
                    return intValue == second.floatValue();
                } else if (second instanceof Double) {
                    return intValue == second.doubleValue();
                } else {
                    StringBuilder sb = new StringBuilder();
                    throw new UnsupportedOperationException(ClassNameAppender.appendClassName(second, sb, "This type of addition operation is not supported"));
                }
            } else {
                return intValue == second.intValue();
            }
        } else if (first instanceof Long) {
            long longValue = first.longValue();
            if (!(second instanceof Integer) && !(second instanceof Short) && !(second instanceof Byte)) {
                if (second instanceof Long) {
                    return longValue == second.longValue();
                } else if (second instanceof Float) {
                    return longValue == second.floatValue();
                } else if (second instanceof Double) {
                    return longValue == second.doubleValue();
                } else {
                    StringBuilder sb = new StringBuilder();
                    throw new UnsupportedOperationException(ClassNameAppender.appendClassName(second, sb, "This type of addition operation is not supported"));
                }
            } else {
                return longValue == second.intValue();
            }
        } else if (first instanceof Float) {
            float floatValue = first.floatValue();
            if (!(second instanceof Integer) && !(second instanceof Short) && !(second instanceof Byte)) {
                if (second instanceof Long) {
                    return floatValue == second.longValue();
                } else if (second instanceof Float) {
                    return floatValue == second.floatValue();
                } else if (second instanceof Double) {
                    return floatValue == second.doubleValue();
                } else {
                    StringBuilder sb = new StringBuilder();
                    throw new UnsupportedOperationException(ClassNameAppender.appendClassName(second, sb, "This type of addition operation is not supported"));
                }
            } else {
                return floatValue == second.intValue();
            }
        } else if (first instanceof Double) {
            double doubleValue = first.doubleValue();
            if (!(second instanceof Integer) && !(second instanceof Short) && !(second instanceof Byte)) {
                if (second instanceof Long) {
                    return doubleValue == second.longValue();
                } else if (second instanceof Float) {
                    return doubleValue == second.floatValue();
                } else if (second instanceof Double) {
                    return doubleValue == second.doubleValue();
                } else {
                    StringBuilder sb = new StringBuilder();
                    throw new UnsupportedOperationException(ClassNameAppender.appendClassName(second, sb, "This type of addition operation is not supported"));
                }
            } else {
                return doubleValue == second.intValue();
            }
        } else {
            StringBuilder sb = new StringBuilder();
            throw new UnsupportedOperationException(ClassNameAppender.appendClassName(first, sb, "This type of addition operation is not supported"));
        }
    }

    /**
     * Returns a boxed Boolean; Integer, Short and Byte compare through intValue, Long, Float and
     * Double are unboxed and promoted to float or double, and other Number types throw.
     */
    public static Object isGreaterThan(float value, Number number) {
        boolean result;
        if (!(number instanceof Integer) && !(number instanceof Short) && !(number instanceof Byte)) {
            if (number instanceof Long) {
                result = value > (Long) number;
            } else if (number instanceof Float) {
                result = value > (Float) number;
            } else {
                if (!(number instanceof Double)) {
                    StringBuilder sb = new StringBuilder();
                    throw new UnsupportedOperationException(ClassNameAppender.appendClassName(number, sb, "This type of addition operation is not supported"));
                }

                result = value > (Double) number;
            }
        } else {
            result = value > number.intValue();
        }

        return result;
    }

}
