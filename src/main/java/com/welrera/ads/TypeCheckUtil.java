/*
 * Compares the type string from node.oe() with typeName; TextUtils.equals treats two nulls as
 * equal.
 */
package com.welrera.ads;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.z.lb;

public final class TypeCheckUtil {
    public static boolean hasType(lb node, String typeName) {
        return TextUtils.equals(node.oe().getType(), typeName);
    }
}
