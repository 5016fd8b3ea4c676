/*
 * Reads an id by querying a content provider and handing the cursor to CursorReader, whose first
 * string is the result.
 */
package ms.bz.bd.c.deviceid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

// Reads the device id from the vendor's id provider, through CursorReader; null when none answers.
public class ContextIdReader {
    public final Context context;

    public ContextIdReader(Context context) {
        this.context = context;
    }

    public String read() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])), null, null, null, null);
            return new CursorReader(context).readFirstString(cursor);
        } catch (Throwable ignore) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
