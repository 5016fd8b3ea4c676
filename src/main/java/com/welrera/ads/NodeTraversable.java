package com.welrera.ads;

import java.util.List;

/**
 * A content of a shape group; it may pick up the contents before and after it.
 */
public interface NodeTraversable {
    void collect(List<NodeTraversable> contentsBefore, List<NodeTraversable> contentsAfter);
}
