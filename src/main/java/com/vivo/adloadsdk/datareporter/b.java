package com.vivo.adloadsdk.datareporter;

import java.util.HashMap;

/**
 * Receives the library's events; the host hands one to LightApp.init.
 */
public interface b {

    void a(String event, HashMap<String, String> params);
}
