/*
 * Requests one page of install records along with the channel and device identifiers, and tells
 * the view whether another page may follow. A page of 10 or more items counts as full, the same
 * rule the data list uses. Results and errors reach the view only while it is attached, and
 * setHasMore always runs before showInstallRecords.
 */
package app.presenter;

import core.data.app.common.util.DeviceIds;
import app.view.InstallRecordView;

import mvp.base.BasePresenter;
import mvp.http.HttpHelper;
import mvp.http.ParamBuilder;
import mvp.http.RequestCallback;
import net.RequestCall;

import com.calrodex.mark.calrodex.application.MyApplication;
import com.calrodex.mark.calrodex.mobel.MyDownBean;

import java.util.HashMap;
import java.util.Map;

public class InstallRecordPresenter extends BasePresenter<InstallRecordView> {

    /**
     * page is sent as its decimal string with no range check, so zero or negative values go out
     * unchanged.
     */
    public void loadInstallRecords(int page) {
        Map map = new HashMap();
        map.put("vestId", "360");
        map.put("currentPage", "" + page);
        map.put("onePageCount：", "10");
        map.put("device", MyApplication.getDeviceInfo());
        map.put("esid", DeviceIds.getEsid());
        map.put("anid", DeviceIds.getAnid());
        map.put("gaid", DeviceIds.getGaid());
        map.put("newOld", DeviceIds.getNewOld());
        map.put("channel", MyApplication.channel);

        HttpHelper.request(this.view, "https://www.lendmarket.example/api/market/installRecord", ParamBuilder.build(map),
                new RequestCallback() {
                    public void onSuccess(Object respObj) {
                        MyDownBean myDownBean = (MyDownBean) respObj;

                        if (InstallRecordPresenter.this.isViewAttached()) {
                            // A null bean or null list sets hasMore to false, the same as a short
                            // page does.
                            if (myDownBean != null && myDownBean.getData() != null
                                    && myDownBean.getData().size() >= 10) {
                                // For example, 10 records set hasMore to true, and 4 records set
                                // it to false.
                                InstallRecordPresenter.this.view.setHasMore(true);
                            } else {
                                InstallRecordPresenter.this.view.setHasMore(false);
                            }
                            // This runs even when myDownBean is null; in that case hasMore has
                            // already been set to false and the view then receives null.
                            InstallRecordPresenter.this.view.showInstallRecords(myDownBean);
                        }
                    }

                    public void onFailure(RequestCall call, Exception e) {
                        if (InstallRecordPresenter.this.isViewAttached()) {
                            InstallRecordPresenter.this.view.onError(e);
                        }
                    }
                });
    }
}
