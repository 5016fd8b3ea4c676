/*
 * Singleton that turns one delimited configuration string into eight lists of strings. parseConfig
 * splits the string into entries, each entry into a key and a value field, and the value field
 * into items. The key picks which list to fill. shuffleList randomizes a list in place under
 * conditions set by two marker values. The lists live on the shared instance, so every caller of
 * getInstance sees the contents left by the latest parseConfig call.
 */
package com.welrera.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class ConfigParser {

    /**
     * Key names compared with the first field of each entry in parseConfig; a match selects the
     * list to fill.
     */
    public static final String keyFirst = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keySecond = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyThird = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyFourth = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyFifth = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keySixth = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keySeventh = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyEighth = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyNinth = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyTenth = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyEleventh = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyTwelfth = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyThirteenth = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyFourteenth = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyFifteenth = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    /**
     * When a list's last element equals this value, shuffleList keeps the list in its order.
     */
    public static final String shuffleSkipValue = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    /**
     * A list must contain this value before shuffleList will change it.
     */
    public static final String shuffleMarker = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    /**
     * Raw lists of String items, one per key. Each is replaced as a whole when its key appears,
     * and left as it was when the key is absent from the parsed string.
     */
    public final ArrayList firstList = new ArrayList();
    public final ArrayList secondList = new ArrayList();
    public final ArrayList thirdList = new ArrayList();
    public final ArrayList fourthList = new ArrayList();
    public final ArrayList fifthList = new ArrayList();
    public final ArrayList sixthList = new ArrayList();
    public final ArrayList seventhList = new ArrayList();
    public final ArrayList eighthList = new ArrayList();

    static {
        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns the single instance held by ConfigParserHolder.
     */
    public static ConfigParser getInstance() {
        return ConfigParserHolder.instance;
    }

    /**
     * Null or empty input changes nothing. With separators written as A, B and C, the entry
     * "KBv1Cv2", whose key K equals keyFirst, makes firstList exactly [v1, v2]. Any Throwable is
     * swallowed, so a failure partway leaves the lists already replaced in their new state.
     */
    public final void parseConfig(String config) {
        try {
            if (!TextUtils.isEmpty(config)) {
                String firstSeparator = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
                // String.split treats the separator as a regular expression and drops trailing
                // empty fields. Empty fields between separators still reach the loop and are
                // skipped by the isEmpty check.
                String[] data = config.split(firstSeparator);
                if (data != null && data.length > 0) {
                    String secondSeparator = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
                    String thirdSeparator = StringCrypt.xorDecode(new byte[]{}, new byte[]{});

                    for (String entry : data) {
                        if (!TextUtils.isEmpty(entry)) {
                            String[] items = entry.split(secondSeparator);
                            // Entries without a second field are ignored, and fields after the
                            // second are discarded.
                            if (items != null && items.length >= 2) {
                                String key = items[0];
                                String[] values = items[1].split(thirdSeparator);
                                // A key matching none of the eight names changes nothing. A
                                // repeated key clears and refills its list, so the last occurrence
                                // wins.
                                if (values != null && values.length > 0) {
                                    if (keyFirst.equals(key)) {
                                        firstList.clear();
                                        firstList.addAll(Arrays.asList(values));
                                    } else if (keySecond.equals(key)) {
                                        secondList.clear();
                                        secondList.addAll(Arrays.asList(values));
                                    } else if (keyThird.equals(key)) {
                                        thirdList.clear();
                                        thirdList.addAll(Arrays.asList(values));
                                    } else if (keyFourth.equals(key)) {
                                        fourthList.clear();
                                        fourthList.addAll(Arrays.asList(values));
                                    } else if (keyFifth.equals(key)) {
                                        fifthList.clear();
                                        fifthList.addAll(Arrays.asList(values));
                                    } else if (keySixth.equals(key)) {
                                        sixthList.clear();
                                        sixthList.addAll(Arrays.asList(values));
                                    } else if (keySeventh.equals(key)) {
                                        seventhList.clear();
                                        seventhList.addAll(Arrays.asList(values));
                                    } else if (keyEighth.equals(key)) {
                                        eighthList.clear();
                                        eighthList.addAll(Arrays.asList(values));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Shuffles in place only if the list has at least three elements, contains shuffleMarker and
     * does not end with shuffleSkipValue. A two-element list is never changed. Collections.shuffle
     * uses its default random source, so the order differs between calls.
     */
    public static void shuffleList(ArrayList list) {
        if (list.size() > 2 && list.contains(shuffleMarker)) {
            Object lastItem = list.get(list.size() - 1);
            if (!shuffleSkipValue.equals(lastItem)) {
                Collections.shuffle(list);
            }
        }
    }
}
