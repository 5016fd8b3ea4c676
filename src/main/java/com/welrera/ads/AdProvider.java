package com.welrera.ads;

import java.util.Map;

import org.json.JSONObject;

public interface AdProvider {

    Object fetch(Map<String, JSONObject> map);

    AdResult getAdResult();

    String getName();
}
