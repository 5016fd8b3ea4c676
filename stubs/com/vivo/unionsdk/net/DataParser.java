// Stand-in for the union (account) SDK's answer parser.
package com.vivo.unionsdk.net;

import org.json.JSONObject;

public interface DataParser {

    ParsedEntity parseData(JSONObject jsonObject);
}
