package com.calrodex.mark.calrodex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.calrodex.mark.calrodex.R;
import com.calrodex.mark.calrodex.StandIn;
import com.calrodex.mark.calrodex.application.MyApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    public DetailActivity detail;

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    /**
     * The extras id, appId and type are the ones the activity is given here; the normal and the
     * offline tests use the same ones.
     */
    public static DetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("id", "1001").putExtra("appId", "201").putExtra("type", "card");
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Before
    public void openProduct() throws Exception {
        detail = open();
        StandIn.idleUntil(() -> detail.feeView.getText().length() > 0 && detail.tabTitles.size() == 3);
    }

    /**
     * The list's holder for that position exists only after layout, so the row is clicked only
     * once the poll finds it; clicking earlier would throw a NullPointerException on the missing
     * holder.
     */
    public void pick(int selector, int position) throws Exception {
        detail.findViewById(selector).performClick();
        StandIn.idleUntil(() -> detail.specificationList.findViewHolderForAdapterPosition(position) != null);
        detail.specificationList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void feeAndTotalFollowThePickedAmountAndTerm() throws Exception {
        // ceil(0.0008 x 2000 x 91 + 0.03 x 2000) = 206
        assertEquals("206", detail.feeView.getText().toString());
        // The total is principal plus fee, 2000 + 206 = 2206, shown with a thousands separator.
        assertEquals("2,206", detail.totalView.getText().toString());
        // Position 1 in each list is what yields 5000 and 180, the numbers in the second fee
        // comment below.
        pick(R.id.amount_select_layout, 1);
        pick(R.id.term_select_layout, 1);
        // ceil(0.0008 x 5000 x 180 + 0.03 x 5000) = 870
        assertEquals("870", detail.feeView.getText().toString());
        // 5000 + 870 = 5870.
        assertEquals("5,870", detail.totalView.getText().toString());
    }

    @Test
    public void announcementAmountsStayWithinLoanMax() {
        assertTrue(detail.announcementView.textList.size() > 0);
        for (String line : detail.announcementView.textList) {
            Matcher won = Pattern.compile("₹ ([\\d,]+)</font>").matcher(line);
            assertTrue(line, won.find() && Integer.parseInt(won.group(1).replace(",", "")) <= StandIn.server.product("1001").get("loanMax").getAsInt());
        }
    }

    @Test
    public void tabsComeFromStandardThenProcess() {
        // Titles are read from the public text field of the stub XTabLayout's Tab.
        assertEquals("Eligibility", detail.tabLayout.getTabAt(0).text);
        assertEquals("Audit information", detail.tabLayout.getTabAt(1).text);
        assertEquals("Loan process", detail.tabLayout.getTabAt(2).text);
    }

    @Test
    public void downloadRecordsAndOpensLink() throws Exception {
        List<JsonObject> records = StandIn.server.records(MyApplication.getDeviceInfo());
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.rupeeriver"))
                .setPackage("com.android.vending");
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "Store";
        // Registers a Play Store activity for the market intent so that Robolectric's package
        // manager can resolve it when the download click starts it.
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        detail.downloadView.performClick();
        // The started activity is checked straight away, while the download record arrives through
        // a request and is polled for.
        assertEquals(store.getDataString(), shadowOf(detail).getNextStartedActivity().getDataString());
        StandIn.idleUntil(() -> records.size() == 1);
        assertEquals("1001", records.get(0).get("productId").getAsString());
        assertEquals("detail", records.get(0).get("sourceType").getAsString());
    }

    @Test
    public void failureShowsLoadingLayoutWhoseRetryReloadsAndBackCloses() throws Exception {
        DetailActivity failed = StandIn.offline(() -> {
            DetailActivity opened = open();
            StandIn.idleUntil(() -> opened.loadingLayout.getVisibility() == View.VISIBLE);
            return opened;
        });
        failed.retryView.performClick();
        // Success is the same state openProduct waits for, plus the loading layout gone.
        StandIn.idleUntil(() -> failed.loadingLayout.getVisibility() == View.GONE && failed.tabTitles.size() == 3
                && failed.feeView.getText().length() > 0);
        failed.backButton.performClick();
        assertTrue(failed.isFinishing());
    }
}
