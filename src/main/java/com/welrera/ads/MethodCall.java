package com.welrera.ads;

/**
 * The last call a FunctionCallNode made: its name and evaluated arguments.
 */
public class MethodCall {
    public String methodName;
    public Object[] args;
}
