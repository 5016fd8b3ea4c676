// Stand-in for the crash SDK's crash-type enum: the two Java crash kinds the crash capture uses.
package com.bytedance.u.f;

public enum z {
    JAVA,
    CUSTOM_JAVA
}
