package app.client.loan.core.util;

import android.content.Context;
import android.os.SystemClock;

/**
 * Screen units and the tap guard.
 */
public class CommonUtils {
    public static long lastClickTime;

    /**
     * dp to px, rounded.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 10dp at density 2.625
        // gives 26.25 + 0.5, which becomes 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True for a tap that comes less than a second after the last accepted one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means no tap has been accepted yet, so the first tap always passes;
        // dropped taps never move lastClickTime.
        if (lastClickTime > 0 && now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
