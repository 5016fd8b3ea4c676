/*
 * Abstract base for ad modules, plus a factory that builds one from JSON. AdModuleFactory.create
 * parses the primary action and the "handlers" array through UriParser into an ActionChain, and
 * uses the primary action's name to find an AdSlot in AdSlotRegistry.slots. That AdSlot creates
 * the module, which then gets its owner and chain and copies the action's fields into its own. Any
 * subclass built this way can rely on params, adType and scheme being set before execute is
 * called, provided the primary action parsed.
 */
package com.welrera.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告对象抽象类
 */
public abstract class AdModule {

    public Context context;

    /**
     * Primary action of the chain, copied from adConfig by applyConfig; stays null until
     * applyConfig runs.
     */
    public ActionChain.Action config;

    public ActionChain adConfig;

    /**
     * params, adType and scheme are only refreshed when config is non-null, so they otherwise keep
     * earlier values.
     */
    public Map<String, String> params;

    public String adType;

    public ModuleActionHandler actionHandler;

    public TemplateWidget owner;

    public String scheme;

    public AdModule(Context context) {
        this.context = context;
    }

    /**
     * 设置配置
     */
    public void applyConfig(){
        // setConfig must run first: with adConfig still null this line throws. If the chain has no
        // primary action, the other fields are left untouched.
        config = adConfig.action;
        if (config != null) {
            params = config.params;
            adType = config.name;
            scheme = config.scheme;
        }
    }

    /**
     * 设置所属广告实例
     *
     * @param hostInstance 广告实例
     */
    public void setOwner(TemplateWidget hostInstance) {
        owner = hostInstance;
    }

    /**
     * 获取广告类型
     *
     * @return 广告类型
     */
    public String getAdType() {
        return adType;
    }

    /**
     * 载入配置参数
     *
     * @param adConfig 配置链
     */
    public void setConfig(ActionChain adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * 设置动作处理器
     *
     * @param actionHandler 动作处理器
     */
    public void setActionHandler(ModuleActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * 执行处理
     *
     * @param extra 附加参数
     * @return 是否成功
     */
    public abstract boolean execute(Object... extra);

    public static class AdModuleFactory {

        /**
         * 创建广告对象
         *
         * @param context         上下文
         * @param hostInstance    所属广告实例
         * @param adsConfig       广告配置
         * @param slotConfig      槽位配置
         * @return 广告实例或null
         */
        public static AdModule create(
                Context context,
                TemplateWidget hostInstance,
                JSONObject adsConfig,
                JSONObject slotConfig
        ) {
            final ActionChain chain = new ActionChain();
            // The handler list is required: a missing or empty "handlers" array makes create
            // return null, even when the primary action parsed.
            final JSONArray array = adsConfig.optJSONArray("handlers");
            chain.action = UriParser.parseUri(adsConfig.optString(""), slotConfig);
            if (array != null && array.length() > 0) {
                final ArrayList<ActionChain.Action> actions = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Entries that UriParser returns null for are dropped, so three entries with
                    // one invalid give two actions, and chain.actions can end up empty.
                    final String value = array.optString(i);
                    final ActionChain.Action action = UriParser.parseUri(value, slotConfig);
                    if (action != null) {
                        actions.add(action);
                    }
                }
                chain.actions = actions;
            } else {
                return null;
            }
            if (chain.action != null) {
                final String name = chain.action.name;
                // An unknown action name yields null instead of an exception.
                final AdSlot factory = AdSlotRegistry.slots.get(name);
                if (factory == null) {
                    return null;
                }
                AdModule result = factory.createAd(context);
                // Owner and chain are set before applyConfig because applyConfig reads adConfig.
                result.setOwner(hostInstance);
                result.setConfig(chain);
                result.applyConfig();
                return result;
            }
            return null;
        }
    }
}
