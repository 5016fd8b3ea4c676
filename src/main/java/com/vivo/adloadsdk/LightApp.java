/*
 * Restores and replaces the plug-in that the app runs with. init reads the saved plug-in JSON from
 * private preferences and checks that its APK still exists (and, with the safety check on, that
 * its MD5 matches). If so, it builds a PluginInfo and hands a PluginDexInfo to PluginManager,
 * which switches on plug-in mode. checkRemoteUpdate asks the host's updater for a higher version
 * and downloads it. It checks the file the same way, then saves it for the next init and tells the
 * updater. Both paths share readyPlugin and need init to have set application first.
 */
package com.vivo.adloadsdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.activity.base.PluginContext;
import com.vivo.adloadsdk.datareporter.DataReporter;
import com.vivo.adloadsdk.file.PluginDirs;
import com.vivo.adloadsdk.loader.PluginDexInfo;
import com.vivo.adloadsdk.manager.PluginManager;
import com.vivo.adloadsdk.manager.base.a;
import com.vivo.adloadsdk.manager.check.b;
import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.PluginInfo;
import com.vivo.adloadsdk.manager.entity.f;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;

/**
 * Front of the plug-in library. A plug-in whose download passed the check is saved as the ready
 * plug-in; init loads it, and from then on the app runs in plug-in mode. With none, every
 * caller takes its direct path.
 */
public class LightApp {

    /**
     * Decides whether a class on a plug-in's block list may not be loaded.
     */
    public interface ClassLoadInterceptor {
        boolean shouldBlock(String className, int mode);
    }

    private static final LightApp INSTANCE = new LightApp();

    /**
     * Private preferences file that holds the ready plug-in across starts.
     */
    private static final String PREFS = "light_app";

    /**
     * Key whose value is f.toJson() of the last plug-in that passed its check, including its local
     * APK path.
     */
    private static final String KEY_READY = "ready_plugin";

    /**
     * Set only by init; prefs(), checkRemoteUpdate and getApplication all need it, so init must
     * run before them.
     */
    private Application application;

    /**
     * When false, isIntact only requires the APK file to exist. Set it before init for the check
     * to apply to the saved plug-in.
     */
    private volatile boolean openSafetyCheck;

    /**
     * Written by init and by the download callback, which may run on another thread, so it is
     * volatile for readers such as checkRemoteUpdate.
     */
    private volatile f readyPlugin;

    private ClassLoadInterceptor classLoadInterceptor;

    /**
     * Plug-in Applications cached by plug-in id (its version code), so each id gets one instance.
     */
    private final SparseArray<PluginApplication> applications = new SparseArray<>();

    public static LightApp getInstance() {
        return INSTANCE;
    }

    public void setOpenSafetyCheck(boolean openSafetyCheck) {
        this.openSafetyCheck = openSafetyCheck;
    }

    public ClassLoadInterceptor getClassLoadInterceptor() {
        return classLoadInterceptor;
    }

    /**
     * Loads the ready plug-in, if one was saved and its APK still passes the check.
     */
    public void init(Application application, com.vivo.adloadsdk.datareporter.b reporter) {
        this.application = application;
        DataReporter.setReceiver(reporter);
        // Cleared first so a missing or rejected saved plug-in leaves the app in direct mode, even
        // when init is called again.
        readyPlugin = null;
        PluginManager.getInstance().setCurrentPlugin(null);
        String saved = prefs().getString(KEY_READY, null);
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        // A malformed saved value leaves j unset, so isIntact rejects it below.
        f plugin = new f(saved);
        if (!isIntact(plugin)) {
            Logger.w("LightApp", "ready plugin lost its check " + plugin.j);
            // Dropped so the next start does not try the same file again.
            prefs().edit().remove(KEY_READY).apply();
            reportRejected(plugin);
            return;
        }
        readyPlugin = plugin;
        PluginInfo info = new PluginInfo();
        info.apkFilePath = plugin.j;
        info.version = plugin.a_4;
        info.packageName = plugin.b_3;
        info.type = plugin.c;
        info.loadClassLoader = true;
        // A load failure is only logged: readyPlugin stays set, but isPluginMode reports false
        // because no current plug-in was installed.
        try {
            PluginManager.getInstance().setCurrentPlugin(new PluginDexInfo(application, info));
        } catch (Throwable e) {
            Logger.e("LightApp", "load plugin err " + plugin.j, e);
        }
    }

    public f getReadyPlugin() {
        return readyPlugin;
    }

    /**
     * True only after PluginManager received a plug-in, that is, after init loaded it without
     * error.
     */
    public boolean isPluginMode() {
        return PluginManager.getInstance().getCurrentPlugin() != null;
    }

