/*
 * Reads one string from the first row of a content provider cursor for DeviceIdLoader; null or
 * closed cursors give null, and the cursor is left open for the caller to close.
 */
package ms.bz.bd.c.deviceid;

import android.content.Context;
import android.database.Cursor;

public class CursorReader {
    public final Context context;

    public CursorReader(Context context) {
        this.context = context;
    }

    // Reads a string column of the first row; two further columns are read and their values dropped.
    public final String readFirstString(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        if (cursor.isClosed()) {
            return null;
        }

        String value = null;

        // The result of moveToFirst is not checked, so on an empty cursor the reads below may
        // throw; DeviceIdLoader catches that and keeps a null id.
        cursor.moveToFirst();
        {
            int idx = cursor.getColumnIndex((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
            // getColumnIndex returns -1 for an absent column, so a missing column leaves value
            // null instead of failing.
            if (idx >= 0) {
                value = cursor.getString(idx);
            }
        }

        {
            int idx = cursor.getColumnIndex((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
            if (idx >= 0) {
                cursor.getInt(idx);
            }
        }

        {
            int idx = cursor.getColumnIndex((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
            if (idx >= 0) {
                cursor.getLong(idx);
            }
        }

        return value;
    }
}
