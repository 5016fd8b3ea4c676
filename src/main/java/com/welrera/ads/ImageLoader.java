package com.welrera.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageLoader implements ValueMatcher {

    // expression functions, by kind: 1 exist(value), 2 translate(text, from, to), 3 find(text, part)
    public final int kind;

    public ImageLoader(int kind) {
        this.kind = kind;
    }

    /**
     * exist: the value is there and not empty. translate: each character of text found in from
     * becomes the one at the same place in to, or is dropped when to is shorter. find: the index
     * of part in text, -1 (falsy) when it is absent.
     */
    @Override
    public Object evaluate(JSONObject data, Object[] args) {
        Object value = args.length > 0 ? args[0] : null;
        if (kind == 1) {
            if (value instanceof String) {
                return !((String) value).isEmpty();
            }
            if (value instanceof JSONArray) {
                return ((JSONArray) value).length() > 0;
            }
            return value != null;
        }
        if (value == null || args.length < 2 || args[1] == null) {
            return null;
        }
        String text = String.valueOf(value);
        if (kind == 3) {
            return text.indexOf(String.valueOf(args[1]));
        }
        String from = String.valueOf(args[1]);
        String to = args.length > 2 && args[2] != null ? String.valueOf(args[2]) : "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int at = from.indexOf(c);
            if (at < 0) {
                sb.append(c);
            } else if (at < to.length()) {
                sb.append(to.charAt(at));
            }
        }
        return sb.toString();
    }

    // kind 0: the ad views' image loader over Universal Image Loader; the ad views call
    // its one job by four names
    public static ImageLoader viewLoader;

    public static synchronized ImageLoader getInstance(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        if (viewLoader == null) {
            viewLoader = new ImageLoader(0);
        }
        return viewLoader;
    }

    public static ImageLoader from(Context context) {
        return getInstance(context);
    }

    public static void display(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        getInstance(imageView.getContext());
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void load(ImageView imageView, String url) {
        display(imageView, url);
    }

    public void loadImage(ImageView imageView, String url) {
        display(imageView, url);
    }

    public void loadInto(ImageView imageView, String url) {
        display(imageView, url);
    }
}
