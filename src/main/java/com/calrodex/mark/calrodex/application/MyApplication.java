/*
 * Sets up process-wide state at start. onCreate starts the Facebook SDK and app-event logging,
 * DeviceIds and Firebase Analytics, and reads the package's version name and code. It then takes
 * the channel from the "UMENG_VALUE" manifest meta-data and sends one activation event to the
 * server. The static fields hold these values for the rest of the app and stay null until onCreate
 * has filled them. The order matters because reportActivateEvent sends versionName, versionCode
 * and channel, and DeviceIds.init runs before any of its ids are read.
 */
package com.calrodex.mark.calrodex.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.calrodex.mark.calrodex.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import core.app.base.lib.app.BaseApplication;
import core.data.app.common.util.DeviceIds;

import mvp.http.HttpHelper;
import mvp.http.ParamBuilder;
import mvp.http.RequestCallback;
import net.RequestCall;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class MyApplication extends BaseApplication {
    public static String versionName;
    public static String versionCode;
    public static String channel;
    public static int loadingCompleted;
    public static FirebaseAnalytics firebaseAnalytics;
    public static String packageName;

    /**
     * Joins five parts with "###" in a fixed order: esid, anid, gaid, newOld, then the device
     * UUID. Any empty id is written as the word "null" so every slot is present. For example, with
     * no gaid the third part reads "null".
     */
    public static String getDeviceInfo() {
        StringBuffer info = new StringBuffer();
        if (TextUtils.isEmpty(DeviceIds.getEsid())) info.append("null");
        else info.append(DeviceIds.getEsid());

        info.append("###");
        if (TextUtils.isEmpty(DeviceIds.getAnid())) info.append("null");
        else info.append(DeviceIds.getAnid());

        info.append("###");
        if (TextUtils.isEmpty(DeviceIds.getGaid())) info.append("null");
        else info.append(DeviceIds.getGaid());

        info.append("###");
        if (TextUtils.isEmpty(DeviceIds.getNewOld())) info.append("null");
        else info.append(DeviceIds.getNewOld());

        info.append("###");
        info.append(getDeviceUuid());

        return info.toString();
    }
    /**
     * Builds a 15-character string of "35" plus the last digit of the length of each of 13 Build
     * fields; a BRAND of "google" adds 6. Its hashCode becomes the UUID's high bits and the
     * serial's hashCode the low bits. The result depends only on Build values, so repeated calls
     * on the same build give the same UUID.
     */
    public static String getDeviceUuid() {
        String devIDShort = new StringBuilder("35")
                .append(Build.BOARD.length() % 10)
                .append(Build.BRAND.length() % 10)
                .append(Build.CPU_ABI.length() % 10)
                .append(Build.DEVICE.length() % 10)
                .append(Build.DISPLAY.length() % 10)
                .append(Build.HOST.length() % 10)
                .append(Build.ID.length() % 10)
                .append(Build.MANUFACTURER.length() % 10)
                .append(Build.MODEL.length() % 10)
                .append(Build.PRODUCT.length() % 10)
                .append(Build.TAGS.length() % 10)
                .append(Build.TYPE.length() % 10)
                .append(Build.USER.length() % 10)
                .toString();
        String serial;
        try {
            // SERIAL is read by reflection. If the lookup or read throws, or the value is null so
            // toString throws, the fixed text "serial" is hashed instead.
            serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            serial = "serial";
        }
        return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
    }

    /**
     * Sends one "event_activite_begin" log with version, channel, device ids and the current time,
     * formatted in the Asia/Shanghai zone, as eventParams. Both callbacks are empty, so a failed
     * send is neither retried nor reported. channel goes in as null when the meta-data is missing.
     */
    public final void reportActivateEvent() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Map<String, String> param = new HashMap<String, String>();
        param.put("vestId", "360");
        param.put("versionCode", versionCode);
        param.put("device", MyApplication.getDeviceUuid());
        param.put("eventName", "event_activite_begin");
        param.put("versionName", versionName);
        param.put("channel", channel);
        param.put("eventParams", df.format(new Date()));
        param.put("esid",DeviceIds.getEsid());
        param.put("gaid",DeviceIds.getGaid());
        param.put("anid",DeviceIds.getAnid());
        param.put("newOld",DeviceIds.getNewOld());
        HttpHelper.request(MyApplication.class.getSimpleName(), "https://www.loanapp.example/api" + "/market/insertAppEventLog", ParamBuilder.build(param), new RequestCallback() {
            @Override
            public void onFailure(RequestCall call, Exception e) {
            }

            @Override
            public void onSuccess(Object respObj) {
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installs the secondary dex files when the VM has no built-in multidex support.
        MultiDex.install(this);
    }
    /**
     * Fills packageName, versionName and versionCode. If the package lookup throws, both version
     * strings are set to "". If the SDK-dependent read throws some other Exception, versionCode
     * keeps its earlier value, which is null on first run. A NoSuchMethodError falls back to the
     * int versionCode.
     */
    public void loadPackageInfo() {
        packageName = this.getPackageName();
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;

            try {
                //兼容android 9.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = Long.toString(packageInfo.getLongVersionCode());
                } else {
                    versionCode = Integer.toString(packageInfo.versionCode);
                }
            } catch (Exception ignored) {
            } catch (NoSuchMethodError nosuch) {
                versionCode = Integer.toString(packageInfo.versionCode);
            }

        } catch (Exception e) {
            versionName = "";
            versionCode = "";
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The app id comes from the string resource and is set before the SDK is initialized and
        // app activation is logged.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        DeviceIds.init(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Version fields and the channel are filled before reportActivateEvent, which sends them.
        loadPackageInfo();

        String value = null;
        // The guard checks a non-empty literal, so the lookup always runs. value stays null when
        // the package has no meta-data bundle or no "UMENG_VALUE" string.
        if(!TextUtils.isEmpty("UMENG_VALUE")){
            try {
                PackageManager pm = getPackageManager();
                if (pm != null) {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            value = applicationInfo.metaData.getString("UMENG_VALUE");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        channel = value;
        // Runs on every process start, not only on first install.
        reportActivateEvent();
    }


}
