package com.calrodex.mark.calrodex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.client.loan.core.util.CommonUtils;
import com.calrodex.mark.calrodex.StandIn;
import com.calrodex.mark.calrodex.mobel.DataListBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void showsTabsListsBannerAndTheVisibleTabsTicker() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the splash to hide, three ticker lists keyed by status, and a welcome-end
        // event from this test's application.
        StandIn.idleUntil(() -> home.splashImage.getVisibility() == View.GONE && home.contentsByStatus.size() == 3
                && StandIn.event("event_welcome_end") != null);
        assertEquals("All", home.tabLayout.getTabAt(0).text);
        assertEquals("Lower", home.tabLayout.getTabAt(1).text);
        assertEquals("New", home.tabLayout.getTabAt(2).text);
        assertEquals("RupeeRiver", home.fragments.get(0).adapter.getData().get(0).getAppName());
        assertEquals(2, home.banner.imageUrls.size());
        // Tab 0 shows the list kept under status 1, so contentsByStatus keys are not tab indexes.
        assertEquals(home.contentsByStatus.get(1), home.verticalText.textList);
        // Line i names product i of the first tab and an amount no more than its loanMax.
        List<String> lines = home.contentsByStatus.get(1);
        for (int i = 0; i < lines.size(); i++) {
            DataListBean.DataBean product = home.fragments.get(0).adapter.getData().get(i);
            // Line i must hold the amount, the closing font tag, and then the green font carrying
            // product i's app name.
            Matcher won = Pattern.compile("₹ ([\\d,]+)</font> from <font color='#00b38a'>" + product.getAppName() + "<").matcher(lines.get(i));
            assertTrue(lines.get(i), won.find() && Integer.parseInt(won.group(1).replace(",", "")) <= Integer.parseInt(product.getLoanMax()));
        }

        // The banner's linked pictures and the visible rows' logos are fetched from the stand-in.
        List<String> asked = new ArrayList<>(Arrays.asList("/banner/festival-offer.png", "/banner/first-loan.png"));
        // Only laid-out children are counted, so how many logos are expected depends on how many
        // rows fit Robolectric's screen.
        RecyclerView rows = home.fragments.get(0).recyclerView;
        assertTrue(rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // getChildAdapterPosition maps each laid-out view back to its data row instead of
            // relying on child order.
            asked.add(home.fragments.get(0).adapter.getData().get(rows.getChildAdapterPosition(rows.getChildAt(i))).getProductLogo());
        }
        StandIn.idleUntil(() -> {
            // pictures is read under the server's lock, as StandIn.event reads events.
            synchronized (StandIn.server) {
                return StandIn.server.pictures.containsAll(asked);
            }
        });

        // Page 2 maps to the list under status 3.
        home.viewPager.setCurrentItem(2);
        assertEquals(home.contentsByStatus.get(3), home.verticalText.textList);
    }

    @Test
    public void failedRequestShowsErrorLayoutAndRetryLoadsAgain() throws Exception {
        MainActivity home = StandIn.offline(() -> {
            MainActivity opened = Robolectric.buildActivity(MainActivity.class).setup().get();
            StandIn.idleUntil(() -> opened.errorLayout.getVisibility() == View.VISIBLE);
            return opened;
        });
        // Zeroes the last-click time CommonUtils keeps in a static field, so the retry click is
        // not compared with a click time from earlier.
        CommonUtils.lastClickTime = 0;
        home.retryText.performClick();
        // Success is the error layout gone, three fragments and both banner pictures.
        StandIn.idleUntil(() -> home.errorLayout.getVisibility() == View.GONE && home.fragments.size() == 3
                && home.banner.imageUrls.size() == 2);
    }
}
