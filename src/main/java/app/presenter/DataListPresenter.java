/*
 * Loads one page of list data for a given data type, tells the view whether more pages may follow,
 * and reports download actions. loadDataList records the requested type, sends paging, type,
 * channel and device identifier parameters, and on success calls setHasMore before showDataList.
 * That order means the view already knows the paging state when it renders the page.
 * downloadOperate ignores success and sends only failures to onError.
 */
package app.presenter;

import core.data.app.common.util.DeviceIds;
import app.view.DataListView;

import mvp.base.BasePresenter;
import mvp.http.HttpHelper;
import mvp.http.ParamBuilder;
import mvp.http.RequestCallback;
import net.RequestCall;

import com.calrodex.mark.calrodex.application.MyApplication;
import com.calrodex.mark.calrodex.mobel.DataListBean;

import java.util.HashMap;
import java.util.Map;

public class DataListPresenter extends BasePresenter<DataListView> {

    /**
     * Holds the type passed to the most recent loadDataList call. It is overwritten on every call,
     * before that call's request is sent.
     */
    public String dataType;

    /**
     * page is sent as a decimal string, so page 3 becomes "3". There is no range check, so zero or
     * negative pages are sent unchanged.
     */
    public void loadDataList(String dataType, int page) {
        this.dataType = dataType;
        Map<String, String> map = new HashMap<String, String>();
        map.put("vestId", "360");
        map.put("currentPage", "" + page);
        map.put("onePageCount：", "10");
        map.put("changeAndoridData", dataType);
        map.put("device", MyApplication.getDeviceInfo());
        map.put("esid", DeviceIds.getEsid());
        map.put("anid", DeviceIds.getAnid());
        map.put("gaid", DeviceIds.getGaid());
        map.put("newOld", DeviceIds.getNewOld());
        map.put("channel", MyApplication.channel);

        HttpHelper.request(this.view, "https://www.lendmarket.example/api/market/androidDataIndex", ParamBuilder.build(map),
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object respObj) {
                        DataListBean dataListBean = (DataListBean) respObj;

                        if (DataListPresenter.this.isViewAttached()) {
                            // A null bean or a null list falls through to the else branch. Either
                            // case sets hasMore to false.
                            if (dataListBean != null
                                    && dataListBean.getData() != null
                                    && dataListBean.getData().size() >= 10) {
                                // A page with 10 or more items sets hasMore to true: 10 items give
                                // true and 9 give false. The threshold matches the page count of
                                // 10 put into the request.
                                DataListPresenter.this.view.setHasMore(true);
                            } else {
                                DataListPresenter.this.view.setHasMore(false);
                            }

                            // This runs after setHasMore and also when the bean is null, so
                            // showDataList must accept null.
                            DataListPresenter.this.view.showDataList(dataListBean);
                        }

                    }

                    @Override
                    public void onFailure(RequestCall call, Exception e) {
                        if (DataListPresenter.this.isViewAttached()) {
                            DataListPresenter.this.view.onError(e);
                        }
                    }

                });
    }

    /**
     * 上报应用下载操作
     *
     * @param productId
     * @param appId
     * @param sourceType
     */
    public void downloadOperate(String productId, String appId, String sourceType) {
        // Sends the same parameters to the same endpoint as ProductPresenter.downloadOperate, so a
        // change to the report format has to be made in both.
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
                if (DataListPresenter.this.isViewAttached()) {
                    DataListPresenter.this.view.onError(e);
                }
            }
        });
    }
}
