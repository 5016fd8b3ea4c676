package com.welrera.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating-ad positions (gravity values) taken in rotation.
 */
public final class TypeQueue {
    public final List types = new ArrayList();
}
