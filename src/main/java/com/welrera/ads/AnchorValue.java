package com.welrera.ads;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * trim paths applied together to one shape's path, in the order they were collected.
 * (Also the type of a transform's anchor point.)
 */
public class AnchorValue {
    public final List<TrimPathContent> groups = new ArrayList<>();

    public void apply(Path path) {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).trim(path);
        }
    }
}
