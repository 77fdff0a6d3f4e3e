/*
 * Drives the home screen's loan list against the StandIn server. After MainActivity shows its
 * first rows, the tests pull up and down, tap a row, and tap a row's apply control. They check the
 * adapter contents, the started intents and the install records the server collects.
 */
package app.loan.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrodex.mark.calrodex.R;
import com.calrodex.mark.calrodex.StandIn;
import com.calrodex.mark.calrodex.activity.DetailActivity;
import com.calrodex.mark.calrodex.activity.MainActivity;
import com.calrodex.mark.calrodex.application.MyApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoanListFragmentTest {

    public MainActivity home;
    public LoanListFragment list;

    @BeforeClass
    public static void standIn() throws Exception {
        // Started once per class, before any activity, so the first requests find it.
        StandIn.start();
    }

    @Before
    public void openHome() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Requests finish on worker threads, so setup waits until the fragment, its adapter and at
        // least one laid-out row exist.
        StandIn.idleUntil(() -> home.getFragment() != null && home.getFragment().adapter != null
                && home.getFragment().recyclerView.getChildCount() > 0);
        list = home.getFragment();
    }

    @Test
    public void pullUpAppendsNextPageAndPullDownReloadsFirst() throws Exception {
        assertEquals(10, list.adapter.getData().size());
        list.onLoadmore();
        // Index 10 is the first item of page two, product id 1011.
        StandIn.idleUntil(() -> list.adapter.getData().size() == 20);
        assertEquals("1011", list.adapter.getData().get(10).getProductId());
        list.onRefresh();
        // Refresh replaces rather than appends, shrinking 20 items back to 10 with 1001 first.
        StandIn.idleUntil(() -> list.adapter.getData().size() == 10);
        assertEquals("1001", list.adapter.getData().get(0).getProductId());
    }

    @Test
    public void rowTapOpensDetailOfThatProduct() {
        // Position 1 holds product 1002, and the tap carries that id in the DetailActivity
        // intent's id extra.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", started.getStringExtra("id"));
    }

    @Test
    public void applyRecordsDownloadAndOpensLink() throws Exception {
        // The server's list for this device, taken before the tap so the later wait can watch its
        // size grow.
        List<JsonObject> records = StandIn.server.records(MyApplication.getDeviceInfo());
        // Scrolling first makes sure position 2 is bound before its view holder is looked up.
        list.recyclerView.scrollToPosition(2);
        StandIn.idleUntil(() -> list.recyclerView.findViewHolderForAdapterPosition(2) != null);
        list.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_down_or_h5).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.quickrupee.example/apply", started.getDataString());
        // The link opens at once, while the install record arrives asynchronously, tagged with
        // product 1003 and source home.
        StandIn.idleUntil(() -> records.size() == 1);
        assertEquals("1003", records.get(0).get("productId").getAsString());
        assertEquals("home", records.get(0).get("sourceType").getAsString());
    }
}
