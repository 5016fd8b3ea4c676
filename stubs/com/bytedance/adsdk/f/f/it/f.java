// Stand-in for the template SDK's value-node kind enum (obfuscated name kept).
package com.bytedance.adsdk.f.f.it;

import com.welrera.ads.NodeType;

public enum f implements NodeType {
    METHOD, CONSTANT, VARIABLE, OPERATION, TERNARY
}
