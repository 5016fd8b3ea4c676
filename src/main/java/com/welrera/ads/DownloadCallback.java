package com.welrera.ads;

import org.json.JSONObject;

public class DownloadCallback {

    // saved request record (FileUtils.saveRequest / readRequest)
    public String url;
    public JSONObject body;
    public String dumpFile;
    public boolean encrypt;

    public DownloadCallback() {
    }

    // fetch callback (ImageDownloadTask mode 3): the answer to the request, "" when it failed
    public String response;

    public void onResult(String result) {
        response = result;
    }
}
