/*
 * Chooses how to read a device id by comparing the upper-cased Build.MANUFACTURER with resolved
 * names, trying branches in order so the first match wins. Some manufacturers are read right here
 * through a content provider query, a provider call or ContextIdReader. Others hand a LoaderTask
 * to a starter object; that task binds a vendor service and reports to the same callback on its
 * own. Because load always ends by calling the callback, those devices may see it twice: null from
 * load, then the id from the task. The reflection checks hasMatchingValue and hasOtherValue add
 * further devices to the task path.
 */
package ms.bz.bd.c.deviceid;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * The entrance to fetch device id. The way of fetching depends on the device manufacturer
 * and on values looked up through reflection.
 */
public class DeviceIdLoader {

    /**
     * Shared with LoaderTask, which passes it to the service clients, so onResult can run on the
     * task's thread as well as on the thread that called load.
     */
    public final Callback callback;

    public DeviceIdLoader(Callback callback) {
        this.callback = callback;
    }

    /**
     * Fetch device id.
     * <p>
     *     Some manufacturers are handled on a background thread, which reports to the callback
     *     on its own. The callback is always called once at the end of this method, with null
     *     when no id was read here.
     * </p>
     */
    public void load(Context context) {
        // Traverse for some possible vendors.
        String deviceId = null;

        if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())
                || ((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())
                || ((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())
                || ((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())
        ) {
            // load does not use a result from the task, so deviceId stays null for the callback at
            // the end of this method.
            new com.bytedance.sdk.component.dr.it.z(new LoaderTask(this, context), "").start();
        } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())) {
            CursorReader cursorReader = new CursorReader(context);
            try {
                // A missing package makes getPackageInfo throw; that is ignored and the query
                // still runs.
                context.getPackageManager().getPackageInfo((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]), 0);
            } catch (Exception ex) {
            }

            Uri uri = Uri.parse((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
            ContentResolver contentResolver = cursorReader.context.getContentResolver();
            Cursor cursor = null;

            try {
                // A selection-args array is passed with a null selection, so the provider alone
                // decides how to use it; any failure leaves deviceId null, and the cursor is
                // closed in finally.
                cursor = contentResolver.query(uri, null, null, new String[]{(String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])}, null);
                deviceId = cursorReader.readFirstString(cursor);
            } catch (Throwable ignore) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())) {
            Uri uri = Uri.parse((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
            try {
                // acquireContentProviderClient returns null when no provider matches the URI; the
                // resulting exception is caught below, and deviceId stays null.
                ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
                Bundle result;
                try {
                    // The client is closed in the inner finally right after the call, before the
                    // returned Bundle is read.
                    result = client.call((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]), null, null);
                } finally {
                    client.close();
                }
                // The status key defaults to -1, so a missing status counts as failure; only
                // status 0 takes the id, and the else branch reads another string and drops it.
                if (result.getInt((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]), -1) == 0) {
                    deviceId = result.getString((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
                } else {
                    result.getString((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
                }
            } catch (Exception ignore) {
            }
        } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())
                || ((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())) {
            new com.bytedance.sdk.component.dr.it.z(new LoaderTask(this, context), "").start();
        } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())) {
            Uri uri = Uri.parse((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
            // The query sits outside the try, so an exception from query itself leaves load early,
            // and the final callback is not reached.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

            try {
                if (cursor != null) {
                    // On a fresh cursor, moveToNext goes to the first row and returns false when
                    // the cursor is empty; an absent column gives index -1, and getString then
                    // throws into the catch.
                    if (cursor.moveToNext()) {
                        deviceId = cursor.getString(cursor.getColumnIndex((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])));
                    }
                }
            } catch (Throwable t) {
                // The resolved value is computed and discarded, so deviceId keeps whatever it held
                // before the failure.
                StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]);
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable e) {
                }
            }
        } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())) {
            // Reads synchronously on the caller's thread, so this id reaches the callback at the
            // end of load.
            deviceId = new ContextIdReader(context).read();
        } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())) {
            // Fetch directly.
            deviceId = new ContextIdReader(context).read();
        } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())
                || ((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())
                || ((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())
                || hasMatchingValue()
                || ((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(Build.MANUFACTURER.toUpperCase())
                || hasOtherValue()) {
            // Start a background thread to get the device id.
            new com.bytedance.sdk.component.dr.it.z(new LoaderTask(this, context), "").start();
        } else {
            // It does not support the current Android system.
        }

        // Reached on every path that does not throw, including the unsupported branch and the task
        // branches, where deviceId is still null.
        if (callback != null) {
            callback.onResult(deviceId);
        }
    }

    /**
     * Ignores its argument and upper-cases the manufacturer exactly as load does, so LoaderTask's
     * comparisons agree with the branch load chose.
     */
    public static String getManufacturer(DeviceIdLoader loader) {
        return Build.MANUFACTURER.toUpperCase();
    }

    // Calls a static (String, String) method of a class loaded by name; null on any failure.
    public final String lookupString(String key) {
        // A null key returns null without any reflection.
        if (key == null) {
            return null;
        }

        String value = null;

        try {

            // Loads a class by resolved name and invokes its public (String, String) method with
            // the key and a resolved second string; for a static method the receiver passed to
            // invoke is ignored. A missing class or method, or a non-String result, is caught and
            // yields null.
            Class lookupClass = Class.forName((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
            Method method = lookupClass.getMethod((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]), String.class, String.class);
            value = (String) method.invoke(lookupClass, key, (String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * True only when the looked-up value is non-empty and equals the expected string, ignoring
     * case. In load's condition, || evaluates it only after the comparisons before it have failed.
     */
    public boolean hasMatchingValue() {
        final String key = (String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]);
        final String expected = (String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]);
        String value = lookupString(key);
        return !TextUtils.isEmpty(value) && value.equalsIgnoreCase(expected);
    }

    /**
     * True when the looked-up value is non-empty and differs from the excluded string, ignoring
     * case; a missing or empty value gives false.
     */
    public boolean hasOtherValue() {
        final String key = (String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]);
        final String excluded = (String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]);
        String value = lookupString(key);
        return !TextUtils.isEmpty(value) && !value.equalsIgnoreCase(excluded);
    }

    /**
     * Implementations may be called on load's thread and again on LoaderTask's thread, so they
     * should tolerate a null result followed by a real id.
     */
    public interface Callback {
        /**
         * Receive the device result.
         */
        void onResult(String deviceId);
    }
}
