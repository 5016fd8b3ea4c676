package com.welrera.ads;

import org.json.JSONObject;

public class DownloadCallback {

    // role: saved request record (FileUtils.saveRequest / readRequest)
    public String url;
    public JSONObject body;
    public String dumpFile;
    public boolean encrypt;

    public DownloadCallback() {
    }
}
