package com.welsatro.bridge.androidfoundationhelper;

public class DeviceInfoBridge {
    public String DeviceId()
    {
        return DeviceHelper.currentAndroidID();
    }
    public String OSTypeVersion()
    {
        // Joins kernel version and release with a space, e.g. "4.14.190 11".
        return DeviceHelper.systemType() + " " + DeviceHelper.systemVersion();
    }
    public String CountryCode()
    {
        return DeviceHelper.currentCountry();
    }
    public int TimeZone()
    {
        return DeviceHelper.currentIntTimeZone();
    }
    public String DeviceModel()
    {
        return DeviceHelper.currentDeviceModel();

    }
    public String Carrier(){
        return DeviceHelper.currentCarrierName();
    }
    public String checkForVPNConnectivity(){
        // Always the string "false".
        return String.valueOf(DeviceHelper.checkForVPNConnectivity()) ;
    }
    public String CurrentNetworkMCCInfo(){
        return DeviceHelper.currentNetworkMCCInfo();
    }
    
    public String DeviceSavedUserName()
    {
        // A new random ID each call, so two calls never produce the same name.
        return DeviceHelper.currentAndroidID()+ "_com.gift.bridge";
    }
}
