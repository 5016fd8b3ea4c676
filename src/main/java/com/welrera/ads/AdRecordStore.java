package com.welrera.ads;

import android.util.ArrayMap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Last report code per record key (the server answers a report with a code; 100 and the
 * terminal codes stop further loads of that kind), and a lock while a house ad is up.
 */
public final class AdRecordStore {
    public Object recordPrefix = "";
    public Object recordMap = new ArrayMap<String, Integer>();
    public final String rewardRecordKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public final String floatingRecordKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public final String preloadRecordKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public final String bannerRecordKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public final String interstitialRecordKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public boolean locked = false;

    // image loading info (ImageDownloadTask mode 0, DisplayBitmapTask): the image's uri, the
    // view it goes to and its display options
    public String uri;
    public ImageAware imageAware;
    public Object displayOptions;

    public AdRecordStore() {
    }

    public AdRecordStore(String uri, ImageAware imageAware, DisplayImageOptions displayOptions) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.displayOptions = displayOptions;
    }

    public static boolean isTerminalCode(int code) {
        return code >= 400 && code < 600;
    }

    public boolean isLocked() {
        return locked;
    }

    private boolean stopped(String key) {
        ArrayMap<String, Integer> map = (ArrayMap<String, Integer>) recordMap;
        Integer code = map.get(key);
        return code != null && (code == 100 || isTerminalCode(code));
    }

    public boolean isBannerBlocked() {
        return stopped(bannerRecordKey);
    }

    public boolean isInterstitialBlocked() {
        return stopped(interstitialRecordKey);
    }

    public boolean isBlocked() {
        return locked;
    }
}
