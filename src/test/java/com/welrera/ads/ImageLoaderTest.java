/*
 * Loads a 12x8 PNG, built with ImageIO, from a local server into an ImageView, and checks that an
 * empty URL leaves its view without a drawable. Because the load finishes off the test thread, the
 * loop sleeps 25 ms and then drains the main looper, up to 200 rounds (about five seconds),
 * stopping as soon as the icon has a drawable.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void adImageIsFetchedIntoItsViewAndAnEmptyUrlLeavesItBlank() throws Exception {
        BufferedImage image = new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] bytes = png.toByteArray();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets the same PNG bytes with an image content type.
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
            }
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ImageView icon = new ImageView(activity);
            ImageView blank = new ImageView(activity);
            ImageLoader.getInstance(activity).loadInto(icon, server.url("/icon.png").toString());
            ImageLoader.load(blank, "");
            for (int i = 0; i < 200 && icon.getDrawable() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(icon.getDrawable());
            // A width of 12 matches the PNG the server sent.
            assertEquals(12, icon.getDrawable().getIntrinsicWidth());
            // The first recorded request is the icon's path.
            assertEquals("/icon.png", server.takeRequest().getPath());
            assertNull(blank.getDrawable());
        } finally {
            // The server is shut down even when an assertion fails.
            server.shutdown();
        }
    }
}
