package com.welrera.ads;

/** The defaults Defaults holds; nothing calls a member of it. */
public class DefaultsHolder {
}
