/*
 * Checked exception that wraps the cause of a failed plug-in load.
 */
package com.vivo.adloadsdk.loader;

public class PluginLoadException extends Exception {

    public PluginLoadException(Throwable cause) {
        super(cause);
    }
}
