/*
 * Extends a plugin record with what loading needs: the odex folder, the native library search
 * path, the class base paths and the class loader. The Context constructor derives these from a
 * PluginInfo, creating the odex folder and, when requested, the class loader. The Parcel
 * constructor and writeToParcel carry only the APK path, version, odex path, library path and
 * class base paths between processes, so an unparcelled copy has no class loader.
 */
package com.vivo.adloadsdk.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vivo.adloadsdk.Logger;
import com.vivo.adloadsdk.file.PluginDirs;
import com.vivo.adloadsdk.manager.entity.PluginInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PluginDexInfo extends PluginInfo implements Parcelable {

    /**
     * oDex path
     */
    public String oDexPath;

    public String libraryPath;

    public String[] classBasePath;

    public PluginClassLoader classLoader;

    public PluginDexInfo() {
    }

    /**
     * Matches the page exactly against the declared activity names; returns null when the list is
     * missing or empty, or when no name matches.
     */
    public PluginActivityInfo findActivityInfo(String page) {
        List<PluginActivityInfo> acts = activities;
        if (acts == null || acts.size() == 0) {
            return null;
        }

        for (PluginActivityInfo act : acts) {
            if (TextUtils.equals(act.name, page)) {
                return act;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return "PluginDexInfo{" +
                "oDexPath='" + oDexPath + '\'' +
                ", libraryPath='" + libraryPath + '\'' +
                ", classBasePath=" + Arrays.toString(classBasePath) +
                ", classLoader=" + classLoader +
                ", apkFilePath='" + apkFilePath + '\'' +
                ", version=" + version +
                ", classPatchs='" + classPatches + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly.
        dest.writeString(this.apkFilePath);
        dest.writeInt(this.version);
        dest.writeString(this.oDexPath);
        dest.writeString(this.libraryPath);
        // A null or empty classBasePath writes length 0, which the Parcel constructor reads as "none".
        if (classBasePath != null && classBasePath.length > 0) {
            // writeStringArray also writes its own length. The separate count lets the reader
            // allocate the array before readStringArray fills it.
            dest.writeInt(this.classBasePath.length);
            dest.writeStringArray(this.classBasePath);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Puts the plugin's lib/arm64 folder first when it holds at least one entry, then the host's
     * nativeLibraryDir, joined by the path separator, for example "plugin/12/lib/arm64:<host
     * native dir>". Only the arm64 subfolder is checked. Without it, the host directory alone is
     * used.
     */
    private void addNativeLibPath(Context context, PluginInfo pluginInfo) {
        File libFile = new File(PluginDirs.getLibPath(context, pluginInfo), "arm64");
        if (libFile.exists() && libFile.isDirectory()) {
            String[] libs = libFile.list();
            if (libs != null && libs.length > 0) {
                libraryPath = libFile.getPath();
                Logger.i("PluginInfo", "addNativeLibPath " + libFile);
            }
        }
        if (!TextUtils.isEmpty(libraryPath)) {
            libraryPath = libraryPath + File.pathSeparator + context.getApplicationInfo().nativeLibraryDir;
        } else {
            libraryPath = context.getApplicationInfo().nativeLibraryDir;
        }
    }

    public PluginDexInfo(Context context, PluginInfo pluginInfo) {
        this.apkFilePath = pluginInfo.getApkFilePath();
        this.version = pluginInfo.getVersion();
        this.packageName = pluginInfo.packageName;
        this.pluginLabel = pluginInfo.pluginLabel;
        this.dexDir = pluginInfo.dexDir;
        this.hostName = pluginInfo.hostName;
        this.hostVersion = pluginInfo.hostVersion;
        this.certificate = pluginInfo.certificate;
        this.type = pluginInfo.getType();
        this.libDir = pluginInfo.libDir;
        // getOdexPath also creates the plugin root and version folders through PluginDirs.
        this.oDexPath = PluginDirs.getOdexPath(context, pluginInfo);
        File odexFile = new File(oDexPath);
        if (!odexFile.exists()) {
            odexFile.mkdir();
        }
        addNativeLibPath(context, pluginInfo);
        this.loadClassLoader = pluginInfo.shouldLoadClassLoader();

        setDexDir(pluginInfo.getDexDir());
        setLibDir(pluginInfo.getLibDir());
        // Class base paths are separated by semicolons, so "a.b;c.d" becomes two entries;
        // ActivityLoader uses the first one to find multi-process containers.
        if (!TextUtils.isEmpty(pluginInfo.getClassBasePath())) {
            this.classBasePath = pluginInfo.getClassBasePath().split(";");
        }
        // The loader is built here only when the plugin asks for it; otherwise PluginLoader
        // creates it on first load and caches it on this object.
        if (loadClassLoader) {
            this.classLoader = new PluginClassLoader(this.apkFilePath, this.oDexPath, this.libraryPath, context.getClassLoader());
        }
        // The lists are shared with the source record, not copied.
        this.activities = pluginInfo.activities;
        this.receivers = pluginInfo.receivers;
    }

    /**
     * Fields that writeToParcel does not write, including the class loader, keep their defaults. A
     * zero count leaves classBasePath null.
     */
    public PluginDexInfo(Parcel in) {
        this.apkFilePath = in.readString();
        this.version = in.readInt();
        this.oDexPath = in.readString();
        this.libraryPath = in.readString();
        int len = in.readInt();
        if (len > 0) {
            this.classBasePath = new String[len];
            in.readStringArray(this.classBasePath);
        }
    }


    /**
     * Required by the Parcelable contract so the platform can rebuild instances from a Parcel.
     */
    public static final Creator<PluginDexInfo> CREATOR = new Creator<PluginDexInfo>() {

        @Override
        public PluginDexInfo createFromParcel(Parcel source) {
            return new PluginDexInfo(source);
        }

        @Override
        public PluginDexInfo[] newArray(int size) {
            return new PluginDexInfo[size];
        }
    };
}
