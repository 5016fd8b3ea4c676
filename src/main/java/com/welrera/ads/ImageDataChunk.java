/*
 * Exposes TYPE_IDAT, the value u37f.Ϳ returns for "IDAT", computed once when the class loads.
 */
package com.welrera.ads;

import com.bytedance.adsdk.u.u.u.u37f;

public class ImageDataChunk extends u37f {
    public static final int TYPE_IDAT = u37f.Ϳ("IDAT");
}
