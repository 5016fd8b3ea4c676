/*
 * Keeps one lazily created, process-wide tracer holding the application context; creation is
 * synchronized so concurrent first calls share one instance, and later calls ignore their context
 * argument.
 */
package nzx.fxpyr.commonsdk.statistics.internal;

import android.content.Context;

public class StatTracer {
    private static StatTracer instance;

    public final Context context;

    private StatTracer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StatTracer getInstance(Context context) {
        if (instance == null) {
            instance = new StatTracer(context);
        }
        return instance;
    }
}
