// Stand-in for the template SDK's bracket token enum (obfuscated name kept).
package com.bytedance.adsdk.f.f.it;

import com.welrera.ads.NodeType;

public enum it implements NodeType {
    LEFT_PAREN, COMMA
}
