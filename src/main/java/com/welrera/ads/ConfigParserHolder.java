/*
 * Holds one shared ConfigParser, created when this class is first initialized.
 */
package com.welrera.ads;

public abstract class ConfigParserHolder {
    public static final ConfigParser instance = new ConfigParser();
}
