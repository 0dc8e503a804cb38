// Stands in for the pgyer SDK's com.pgyersdk.crash.PgyCrashManager. The pgyer crash service is not rebuilt:
// register only keeps the context.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    private static Context context;

    public static void register(Context context) {
        PgyCrashManager.context = context;
    }
}
