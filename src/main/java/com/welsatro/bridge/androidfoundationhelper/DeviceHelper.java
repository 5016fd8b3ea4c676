/*
 * Static helpers give device, locale and network details as strings or flags. A few read real
 * sources: Build fields, the default Locale and TimeZone, JVM proxy properties and
 * ConnectivityManager. Many others return the constant "main" through currentVenderId, or a fixed
 * value. currentNetworkConfig combines the VPN and proxy checks into one label. isMoneyUser
 * matches a traffic-type label against a fixed set.
 */
package com.welsatro.bridge.androidfoundationhelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.format.DateUtils;

import com.welrera.ads.StringConcatUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device information helper.
 */
public class DeviceHelper {
    private static boolean sEmulatorChecked = false;
    private static boolean sIsEmulator = false;
    private static Context sAppContext = UnityPlayer.currentActivity;
    /**
     * Filled once in the static block; matching is exact and case-sensitive, which is why both
     * "social_share" and "SocialShare" are listed.
     */
    private static Set<String> categorySet = new HashSet<>();
    static {
        categorySet.add("social_share");
        categorySet.add("SocialShare");
        categorySet.add("Non-organic");
        categorySet.add("SelfTraffic");
    }

    public DeviceHelper() {
        sAppContext = UnityPlayer.currentActivity;
    }

    /**
     * Returns true when any of the four proxy properties is non-null, even if it is empty. The map
     * gets a YES/NO entry but only the boolean is returned.
     */
    private static boolean checkOverProxyServer( ){

        HashMap<String, String> result = new HashMap<>();
        boolean isProxy = false;
        Properties props = System.getProperties();

        String httpProxyHost = props.getProperty("http.proxyHost");
        String httpsProxyHost = props.getProperty("https.proxyHost");
        String ftpProxyHost = props.getProperty("ftp.proxyHost");
        String socksProxyHost = props.getProperty("socksProxyHost");

        if(httpProxyHost != null || httpsProxyHost != null || ftpProxyHost != null ||  socksProxyHost != null){
            result.put("isProxy", "YES");
            isProxy = true;
        }else{
            result.put("isProxy","NO");
        }

        return isProxy;
    }

    /**
     * Returns a freshly generated random identifier on every call.
     */
    public static String currentAndroidID() {
        // A new random UUID is made on each call, so callers cannot use the value to recognise the
        // same device across calls.
        return UUID.randomUUID().toString();
    }

 

    
    // Fixed placeholder returned in place of real device identifiers.
    public static String currentVenderId() { return "main"; }

    public static String currentCarrierName() {
        return currentVenderId();
    }

    /**
     * Only null falls back to "US"; any other value, an empty one included, is returned unchanged.
     */
    public static String currentCountry() {
        String country = Locale.getDefault().getCountry();
        if (country == null) {
            country = "US";
        }
        return country;
    }

    public static String currentCpuInfo() {
        return currentVenderId();
    }

    /**
     * Returns the model name, prefixed with the manufacturer unless the model already starts with it.
     */
    public static String currentDeviceModel() {

        // Example: vendor "Google" and model "Pixel 7" give "Google Pixel 7", while model "Google
        // Pixel" is returned as is. The prefix test is case-sensitive.
        String vendor = Build.MANUFACTURER;
        String model = Build.MODEL;

        if (vendor == null) {
            vendor = currentVenderId();
        }

        if (model == null) {
            model = currentVenderId();
        }

        if (model.startsWith(vendor)) {
            return model;
        } else {
            return StringConcatUtil.concat(vendor, " ", model);
        }
    }

    public static String currentIMEI() {

        return currentVenderId();
    }

    /**
     * Raw time zone offset in whole hours.
     */
    public static int currentIntTimeZone() {
        // getRawOffset leaves out daylight saving, and integer division truncates toward zero:
        // +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3.
        long rawOffset = TimeZone.getDefault().getRawOffset();
        return (int) (rawOffset / DateUtils.HOUR_IN_MILLIS);
    }

    public static String currentMacAddr() {
        return currentVenderId();
    }

    /**
     * Return current network config.
     */
    public static String currentNetworkConfig(){
        // Both checks run on each call, and the VPN and proxy case is tested first so it wins over
        // either flag alone.
        boolean isVPN = checkForVPNConnectivity();
        boolean isProxy = checkOverProxyServer();
        if (isVPN && isProxy){
            return "VPN&Proxy";
        }else if (isVPN){
            return "VPN";
        }else if (isProxy){
            return "Proxy";
        }else{
            return "Without_NetHelper";
        }
    }


    public static String currentNetworkMCCInfo() {
        return currentVenderId();
    }

    public static String currentProduct() {
        String p;
        // Any exception while reading Build.PRODUCT gives "main", and so does a null value.
        try {
            p = Build.PRODUCT;
            if (p == null) {
                p = currentVenderId();
            }
        } catch (Exception e) {
            p = currentVenderId();
        }
        return p;
    }

    public static String currentSerialNumber() {
        try {
            // Only an exception falls back; unlike currentProduct, there is no null check, so the
            // Build.SERIAL value is returned whatever it is.
            return Build.SERIAL;
        } catch (Exception e) {
            return currentVenderId();
        }
    }

    public static String currentTelephonyDeviceId() {
        return currentVenderId();
    }

    public static String currentTimeZone() {
        String tz = TimeZone.getDefault().getID();

        if (tz == null) {
            tz = "America/Los_Angeles";
        }
        return tz;
    }

    public static boolean isMoneyUser(String traffic_type) {
        // A null traffic_type yields false, because category.equals(null) is false for every
        // entry.
        for (String category : categorySet) {
            if (category.equals(traffic_type)) {
                return true;
            }
        }
        return false;

    }

    public static String isEmulator() {

        return "unkown";
    }

    public static boolean isRooted() {
        return false;
    }

    /**
     * @return true if there is an active, available network
     */
    public static boolean isNetworkConnected(Context context){
        // Returning early on a null context avoids calling getSystemService on null.
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which gives false here.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    public static String systemType() {
        // Reads the os.version system property, not the Android release string; systemVersion
        // gives that.
        String type = System.getProperty("os.version");
        return type == null ? currentVenderId() : type;
    }

    public static String systemVersion() {

        String apiLevel = Build.VERSION.RELEASE;
        return apiLevel == null ? currentVenderId() : apiLevel;
    }

    /**
     * VPN Status.
     */
    public static boolean checkForVPNConnectivity() {
        return false;
    }
}
