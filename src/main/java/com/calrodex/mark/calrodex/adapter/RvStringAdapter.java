/*
 * Shows each string in the list as the text of one row's tv_text view, with no other state or
 * formatting.
 */
package com.calrodex.mark.calrodex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrodex.mark.calrodex.R;

public class RvStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RvStringAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_text, item);

    }

}
