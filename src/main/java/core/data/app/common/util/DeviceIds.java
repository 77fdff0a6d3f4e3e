package core.data.app.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import app.client.loan.core.util.AppConfig;

import java.util.UUID;

/**
 * The identifiers that go with each request: esid, an id made once per install; anid, the Android
 * id; gaid, the saved advertising id; newOld, "new" on the first start of an install, "old" after.
 */
public class DeviceIds {
    public static String esid;
    public static String anid;
    public static String gaid;
    public static String newOld;

    public static void init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        esid = preferences.getString("ESID", null);
        // Decided before saving: no stored ESID means this is the install's first start.
        newOld = esid == null ? "new" : "old";
        if (esid == null) {
            // Made once and stored, so the same esid is used on every later start until app data
            // is cleared.
            esid = UUID.randomUUID().toString();
            // apply writes in the background; this run already holds the id in memory.
            preferences.edit().putString("ESID", esid).apply();
        }
        anid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // AppConfig reads through BaseApplication.appContext, so init must run after the
        // application's onCreate.
        gaid = AppConfig.getSavedAdvertisingId();
    }

    public static String getEsid() {
        return esid;
    }

    public static String getAnid() {
        return anid;
    }

    public static String getGaid() {
        return gaid;
    }

    public static String getNewOld() {
        return newOld;
    }
}
