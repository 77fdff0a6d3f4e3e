/*
 * Binds each loan product in the list data to one row. The logo is loaded through Glide with a
 * rounded-corner, fixed-size option set that the constructor builds once. The name, tag, maximum
 * amount, rate, term and button texts are then filled in, and a highlight line chosen by
 * firstNonZeroSegment is shown. Empty fields fall back to blank text, a hidden view or a zero
 * value. The button is registered as a child click target so the hosting screen's item-child click
 * listener receives its taps.
 */
package com.calrodex.mark.calrodex.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrodex.mark.calrodex.R;
import com.calrodex.mark.calrodex.mobel.DataListBean;

import app.client.loan.core.util.CommonUtils;
import core.app.base.lib.app.BaseApplication;
import core.data.app.common.util.MathUtil;
import mvp.http.HttpHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class RvAdapter extends BaseQuickAdapter<DataListBean.DataBean, BaseViewHolder> {

    /**
     * Built once in the constructor and reused for every logo load, so each row gets the same
     * transform and size without the options being rebuilt.
     */
    public RequestOptions requestOptions;
    /**
     * Icon edge length in pixels from dp2px with 25; the 5 passed in the constructor sets the corner
     * radius the same way.
     */
    public int iconSize = CommonUtils.dp2px(BaseApplication.appContext, 25);

    public RvAdapter(int layoutResId) {
        super(layoutResId);
        RoundedCorners transform = new RoundedCorners(CommonUtils.dp2px(BaseApplication.appContext, 5));
        // override makes Glide decode each logo at iconSize on both sides, so a large image is not
        // decoded at full size.
        requestOptions = RequestOptions.bitmapTransform(transform)
                .override(iconSize, iconSize);
    }

    @Override
    public void convert(BaseViewHolder helper, DataListBean.DataBean item) {

        // The item's logo path is appended to the base address, and the result goes through
        // HttpHelper.hosted before loading.
        String logoUrl = HttpHelper.hosted(new StringBuilder("https://www.loanapp.example/api").append(item.getProductLogo()).toString());
        RequestBuilder<Drawable> logoRequest = Glide.with(helper.itemView.getContext()).load(logoUrl);
        logoRequest.apply(requestOptions);
        logoRequest.into((ImageView) helper.getView(R.id.iv_icon));

        if (TextUtils.isEmpty(item.getAppName())) {
            helper.setText(R.id.tv_name, "");
        } else {
            helper.setText(R.id.tv_name, item.getAppName());
        }

        // Visibility is set in both branches because row views are recycled: a tag shown for one
        // product would otherwise stay visible on a later one.
        if (TextUtils.isEmpty(item.getProductRemark())) {
            helper.setText(R.id.tv_tag, "");
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_tag, item.getProductRemark());
            helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
        }

        // An empty maximum shows the currency followed by " 0". Otherwise the text is parsed as a
        // double and grouped by thousands, so "50000" shows as "50,000". Non-numeric text throws
        // NumberFormatException.
        if (TextUtils.isEmpty(item.getLoanMax())) {
            helper.setText(R.id.tv_money, item.getCurrency() + " 0");
        } else {
            String loanMaxStr = formatNumber(",###,###,###", new BigDecimal(Double.parseDouble(String.valueOf(item.getLoanMax()))));
            helper.setText(R.id.tv_money, item.getCurrency() + " " + loanMaxStr);
        }


        // An empty rate shows "0%" plus the time-field text. Otherwise the parsed rate goes
        // through MathUtil.multiply with 100.0 and is appended as a double, so a whole result
        // still carries ".0" before the "%".
        if (TextUtils.isEmpty(item.getLoanRate())) {
            helper.setText(R.id.tv_lilv, new StringBuilder("0%").append(item.getLoanTimeField()).toString());
        } else {
            double ratePercent = MathUtil.multiply(Double.parseDouble(item.getLoanRate()), 100.0);
            helper.setText(R.id.tv_lilv, new StringBuilder().append(ratePercent).append("%").append(item.getLoanTimeField()).toString());
        }

        // An empty term shows "0 " followed by the rate-value text; otherwise the term text is
        // shown as given.
        if (TextUtils.isEmpty(item.getLoanTime())) {
            helper.setText(R.id.tv_qixian, new StringBuilder("0 ").append(item.getRateValue()).toString());
        } else {
            helper.setText(R.id.tv_qixian, item.getLoanTime());
        }

        // A present jumpType must be an integer string, since Integer.parseInt throws otherwise.
        if (!TextUtils.isEmpty(item.getJumpType())) {
            if (Integer.parseInt(item.getJumpType()) == 1) {
                helper.setText(R.id.tv_down_or_h5, "Download & Apply");
            } else {
                helper.setText(R.id.tv_down_or_h5, "Download & Apply");
            }
        }

        // Pipes are turned into commas so both separators split alike; a null highlight line
        // hides the info view like an empty one.
        String highlight = item.getHightLine() == null ? "" : firstNonZeroSegment(item.getHightLine().replaceAll("\\|", ","));

        // GONE rather than INVISIBLE, so an empty highlight takes no space. Both branches set
        // visibility for recycled rows.
        if (!TextUtils.isEmpty(highlight)) {
            helper.getView(R.id.tv_info).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_info, highlight);
        } else {
            helper.getView(R.id.tv_info).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_down_or_h5);
    }

    /**
     * Returns the first comma-separated piece that is neither empty nor exactly "0", or "" when
     * there is none. For example, "0,,Fast approval,Low rate" gives "Fast approval". Pieces are
     * not trimmed, so " 0" counts as non-zero.
     */
    public String firstNonZeroSegment(String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] s = str.split(",");
            if (s != null && s.length > 0) {
                for (int i = 0; i < s.length; i++) {
                    if (!TextUtils.isEmpty(s[i])) {
                        if (!s[i].equals("0")) {
                            return s[i];
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * A new DecimalFormat is made on each call with the default half-even rounding, so 1234.5
     * shows as "1,234" and 1235.5 as "1,236". Separators follow the default locale.
     */
    public String formatNumber(String pattern, BigDecimal value) {
        DecimalFormat formatter = new DecimalFormat(pattern);
        return formatter.format(value);

    }
}
