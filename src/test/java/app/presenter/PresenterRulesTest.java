/*
 * Exercises DataListPresenter, ProductPresenter and InstallRecordPresenter against the StandIn
 * server. A Recorder in place of the view logs each call as text, so the order of setHasMore and
 * the list callbacks can be compared whole. A second test checks that a presenter detached
 * mid-request calls nothing.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.view.DataListView;
import app.view.InstallRecordView;

import com.calrodex.mark.calrodex.StandIn;
import com.calrodex.mark.calrodex.application.MyApplication;
import com.calrodex.mark.calrodex.mobel.DataListBean;
import com.calrodex.mark.calrodex.mobel.MyDownBean;
import com.google.gson.JsonObject;

import mvp.http.HttpHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {

    /** Writes down each call the presenters make on their view. */
    public static class Recorder implements DataListView, InstallRecordView {
        public List<String> calls = new ArrayList<>();

        public void showDataList(DataListBean dataListBean) {
            calls.add("list of " + dataListBean.getData().size());
        }

        public void showInstallRecords(MyDownBean myDownBean) {
            calls.add("records of " + myDownBean.getData().size());
        }

        public void setHasMore(boolean b) {
            calls.add("hasMore " + b);
        }

        public void onError(Exception e) {
            calls.add("error");
        }
    }

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void hasMoreIsTrueAfterAFullPageAndFalseAfterAShortOne() throws Exception {
        Recorder view = new Recorder();
        DataListPresenter list = new DataListPresenter();
        list.attachView(view);
        list.loadDataList("1", 1);
        // Each load yields two calls, hasMore and then the list, so the call count tells when the
        // answer has arrived.
        StandIn.idleUntil(() -> view.calls.size() == 2);
        list.loadDataList("1", 3);
        StandIn.idleUntil(() -> view.calls.size() == 4);
        // Page 1 returns a full 10 and sets hasMore true; page 3 returns 4, short of a page, so
        // hasMore is false.
        assertEquals(Arrays.asList("hasMore true", "list of 10", "hasMore false", "list of 4"), view.calls);

        List<JsonObject> records = StandIn.server.records(MyApplication.getDeviceInfo());
        for (int i = 1; i <= 10; i++) {
            // Ids 1011 through 1020 give this device exactly ten install records, one full page.
            new ProductPresenter().downloadOperate("10" + (10 + i), "", "detail");
        }
        StandIn.idleUntil(() -> records.size() == 10);
        view.calls.clear();
        InstallRecordPresenter installs = new InstallRecordPresenter();
        installs.attachView(view);
        installs.loadInstallRecords(1);
        StandIn.idleUntil(() -> view.calls.size() == 2);
        installs.loadInstallRecords(2);
        StandIn.idleUntil(() -> view.calls.size() == 4);
        // Ten records fill page 1, so hasMore is true there even though page 2 turns out empty.
        assertEquals(Arrays.asList("hasMore true", "records of 10", "hasMore false", "records of 0"), view.calls);
    }

    @Test
    public void detachedViewIsNotCalled() throws Exception {
        Recorder view = new Recorder();
        DataListPresenter list = new DataListPresenter();
        list.attachView(view);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpHelper.executor;
        // Idle means no running worker and every submitted task finished.
        Callable<Boolean> idle = () -> pool.getActiveCount() == 0 && pool.getCompletedTaskCount() == pool.getTaskCount();
        StandIn.idleUntil(idle);
        // The completed count before this request, so the wait below knows when the new task has
        // run.
        long done = pool.getCompletedTaskCount();
        list.loadDataList("1", 1);
        // The main looper is paused, so the answer cannot reach the presenter before this detach.
        list.detachView();
        StandIn.idleUntil(() -> pool.getCompletedTaskCount() > done && idle.call());
        // Runs the callback the worker posted; with the view detached, it must leave no call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<String>(), view.calls);
    }
}
