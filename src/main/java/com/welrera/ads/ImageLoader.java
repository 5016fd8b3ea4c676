package com.welrera.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoader {

    public final int kind;

    public ImageLoader(int kind) {
        this.kind = kind;
    }

    // role: view image loader (kind 0) over the served Universal Image Loader; the ad views call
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
