package core.app.base.lib.log;

import android.util.Log;

/**
 * Debug log of the app, under one tag.
 */
public class LogUtil {
    public static final String TAG = "LoanMarket";

    public static void log(String msg) {
        // Debug level; filter logcat by the tag LoanMarket to see these lines.
        Log.d(TAG, msg);
    }
}
