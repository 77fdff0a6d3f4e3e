/*
 * Loads a banner and a title through two independent requests and sends event logs to the server.
 * Each call builds its own parameter map, passes it through ParamBuilder to HttpHelper, and
 * forwards the result to the view only if the view is still attached when the callback runs.
 * loadBanner and loadTitle need no call order and share no state, so either can finish first. All
 * three methods send failures to the same onError.
 */
package app.presenter;

import core.data.app.common.util.DeviceIds;
import app.view.BannerTitleView;

import mvp.base.BasePresenter;
import mvp.http.HttpHelper;
import mvp.http.ParamBuilder;
import mvp.http.RequestCallback;
import net.RequestCall;

import com.calrodex.mark.calrodex.application.MyApplication;
import com.calrodex.mark.calrodex.mobel.BannerBean;
import com.calrodex.mark.calrodex.mobel.TitleBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class BannerTitlePresenter extends BasePresenter<BannerTitleView> {
    public BannerTitlePresenter() {
    }

    public void loadBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("vestId", "360");

        HttpHelper.request(this.view, "https://www.lendmarket.example/api/market/androidBannerIndex", ParamBuilder.build(map), new RequestCallback() {
            @Override
            public void onSuccess(Object respObj) {
                BannerBean banner = (BannerBean) respObj;
                if (BannerTitlePresenter.this.isViewAttached()) {
                    BannerTitlePresenter.this.view.showBanner(banner);
                }

            }

            @Override
            public void onFailure(RequestCall call, Exception e) {
                if (BannerTitlePresenter.this.isViewAttached()) {
                    BannerTitlePresenter.this.view.onError(e);
                }
            }
        });
    }

    /**
     * Works like loadBanner except for the endpoint and the bean type. The failure callback passes
     * only the exception to onError, not which of the two loads it came from.
     */
    public void loadTitle() {
        Map<String, String> map = new HashMap<>();
        map.put("vestId", "360");

        HttpHelper.request(this.view, "https://www.lendmarket.example/api/market/androidChangeIndex", ParamBuilder.build(map), new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                TitleBean titleBean = (TitleBean) object;
                if (BannerTitlePresenter.this.isViewAttached()) {
                    BannerTitlePresenter.this.view.showTitle(titleBean);
                }
            }

            @Override
            public void onFailure(RequestCall call, Exception e) {
                if (BannerTitlePresenter.this.isViewAttached()) {
                    BannerTitlePresenter.this.view.onError(e);
                }
            }

        });
    }

    /**
     * Builds an event record from the caller's event name and parameter, plus version, channel,
     * device and the DeviceIds values. When eventParam is null, the current time stands in for it,
     * as a string with the pattern yyyy-MM-dd HH:mm:ss. A fresh formatter is created on each call,
     * so no SimpleDateFormat instance is shared between calls.
     */
    public void logEvent(String eventName, String eventParam) {
        // 日期格式化
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Fixes the default timestamp to Asia/Shanghai time, so the value sent does not depend on
        // the device's time zone setting.
        timeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

        Map<String, String> map = new HashMap<>();
        map.put("vestId", "360");
        map.put("versionCode", MyApplication.versionCode);
        // This uses getDeviceUuid, not the getDeviceInfo value the other requests send.
        map.put("device", MyApplication.getDeviceUuid());
        map.put("eventName", eventName);
        map.put("versionName", MyApplication.versionName);
        map.put("channel", MyApplication.channel);
        if (eventParam == null) {
            map.put("eventParams", timeFormat.format(new Date()));
        } else {
            map.put("eventParams", eventParam);
        }
        map.put("esid", DeviceIds.getEsid());
        map.put("gaid", DeviceIds.getGaid());
        map.put("anid", DeviceIds.getAnid());
        map.put("newOld", DeviceIds.getNewOld());

        HttpHelper.request(this.view, "https://www.lendmarket.example/api/market/insertAppEventLog", ParamBuilder.build(map), new RequestCallback() {
            // A successful log needs no view update. A failed one still reaches the view's
            // onError, the same as a failed content load.
            @Override
            public void onSuccess(Object respObj) {
            }

            @Override
            public void onFailure(RequestCall call, Exception e) {
                if (BannerTitlePresenter.this.isViewAttached()) {
                    BannerTitlePresenter.this.view.onError(e);
                }
            }
        });
    }
}
