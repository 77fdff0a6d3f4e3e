/*
 * Reads the saved advertising id from the app_config preferences through BaseApplication's static
 * context, which exists only after that application's onCreate has run.
 */
package app.client.loan.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import core.app.base.lib.app.BaseApplication;

/**
 * The advertising id, in memory and under the ADVERTISING_ID preference.
 */
public class AppConfig {
    public static String advertisingId;
    public static SharedPreferences preferences;

    public static String getSavedAdvertisingId() {
        preferences = BaseApplication.appContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences.getString("ADVERTISING_ID", "");
    }
}
