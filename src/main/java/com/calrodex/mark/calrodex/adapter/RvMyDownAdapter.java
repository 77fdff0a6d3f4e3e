/*
 * Binds each downloaded-product record to one row. The logo is loaded through Glide with a
 * rounded-corner, fixed-size option set built once in the constructor, and the product name is
 * shown or blanked. The download timestamp is turned into a "yyyy-MM-dd HH:mm:ss" string. Both the
 * creation date and the raw timestamp are logged on every bind.
 */
package com.calrodex.mark.calrodex.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrodex.mark.calrodex.R;
import com.calrodex.mark.calrodex.mobel.MyDownBean;

import app.client.loan.core.util.CommonUtils;
import core.app.base.lib.app.BaseApplication;
import core.app.base.lib.log.LogUtil;
import mvp.http.HttpHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RvMyDownAdapter extends BaseQuickAdapter<MyDownBean.DataBean, BaseViewHolder> {


    public RequestOptions requestOptions;
    /**
     * Icon edge in pixels for 25dp, used as Glide's override size so every logo is decoded at that
     * square size.
     */
    public int iconSize = CommonUtils.dp2px(BaseApplication.appContext, 25);

    public RvMyDownAdapter(int layoutResId) {
        super(layoutResId);
        RoundedCorners transform = new RoundedCorners(CommonUtils.dp2px(BaseApplication.appContext, 5));
        requestOptions = RequestOptions.bitmapTransform(transform)
                .override(iconSize, iconSize);
    }

    @Override
    public void convert(BaseViewHolder helper, MyDownBean.DataBean item) {
        // Same address building as the product list: the logo path is appended to the base address
        // and passed through HttpHelper.hosted.
        String logoUrl = HttpHelper.hosted(new StringBuilder("https://www.loanapp.example/api").append(item.getProductLogo()).toString());
        RequestBuilder<Drawable> logoRequest = Glide.with(helper.itemView.getContext()).load(logoUrl);
        logoRequest.apply(requestOptions);
        logoRequest.into((ImageView) helper.getView(R.id.iv_down_icon));

        // Both branches set the text, so a recycled row never keeps a previous product's name.
        if (TextUtils.isEmpty(item.getProductName())) {
            helper.setText(R.id.tv_down_name, "");
        } else {
            helper.setText(R.id.tv_down_name, item.getProductName());
        }

        LogUtil.log("item.getCreateDate-->" + item.getCreateDate());
        LogUtil.log("item.getDownTimestamp-->" + item.getDownTimestamp());
        // An empty timestamp blanks the time view instead of leaving a recycled row's old date.
        if (TextUtils.isEmpty(item.getDownTimestamp())) {
            helper.setText(R.id.tv_time, "");
        } else {
            // The timestamp is in seconds; appending "000" turns it into milliseconds.
            Long timeStemp = Long.valueOf(item.getDownTimestamp() + "000");
            // For example, "1700000000" becomes 1700000000000 milliseconds. A non-numeric value
            // has already thrown NumberFormatException at Long.valueOf.
            Date date = new Date(timeStemp);
            // A new formatter on each bind, using the device's default time zone and locale, since
            // neither is set.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = sdf.format(date);
            helper.setText(R.id.tv_time, dateTime);
        }
    }
}
