package com.calrodex.mark.calrodex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.presenter.ProductPresenter;

import com.calrodex.mark.calrodex.R;
import com.calrodex.mark.calrodex.StandIn;
import com.calrodex.mark.calrodex.application.MyApplication;
import com.google.gson.JsonObject;

import mvp.http.HttpHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class MyDownActivityTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void showsTheDownloadsMadeWithNamesAndTimes() throws Exception {
        List<JsonObject> records = StandIn.server.records(MyApplication.getDeviceInfo());
        new ProductPresenter().downloadOperate("1002", "202", "detail");
        // Waiting for the first record before sending the second keeps the two in this order in
        // records.
        StandIn.idleUntil(() -> records.size() == 1);
        new ProductPresenter().downloadOperate("1005", "205", "home");
        StandIn.idleUntil(() -> records.size() == 2);

        MyDownActivity downloads = Robolectric.buildActivity(MyDownActivity.class).setup().get();
        StandIn.idleUntil(() -> downloads.recyclerView.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = downloads.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(records.get(i).get("productName").getAsString(), text(row, R.id.tv_down_name));
            assertEquals(records.get(i).get("createDate").getAsString(), text(row, R.id.tv_time));
        }
        // Row 0 holds the record made first, for product 1002.
        assertEquals("PaisaPal", text(downloads.recyclerView.getChildAt(0), R.id.tv_down_name));
    }

    @Test
    public void loadMoreAfterAFailedOneAsksForThatPageAgain() throws Exception {
        List<JsonObject> records = StandIn.server.records(MyApplication.getDeviceInfo());
        for (int i = 1; i <= 11; i++) {
            // "10" + (10 + i) gives product ids 1011 to 1021, all with an empty appId.
            new ProductPresenter().downloadOperate("10" + (10 + i), "", "detail");
        }
        StandIn.idleUntil(() -> records.size() == 11);
        MyDownActivity downloads = Robolectric.buildActivity(MyDownActivity.class).setup().get();
        // Ten rows after the first load means the first page holds ten, leaving one record for
        // page two.
        StandIn.idleUntil(() -> downloads.adapter.getData().size() == 10);
        // The executor is cast to read task counts; the offline block waits until every submitted
        // request has finished.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpHelper.executor;
        StandIn.offline(() -> {
            downloads.onLoadmore();
            StandIn.idleUntil(() -> pool.getActiveCount() == 0 && pool.getCompletedTaskCount() == pool.getTaskCount());
            // Then the main looper is drained so the failure is handled while still offline,
            // before api.host is restored.
            shadowOf(Looper.getMainLooper()).idle();
            return null;
        });
        // This second load-more must fetch the page that failed; had the failed call moved the
        // page on, the eleventh record would never arrive.
        downloads.onLoadmore();
        StandIn.idleUntil(() -> downloads.adapter.getData().size() == 11);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
