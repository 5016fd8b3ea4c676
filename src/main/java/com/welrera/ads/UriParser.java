package com.welrera.ads;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

/**
 * Parses URI strings into actions.
 */
public class UriParser {

    /**
     * Builds an action from the scheme, the authority (or path when there is none)
     * and the decoded query parameters of the given URI.
     */
    public static ActionChain.Action parseUri(String uri, JSONObject data) {
        // Null or empty input gives null without attempting to parse.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        ActionChain.Action action = new ActionChain.Action();
        Uri uriObj = Uri.parse(uri);
        if (uriObj == null) {
            return null;
        }
        if (!TextUtils.isEmpty(uriObj.getScheme())) {
            action.scheme = uriObj.getScheme();
        }
        String uriAuthority = uriObj.getAuthority();
        // URIs with no authority, such as "close:/now", take the path as the name instead; an opaque
        // one such as "action:foo" has none.
        if (!TextUtils.isEmpty(uriAuthority)) {
            action.name = uriAuthority;
        } else {
            action.name = uriObj.getPath();
        }
        HashMap<String, String> paramMap = new HashMap<>();
        // getQueryParameterNames throws for opaque URIs like "mailto:x", so only hierarchical URIs
        // are asked for their parameters.
        Set<String> paramsSet = uriObj.isHierarchical() ? uriObj.getQueryParameterNames() : null;
        if (paramsSet != null && paramsSet.size() > 0) {
            String key;
            String value;
            for (Iterator<String> it = paramsSet.iterator(); it.hasNext(); ) {
                key = it.next();
                // Uses only the first value of a repeated key; each value is passed through
                // ParamDecoder with the given data.
                value = ParamDecoder.decode(uriObj.getQueryParameter(key), data);
                paramMap.put(key, value);
            }
        }
        // Always a map, empty when there is no query.
        action.params = paramMap;
        return action;
    }
}
