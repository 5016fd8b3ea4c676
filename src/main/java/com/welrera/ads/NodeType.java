package com.welrera.ads;

/**
 * Marker for the token kinds an expression node reports from getNodeType().
 */
public interface NodeType {
}
