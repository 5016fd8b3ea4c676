// Stand-in for the union (account) SDK's remote config: values come from the system properties
// "unionsdk.<key>" (the setting that points the stand-in at a server or turns a feature on).
package com.vivo.unionsdk.config;

public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return System.getProperty("unionsdk." + key, defaultValue);
    }
}
