/*
 * Fetches a product's detail, process data and standard data through three independent requests,
 * and reports download actions. Each method builds a fresh parameter map, passes it through
 * ParamBuilder to HttpHelper, and forwards the typed result to the matching show method only while
 * a view is attached. The three loads share no state and need no call order. Every failure,
 * whichever request it came from, goes to the single onError.
 */
package app.presenter;

import core.data.app.common.util.DeviceIds;
import app.view.ProductView;

import mvp.base.BasePresenter;
import mvp.http.HttpHelper;
import mvp.http.ParamBuilder;
import mvp.http.RequestCallback;
import net.RequestCall;

import com.calrodex.mark.calrodex.application.MyApplication;
import com.calrodex.mark.calrodex.mobel.DetailBean;
import com.calrodex.mark.calrodex.mobel.ProcessBean;
import com.calrodex.mark.calrodex.mobel.StandardBean;

import java.util.HashMap;
import java.util.Map;

public class ProductPresenter extends BasePresenter<ProductView> {
    public ProductPresenter() {
    }

    /**
     * Sends the product and source identifiers together with channel and device identifiers.
     * sourceType is passed through exactly as given.
     */
    public void loadDetail(String productId, String sourceType) {
        Map map = new HashMap<>();
        map.put("vestId", "360");
        map.put("sourceType", sourceType);
        map.put("productId", productId);
        map.put("channel", MyApplication.channel);
        map.put("device", MyApplication.getDeviceInfo());
        map.put("esid", DeviceIds.getEsid());
        map.put("gaid", DeviceIds.getGaid());
        map.put("anid", DeviceIds.getAnid());
        map.put("newOld", DeviceIds.getNewOld());

        // isViewAttached is checked inside the callback, when the result is delivered, not when
        // the request is made.
        HttpHelper.request(this.view, "https://www.lendmarket.example/api/market/androidDetail", ParamBuilder.build(map), new RequestCallback() {
            @Override
            public void onSuccess(Object respObj) {
                // A null response casts to null and is passed to showDetail unchanged. A response
                // of any other type throws ClassCastException.
                DetailBean detailBean = (DetailBean) respObj;
                if (ProductPresenter.this.isViewAttached()) {
                    ProductPresenter.this.view.showDetail(detailBean);
                }
            }

            @Override
            public void onFailure(RequestCall call, Exception e) {
                if (ProductPresenter.this.isViewAttached()) {
                    ProductPresenter.this.view.onError(e);
                }
            }
        });
    }

    /**
     * Takes no product argument, so the request it sends is the same for every product.
     */
    public void loadProcess() {
        Map map = new HashMap<>();
        map.put("vestId", "360");

        HttpHelper.request(this.view, "https://www.lendmarket.example/api/market/getAndroidProcessTrim", ParamBuilder.build(map), new RequestCallback() {
            @Override
            public void onSuccess(Object respObj) {
                ProcessBean processBean = (ProcessBean) respObj;

                if (ProductPresenter.this.isViewAttached()) {
                    ProductPresenter.this.view.showProcess(processBean);
                }
            }

            @Override
            public void onFailure(RequestCall call, Exception e) {
                if (ProductPresenter.this.isViewAttached()) {
                    ProductPresenter.this.view.onError(e);
                }
            }
        });
    }

    /**
     * Sends only productId. Unlike the other requests here, it carries no vestId, channel or
     * device identifiers.
     */
    public void loadStandard(String productId) {
        Map map = new HashMap<>();
        map.put("productId", productId);

        HttpHelper.request(this.view, "https://www.lendmarket.example/api/market/getAndroidStandardTrim", ParamBuilder.build(map), new RequestCallback() {
            @Override
            public void onSuccess(Object respObj) {
                // There is no null check here, as in the other loads, so showStandard can receive
                // null.
                StandardBean standardBean = (StandardBean) respObj;
                if (ProductPresenter.this.isViewAttached()) {
                    ProductPresenter.this.view.showStandard(standardBean);
                }
            }

            @Override
            public void onFailure(RequestCall call, Exception e) {
                if (ProductPresenter.this.isViewAttached()) {
                    ProductPresenter.this.view.onError(e);
                }
            }
        });
    }

    /**
     * Reports a download action. Success is ignored, and only a failure reaches the view, through
     * onError. It uses the same parameters and endpoint as DataListPresenter.downloadOperate.
     */
    public void downloadOperate(String productId, String appId, String sourceType) {
        Map map = new HashMap();
        map.put("vestId", "360");
        map.put("productId", productId);
        map.put("appId", appId);
        map.put("device", MyApplication.getDeviceInfo());
        map.put("sourceType", sourceType);
        map.put("esid", DeviceIds.getEsid());
        map.put("gaid", DeviceIds.getGaid());
        map.put("anid", DeviceIds.getAnid());
        map.put("newOld", DeviceIds.getNewOld());
        map.put("channel", MyApplication.channel);

        HttpHelper.request(this.view, "https://www.lendmarket.example/api/market/androidOperateDownload", ParamBuilder.build(map), new RequestCallback() {
            @Override
            public void onSuccess(Object respObj) {
            }

            @Override
            public void onFailure(RequestCall call, Exception e) {
                if (ProductPresenter.this.isViewAttached()) {
                    ProductPresenter.this.view.onError(e);
                }
            }
        });
    }

}
