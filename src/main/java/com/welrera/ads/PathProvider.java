package com.welrera.ads;

import android.graphics.Path;

/**
 * An interface for providing path
 */
public interface PathProvider extends NodeTraversable {

    /**
     * Supplies a Path for a traversable node.
     */
    Path getPath();

}
