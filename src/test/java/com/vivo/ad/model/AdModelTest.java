/*
 * Checks that an ad material and its monitor URLs are built from JSON objects, and that a list of
 * monitor URLs sorts by the class's own ordering.
 */
package com.vivo.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdModelTest {

    @Test
    public void materialAndMonitorUrlsParseTheirJson() throws Exception {
        AdMaterial material = new AdMaterial(new JSONObject(
                "{\"uuid\":\"u1\",\"title\":\"T\",\"dimensions\":\"1080*1920\",\"imageUrls\":[\"a.png\",\"b.png\"]}"));
        assertEquals("u1", material.getUuid());
        assertEquals("1080*1920", material.getDimensions());
        assertEquals("b.png", material.getImageUrls().get(1));
        // The JSON has no fileUrls key, so the material must give an empty list rather than null.
        assertTrue(material.getFileUrls().isEmpty());

        List<AdMonitorUrl> urls = new ArrayList<>();
        urls.add(new AdMonitorUrl(new JSONObject("{\"type\":2,\"level\":3,\"url\":\"http://localhost/late\"}")));
        urls.add(new AdMonitorUrl(new JSONObject("{\"type\":1,\"level\":1,\"url\":\"http://localhost/first\"}")));
        // Collections.sort uses AdMonitorUrl's compareTo, and the entry added second, with type 1
        // and level 1, must end up first.
        Collections.sort(urls);
        assertEquals("http://localhost/first", urls.get(0).getUrl());
        assertEquals(2, urls.get(1).getType());
    }
}
