package com.vivo.adloadsdk.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vivo.adloadsdk.Logger;
import com.vivo.adloadsdk.loader.PluginDexInfo;
import com.vivo.adloadsdk.manager.PluginManager;

/**
 * Hosts a plug-in page: the extras plugin_id and plugin_page name the plug-in and the page's
 * view class, which is built in the plug-in's context and shown. Without both the page closes.
 */
public class ContainerProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pluginId = getIntent().getIntExtra("plugin_id", -1);
        String page = getIntent().getStringExtra("plugin_page");
        View content = null;
        PluginDexInfo info = PluginManager.getInstance().getPluginById(pluginId);
        if (info != null && !TextUtils.isEmpty(page)) {
            try {
                PluginContext context = new PluginContext();
                context.init(info, this, info.classLoader);
                Class<?> pageClass = context.getClassLoader().loadClass(page);
                content = (View) pageClass.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                Logger.w("ContainerActivity", "load page err " + page, e);
            }
        }
        if (content == null) {
            Logger.w("ContainerActivity", "no page " + page + " in plugin " + pluginId);
            finish();
            return;
        }
        setContentView(content);
    }
}