    /**
     * A class from the running plug-in, or null when there is none or it lacks the class.
     */
    public Class<?> loadPluginClass(Context context, String className) {
        PluginDexInfo info = PluginManager.getInstance().getCurrentPlugin();
        if (info == null || info.classLoader == null) {
            return null;
        }
        try {
            return info.classLoader.loadClass(className);
        } catch (Throwable e) {
            Logger.w("LightApp", "loadPluginClass err " + className, e);
            return null;
        }
    }

    /**
     * The Application of the loaded plug-in with this id, built once on a plug-in context.
     */
    public synchronized PluginApplication getApplication(int id) {
        // Returns the cached instance, or builds one only when the id is registered and init has
        // run; otherwise null.
        PluginApplication app = applications.get(id);
        PluginDexInfo info = PluginManager.getInstance().getPluginById(id);
        if (app == null && info != null && application != null) {
            PluginContext context = new PluginContext();
            context.init(info, application, info.classLoader);
            app = new PluginApplication(context);
            applications.put(id, app);
        }
        return app;
    }

    /**
     * Asks the updater for a plug-in newer than the ready one, downloads it and, when its APK
     * passes the check, saves it as the ready plug-in for the next start.
     */
    public void checkRemoteUpdate(final a updater) {
        if (application == null) {
            Logger.w("LightApp", "checkRemoteUpdate before init");
            return;
        }
        f ready = readyPlugin;
        // With no ready plug-in, 0 is sent, so any offered version above 0 counts as newer.
        final int current = ready != null ? ready.a_4 : 0;
        updater.a(current, new c() {
            @Override
            public void a(f plugin) {
                // Example: ready version 5, offered 5 is ignored; offered 6 with a url goes on to
                // download.
                if (plugin.a_4 <= current || TextUtils.isEmpty(plugin.l)) {
                    Logger.i("LightApp", "no newer plugin than " + current);
                    return;
                }
                if (TextUtils.isEmpty(plugin.j)) {
                    // Default target when the server gave no path: the plug-in directory plus
                    // "<version>.apk", e.g. "6.apk" for version 6.
                    plugin.j = new File(PluginDirs.getPluginDir(application), plugin.a_4 + ".apk").getPath();
                }
                updater.a(application, plugin, new b() {
                    @Override
                    public void onDownloadStart(long totalSize, long bytesLoaded) {
                        Logger.d("LightApp", "download start " + bytesLoaded + "/" + totalSize);
                    }

                    @Override
                    public void a(f downloaded) {
                        onDownloaded(updater, downloaded);
                    }

                    @Override
                    public void onError(int curRetryTime, String errorMsg) {
                        Logger.w("LightApp", "download err " + curRetryTime + " " + errorMsg);
                    }

                    @Override
                    public void onProgressUpdate(int total) {
                    }

                    @Override
                    public void onPaused() {
                        Logger.d("LightApp", "download paused");
                    }
                });
            }

            @Override
            public void onFailure(String msg, int code) {
                Logger.w("LightApp", "update query failed " + code + " " + msg);
            }
        });
    }

    private void onDownloaded(a updater, f plugin) {
        // A file that fails the check is deleted so it is never picked up later.
        if (!isIntact(plugin)) {
            Logger.w("LightApp", "downloaded plugin failed its check " + plugin.j);
            new File(plugin.j).delete();
            reportRejected(plugin);
            return;
        }
        // Saved before readyPlugin is updated; the JSON keeps the path j that the next init reads
        // back.
        prefs().edit().putString(KEY_READY, plugin.toJson()).apply();
        readyPlugin = plugin;
        updater.a(plugin);
    }

    private static void reportRejected(f plugin) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pluginVersion", String.valueOf(plugin.a_4));
        // Status -1 marks a plug-in rejected by the integrity check, on download or on restore.
        params.put("status", "-1");
        params.put("error", "check failed");
        DataReporter.report(params);
    }

    /**
     * The APK is there and, with the safety check on, matches its MD5.
     */
    private boolean isIntact(f plugin) {
        if (TextUtils.isEmpty(plugin.j) || !new File(plugin.j).isFile()) {
            return false;
        }
        // md5 returns lowercase hex, so the expected value is lowercased before the comparison; a
        // read error gives null, which differs from any non-null expected value.
        return !openSafetyCheck || TextUtils.equals(md5(new File(plugin.j)), plugin.d == null ? null : plugin.d.toLowerCase());
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte x : digest.digest()) {
                // Each byte becomes two zero-padded lowercase hex digits, e.g. 0x0a gives "0a", so
                // the 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any I/O or digest failure yields null, which makes the check fail.
            return null;
        }
    }

    private SharedPreferences prefs() {
        return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
