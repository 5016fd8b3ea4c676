package com.welrera.ads;

import java.util.List;
import java.util.Map;

/**
 * A template event: the action that names its module and the handler actions it fires.
 */
public class ActionChain {
    public Action action;
    public List<Action> actions;

    /** One parsed action URI: scheme, name (authority or path) and query parameters. */
    public static class Action {
        public String scheme;
        public String name;
        public Map<String, String> params;
    }
}
