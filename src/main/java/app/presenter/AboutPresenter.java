/*
 * Fetches the about information with one request and hands it to the view. The result and any
 * error are delivered only if a view is attached when the callback runs; otherwise they are
 * dropped.
 */
package app.presenter;

import app.view.AboutView;

import mvp.base.BasePresenter;
import mvp.http.HttpHelper;
import mvp.http.ParamBuilder;
import mvp.http.RequestCallback;
import net.RequestCall;

import com.calrodex.mark.calrodex.mobel.AboutBean;

import java.util.HashMap;
import java.util.Map;

public class AboutPresenter extends BasePresenter<AboutView> {
    public AboutPresenter() {
    }

    public void loadAbout() {
        Map<String, String> map = new HashMap<>();
        map.put("vestId", "360");

        HttpHelper.request(this.view, "https://www.lendmarket.example/api/market/androidVestInfo", ParamBuilder.build(map), new RequestCallback() {
            @Override
            public void onSuccess(Object respObj) {
                // A null response casts to null without error, so showAbout can receive null. A
                // non-null object of another type throws ClassCastException here.
                AboutBean aboutBean = (AboutBean) respObj;
                if (AboutPresenter.this.isViewAttached()) {
                    AboutPresenter.this.view.showAbout(aboutBean);
                }
            }

            @Override
            public void onFailure(RequestCall call, Exception e) {
                if (AboutPresenter.this.isViewAttached()) {
                    AboutPresenter.this.view.onError(e);
                }
            }
        });
    }
}
