/*
 * Binds single product JSON objects into an inflated list row through RvAdapter.convert and reads
 * the texts back, with no RecyclerView involved. The cases cover a full product and products
 * missing rate, amount or highlight.
 */
package com.calrodex.mark.calrodex.adapter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrodex.mark.calrodex.R;
import com.calrodex.mark.calrodex.mobel.DataListBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RvAdapterTest {

    /**
     * Gson reads the single-quoted, unquoted-key JSON used in these cases; the row is inflated
     * with no parent.
     */
    public View bind(String json) {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_row_list_layout, null);
        new RvAdapter(R.layout.item_row_list_layout).convert(new BaseViewHolder(row),
                new Gson().fromJson(json, DataListBean.DataBean.class));
        return row;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rateShowsAsExactPercentAndHighlightAsFirstNonZeroPart() {
        // 0.035 becomes 3.5% with the loanTimeField suffix; highlight '0||Fast payout|Low rate'
        // splits on the bar into '0', '', 'Fast payout' and 'Low rate', and the expected text is
        // Fast payout, the first part that is neither empty nor 0.
        View row = bind("{loanRate:'0.035', loanTimeField:'/day', hightLine:'0||Fast payout|Low rate', currency:'₹', loanMax:'50000'}");
        assertEquals("3.5%/day", text(row, R.id.tv_lilv));
        assertEquals("Fast payout", text(row, R.id.tv_info));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_info).getVisibility());
        // loanMax 50000 gets a thousands separator after the currency and one space.
        assertEquals("₹ 50,000", text(row, R.id.tv_money));

        // With no loanRate and no loanMax both show as 0, and a highlight made only of zeros hides
        // tv_info.
        row = bind("{loanTimeField:'/day', hightLine:'0|0', currency:'₹'}");
        assertEquals("0%/day", text(row, R.id.tv_lilv));
        assertEquals(View.GONE, row.findViewById(R.id.tv_info).getVisibility());
        assertEquals("₹ 0", text(row, R.id.tv_money));
        // A missing hightLine also hides tv_info.
        assertEquals(View.GONE, bind("{loanTimeField:'/day', currency:'₹'}").findViewById(R.id.tv_info).getVisibility());
    }
}
