package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.f;

/**
 * Answer of an update query.
 */
public interface c {

    /**
     * The server offers this plug-in.
     */
    void a(f pluginInfo);

    void onFailure(String msg, int code);
}
