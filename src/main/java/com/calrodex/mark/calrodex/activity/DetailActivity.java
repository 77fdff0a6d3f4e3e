/*
 * Shows one loan product's details: header, amount and term pickers, fee and total preview, an
 * auto-scrolling announcement strip, and tabbed info pages. The screen fills itself from three
 * presenter callbacks. initData requests the detail and the standard data. showDetail fills the
 * header, the pickers and the fee. showStandard resets the tab lists, adds the specification page
 * and then asks for the process data. showProcess adds the process pages and only then builds the
 * pager and tabs. Fields written by showDetail (rates, currency, selected amount and term) are
 * read later by the dropdown handler and the fee calculation.
 */
package com.calrodex.mark.calrodex.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.client.loan.core.util.CommonUtils;
import app.presenter.ProductPresenter;
import app.view.ProductView;
import core.app.base.lib.app.BaseApplication;
import core.app.base.lib.log.LogUtil;
import mvp.http.HttpHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.android.mvp.library.base.BaseAppCompatActivity;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.appevents.AppEventsLogger;
import com.calrodex.mark.calrodex.R;
import com.calrodex.mark.calrodex.adapter.RvStringAdapter;
import com.calrodex.mark.calrodex.application.MyApplication;
import com.calrodex.mark.calrodex.mobel.DetailBean;
import com.calrodex.mark.calrodex.mobel.ProcessBean;
import com.calrodex.mark.calrodex.mobel.StandardBean;
import com.calrodex.mark.calrodex.view.VerticalTextview;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ru.noties.scrollable.ScrollableLayout;

/**
 * Acts as both the click listener for its own controls and the ProductView that the presenter
 * calls back with loaded data. All fields are shared between those callbacks, so their values
 * depend on which responses have already arrived.
 */
public class DetailActivity extends BaseAppCompatActivity<ProductView, ProductPresenter> implements View.OnClickListener, ProductView {
    public String id;
    public String type;
    public TextView appNameView;
    public TextView remarkView;
    public TextView totalAmountView;
    public TextView loanAmountView;
    public TextView termView;
    public TextView feeView;
    public TextView totalView;
    public TextView downloadView;
    public ImageView logoView;
    public ViewPager viewPager;

    public List<View> tabViews;
    public TabPagerAdapter pagerAdapter;
    public XTabLayout tabLayout;

    public ArrayList<String> tabTitles = new ArrayList<String>();

    public ImageView backButton;
    public LinearLayout headerLayout;
    public ScrollableLayout scrollableLayout;
    public LinearLayout amountSelectLayout;
    public LinearLayout termSelectLayout;
    public LinearLayout dropdownLayout;
    public LinearLayout loadingLayout;
    public RecyclerView specificationList;
    public RvStringAdapter dropdownAdapter;
    public TextView retryView;
    /**
     * Each option list is built by splitting a pipe-separated string in showDetail. It stays null
     * until showDetail receives data, and it is handed directly to the dropdown adapter when a
     * picker opens.
     */
    public ArrayList<String> loanAmounts;
    public ArrayList<String> loanTerms;
    /**
     * Both selections are kept as the raw option strings. updateFeeAndTotal parses the amount with
     * Integer.parseInt, so the amount must be a whole-number string. The term is parsed with
     * Double.parseDouble.
     */
    public String selectedAmount;
    public String selectedTerm;
    public TextView dropdownTitleView;
    public TextView currencyView;
    public TextView rateView;
    /**
     * Parsed from the serviceRate and realRate strings in showDetail. Each falls back to 0 when
     * its string is empty, which drops that part of the fee.
     */
    public double serviceRateValue;
    public double realRateValue;
    public String rateValue;
    public double fee;
    public String loanMax;
    public String loanMin;
    public String currency;
    public String serviceRate;
    public String realRate;
    public VerticalTextview announcementView;

    /**
     * Ten dp converted to pixels once in initData. It is used as the inner padding of every
     * TextView created for a tab page.
     */
    public int paddingPx;
    public List<Integer> randomIds;
    public int currentId;
    public String appId;
    public String googleplayUrl;
    /**
     * Used only in openDownloadLink to log the download click, in parallel with the Firebase log
     * of the same event.
     */
    public AppEventsLogger eventLogger = AppEventsLogger.newLogger(null);

    /**
     * Starts this screen with the three string extras that initData reads back under the same
     * keys. appId may be empty, and initData turns a null appId into an empty string.
     */
    public static void launch(Context context, String id, String appId, String type) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("appId", appId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    //0-loan amount  1-loan term
    public int dropdownType = 0;

    @Override
    public void initData() {
        // The presenter must be set before the load calls at the end of initData, because they go
        // through getPresenter().
        setPresenter(new ProductPresenter());

        id = getIntent().getStringExtra("id");
        appId = getIntent().getStringExtra("appId");
        // Turns a missing or empty appId into an empty string, so downloadOperate later receives a
        // non-null value.
        if (TextUtils.isEmpty(appId)) {
            appId = "";
        }
        type = getIntent().getStringExtra("type");

        appNameView = findViewById(R.id.title_text);
        remarkView = findViewById(R.id.remark_text);

        totalAmountView = findViewById(R.id.total_text);
        loanAmountView = findViewById(R.id.loan_amount_text);

        termView = findViewById(R.id.term_text);
        feeView = findViewById(R.id.fee_text);

        totalView = findViewById(R.id.total_amount_text);
        downloadView = findViewById(R.id.download_btn);
        dropdownTitleView = findViewById(R.id.dropdown_title_text);
        currencyView = findViewById(R.id.loan_currency);

        rateView = findViewById(R.id.term_rate_text);

        logoView = findViewById(R.id.product_icon);

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);

        backButton = findViewById(R.id.back_btn);

        headerLayout = findViewById(R.id.header_layout);
        scrollableLayout = findViewById(R.id.scrollable_layout);

        amountSelectLayout = findViewById(R.id.amount_select_layout);
        termSelectLayout = findViewById(R.id.term_select_layout);
        dropdownLayout = findViewById(R.id.dropdown_layout);
        specificationList = findViewById(R.id.specification_list);

        announcementView = findViewById(R.id.winner_announcemnet);

        loadingLayout = findViewById(R.id.loading_layout);
        retryView = findViewById(R.id.retry_text);

        backButton.setImageResource(R.drawable.back_blue);

        paddingPx = CommonUtils.dp2px(this, 10);

        specificationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dropdownAdapter = new RvStringAdapter(R.layout.bottom_dropdown_rv_item);
        specificationList.setAdapter(dropdownAdapter);

        announcementView.setAnimTime(500);
        announcementView.setTextStillTime(3000);

        // Requests the detail and the standard data. The process request is not made here;
        // showStandard makes it once the standard data has arrived, so the tab lists it appends to
        // already exist.
        getPresenter().loadDetail(id, type);

        getPresenter().loadStandard(id);
    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(this);
        amountSelectLayout.setOnClickListener(this);
        termSelectLayout.setOnClickListener(this);
        dropdownLayout.setOnClickListener(this);
        retryView.setOnClickListener(this);

        // The header height is known only after layout. This listener reads it once and uses it as
        // the maximum scroll of the ScrollableLayout, so scrolling can move the header fully out
        // of view and no further.
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not reset the
                // scroll limit.
                headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = headerLayout.getMeasuredHeight();
                scrollableLayout.setMaxScrollY(height);
            }
        });

        downloadView.setOnClickListener(this);

        dropdownAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // dropdownType records which picker opened the shared list (set in onClick), so
                // position is looked up in the matching option list. Both cases recompute fee and
                // total from the current amount and term. This needs showDetail to have set
                // selectedAmount and selectedTerm, because the other value is parsed here as well.
                switch (dropdownType) {
                    case 0:
                        selectedAmount = loanAmounts.get(position);
                        // Amount text goes through BigDecimal and the ",###,###" pattern. For
                        // example, "15000" shows as the currency followed by "15,000", in both the
                        // loan and total amount fields.
                        BigDecimal b = new BigDecimal(Double.parseDouble(selectedAmount));
                        String v = formatAmount(",###,###", b);
                        loanAmountView.setText(currency + " " + v);
                        totalAmountView.setText(currency + " " + v);
                        LogUtil.log("ll_rp_price-->");
                        updateFeeAndTotal(selectedAmount, Double.parseDouble(selectedTerm));
                        break;
                    case 1:
                        selectedTerm = loanTerms.get(position);
                        termView.setText(selectedTerm + " " + rateValue);

                        LogUtil.log("ll_Hari_price-->");
                        updateFeeAndTotal(selectedAmount, Double.parseDouble(selectedTerm));
                        break;
                }
                // Any pick closes the dropdown. Tapping the dim dropdown_layout outside the list
                // also closes it, through onClick.
                dropdownLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the announcement strip with generated lines. It builds one line per entry in the fixed
     * ID list. Each line uses an ID drawn at random from that list, with repeats possible, and an
     * amount drawn at random. showDetail calls it after loanMin and loanMax are set, so the amount
     * range can follow the product limits.
     */
    public void showRandomWinners() {
        ArrayList<String> data = new ArrayList<>();
        // The ID list is cleared and refilled on every call, so a retried showDetail does not
        // double it.
        if (randomIds != null) {
            randomIds.clear();
        } else {
            randomIds = new ArrayList<>();
        }
        //generate winner list
        randomIds.add(9030);
        randomIds.add(9032);
        randomIds.add(9037);
        randomIds.add(9039);
        randomIds.add(9042);
        randomIds.add(9045);
        randomIds.add(9047);
        randomIds.add(9049);
        randomIds.add(9051);
        randomIds.add(9053);
        randomIds.add(9064);
        randomIds.add(9067);
        randomIds.add(9071);
        randomIds.add(9076);
        randomIds.add(9078);
        randomIds.add(9083);
        randomIds.add(9086);
        randomIds.add(9089);
        randomIds.add(9107);
        randomIds.add(9109);
        randomIds.add(9111);
        randomIds.add(9116);
        randomIds.add(9118);
        randomIds.add(9121);
        randomIds.add(9124);
        randomIds.add(9126);
        randomIds.add(9128);
        randomIds.add(9130);
        randomIds.add(9159);
        randomIds.add(9234);
        randomIds.add(9236);
        randomIds.add(9250);
        randomIds.add(9263);
        randomIds.add(9268);
        randomIds.add(9380);
        randomIds.add(9551);
        randomIds.add(9553);
        randomIds.add(9570);
        randomIds.add(9576);
        randomIds.add(9578);
        randomIds.add(9618);
        randomIds.add(9666);
        randomIds.add(9696);
        randomIds.add(9716);
        randomIds.add(9757);
        randomIds.add(9804);
        randomIds.add(9811);
        randomIds.add(9808);
        randomIds.add(9845);
        randomIds.add(9868);
        randomIds.add(9890);

        // Runs once per ID in the list. Every pass picks a random index j in 0..size-1, so the
        // order and repeats of the IDs are random.
        if (randomIds != null && randomIds.size() > 0) {
            for (int i = 0; i < randomIds.size(); i++) {
                int j = (int) (Math.random() * randomIds.size());
                //random id
                currentId = randomIds.get(j);

                // Amounts are whole thousands inside the product limits. For loanMin "2000" and
                // loanMax "10000", n = 10 - 2 + 1 = 9, nextInt(9) gives 0..8, plus 2 gives 2..10,
                // times 1000 gives 2000..10000. Both limits must parse as ints, and loanMax/1000
                // must not be below loanMin/1000, or nextInt gets a bound of zero or less.
                if (!TextUtils.isEmpty(loanMin) && !TextUtils.isEmpty(loanMax)) {
                    Random random = new Random();
                    int n = (Integer.parseInt(loanMax) / 1000 - Integer.parseInt(loanMin) / 1000) + 1;
                    // random amount
                    randomAmount = (random.nextInt(n) + Integer.parseInt(loanMin) / 1000) * 1000;
                } else {
                    // Without both limits, the amount is any int from 1000 to 9999, because the
                    // cast drops the fraction of a value in [1000, 10000).
                    randomAmount = (int) (Math.random() * 9000.0 + 1000.0);
                }
                BigDecimal b = new BigDecimal(Double.parseDouble(String.valueOf(randomAmount)));
                String ra = formatAmount(",###,###", b);
                // The line holds an HTML font tag, so the rupee amount is colored when
                // VerticalTextview renders the text as HTML.
                String item = "Congratulations!  " + currentId + "******  wins  <font color='#00b38a'>₹ " + ra + "</font>";
                data.add(item);
            }

            // Auto-scroll is started here after the data is set. onPause and onResume then stop
            // and restart it.
            if (announcementView != null) {
                announcementView.setTextList(data);
                announcementView.startAutoScroll();
            }
        }
    }

    /**
     * Static, so the most recently generated amount is shared by every instance of this activity.
     * It is overwritten on each loop pass of showRandomWinners.
     */
    public static int randomAmount = 1000;

    @Override
    public void onClick(View v) {
        // The amount and term pickers share one dropdown. Each sets dropdownType before showing
        // it, so the item click handler reads the right list. Retry repeats both initial loads.
        // Download acts only once showDetail has stored a non-empty store URL.
        switch (v.getId()) {
            case R.id.back_btn:
                DetailActivity.this.finish();
                break;

            case R.id.amount_select_layout:
                dropdownType = 0;
                dropdownTitleView.setText("Loan Amount");
                // Passes the live option list. If showDetail has not delivered data yet, the list
                // is still null.
                dropdownAdapter.setNewData(loanAmounts);
                dropdownLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.term_select_layout:
                dropdownType = 1;
                dropdownTitleView.setText("Repayment Period");
                dropdownAdapter.setNewData(loanTerms);
                dropdownLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.dropdown_layout:
                dropdownLayout.setVisibility(View.GONE);
                break;

            case R.id.retry_text:
                // Retrying only loadDetail and loadStandard is enough, because showStandard again
                // chains into loadProcess.
                if (getPresenter() != null) {
                    getPresenter().loadDetail(id, type);
                    getPresenter().loadStandard(id);
                }
                break;

            case R.id.download_btn:
                // Records the download through the presenter before leaving for the store or
                // browser. Nothing happens until googleplayUrl is set.
                if (!TextUtils.isEmpty(googleplayUrl)) {
                    getPresenter().downloadOperate(id, appId, "detail");
                    openDownloadLink(googleplayUrl, DetailActivity.this);
                }
                break;
        }

    }

    @Override
    public void onError(Exception e) {
        // Any load error shows the loading layout, which contains the retry text. Each of the
        // three success callbacks hides it again.
        if (loadingLayout != null && loadingLayout.getVisibility() != View.VISIBLE) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDetail(DetailBean detailBean) {
        // Stores the limits, URL, rates and currency in fields for the pickers and fee math. It
        // fills the header, sets the first amount and term as defaults, computes the first fee,
        // and starts the announcements. Nothing beyond hiding the loading layout happens when the
        // response or its data is null.
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (detailBean != null && detailBean.getData() != null) {
            loanMax = detailBean.getData().getLoanMax();
            loanMin = detailBean.getData().getLoanMin();
            googleplayUrl = detailBean.getData().getGoogleplayUrl();

            //计算实际的利率
            serviceRate = detailBean.getData().getServiceRate();
            // Empty rate strings become 0, so the fee math below never parses an empty string.
            if (!TextUtils.isEmpty(serviceRate)) {
                serviceRateValue = Double.parseDouble(serviceRate);
            } else {
                serviceRateValue = 0;
            }
            realRate = detailBean.getData().getRealRate();
            if (!TextUtils.isEmpty(realRate)) {
                realRateValue = Double.parseDouble(realRate);
            } else {
                realRateValue = 0;
            }

            if (TextUtils.isEmpty(detailBean.getData().getAppName())) {
                appNameView.setText("");
            } else {
                appNameView.setText(detailBean.getData().getAppName());
            }

            if (TextUtils.isEmpty(detailBean.getData().getProductRemark())) {
                remarkView.setText("");
            } else {
                remarkView.setText(detailBean.getData().getProductRemark());
            }

            // The logo loads only when a path is present. The path is appended to the API base,
            // drawn at 25 by 25 dp with 5 dp rounded corners.
            if (!TextUtils.isEmpty(detailBean.getData().getProductLogo())) {
                final RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(BaseApplication.appContext, 5))).override(CommonUtils.dp2px(BaseApplication.appContext, 25), CommonUtils.dp2px(BaseApplication.appContext, 25));
                RequestBuilder<Drawable> thumbnailRequest = Glide.with(DetailActivity.this).load(HttpHelper.hosted("https://lender.example/api" + detailBean.getData().getProductLogo()));
                thumbnailRequest.apply(options);
                thumbnailRequest.into(logoView);
            }

            String loanMoneySelects = detailBean.getData().getLoanMoneySelects();
            //获取选择的money
            currency = detailBean.getData().getCurrency();
            currencyView.setText(currency == null ? "" : currency);
            // Options arrive as one pipe-separated string, and the pipe is escaped because split
            // takes a regex. For example, "5000|10000|20000" gives three choices, and the first is
            // preselected.
            if (!TextUtils.isEmpty(loanMoneySelects)) {
                String[] amounts = loanMoneySelects.split("\\|");
                loanAmounts = new ArrayList<>();
                if (amounts != null && amounts.length > 0) {
                    for (int i = 0; i < amounts.length; i++) {
                        loanAmounts.add(amounts[i]);
                    }

                    selectedAmount = loanAmounts.get(0);
                    BigDecimal b = new BigDecimal(Double.parseDouble(selectedAmount));
                    String v = formatAmount(",###,###", b);
                    loanAmountView.setText(currency + " " + v);
                    totalAmountView.setText(currency + " " + v);
                } else {
                    // Without options, the amount falls back to "0". The fee and total then both
                    // compute as 0, whatever the rates are.
                    selectedAmount = "0";
                    totalAmountView.setText(currency + " " + "0");
                    loanAmountView.setText(currency + " " + "0");
                }
            } else {
                selectedAmount = "0";
                totalAmountView.setText(currency + " " + "0");
                loanAmountView.setText(currency + " " + "0");
            }
            String loanTimeSelects = detailBean.getData().getLoanTimeSelects();

            // rateValue is shown on its own and also appended after the term, for example "7 "
            // followed by rateValue. The term dropdown handler repeats that format.
            rateValue = detailBean.getData().getRateValue();
            rateView.setText(rateValue == null ? "" : rateValue);
            if (!TextUtils.isEmpty(loanTimeSelects)) {
                String[] terms = loanTimeSelects.split("\\|");
                loanTerms = new ArrayList<>();
                if (terms != null && terms.length > 0) {
                    for (int i = 0; i < terms.length; i++) {
                        loanTerms.add(terms[i]);
                    }

                    selectedTerm = loanTerms.get(0);
                    termView.setText(selectedTerm + " " + rateValue);
                } else {
                    selectedTerm = "0";
                    termView.setText("0 " + rateValue);
                }
            } else {
                selectedTerm = "0";
                termView.setText("0 " + rateValue);
            }

            // Runs only after both selections have a value, either the first option or "0". The
            // term string must be numeric here.
            updateFeeAndTotal(selectedAmount, Double.parseDouble(selectedTerm));

            //显示中奖列表
            showRandomWinners();
        }
    }

    /**
     * The fee is amount times realRate times term, plus amount times serviceRate, rounded up.
     * Example: amount "5000", term 7, realRate 0.001, serviceRate 0.05 gives r = 5, fee = 35 + 250
     * = 285. The fee shows "285" and the total shows "5,285". The amount must be an int string,
     * since Integer.parseInt throws NumberFormatException on "5000.5".
     */
    public final void updateFeeAndTotal(String amount, double term) {
        double r = realRateValue * Integer.parseInt(amount);
        fee = r * term + serviceRateValue * Integer.parseInt(amount);
        // Rounding up gives a whole fee, so the integer format below never drops a fraction from
        // the fee or the total.
        fee = Math.ceil(fee);
        BigDecimal b = new BigDecimal(Double.parseDouble(String.valueOf(fee)));
        String v = formatAmount(",###,###", b);
        feeView.setText(v);

        // The total is the amount plus the rounded fee. It is shown without the currency, like the
        // fee.
        b = new BigDecimal(Double.parseDouble(String.valueOf(Integer.parseInt(amount) + fee)));
        v = formatAmount(",###,###", b);
        totalView.setText(v);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scrolling stops while the screen is hidden and restarts in onResume. onResume also runs
        // on first show, before the data may have arrived.
        if (announcementView != null){
            announcementView.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (announcementView != null) {
            announcementView.startAutoScroll();
        }
    }

    /**
     * A new DecimalFormat is built per call from the pattern. With ",###,###" there are grouping
     * commas every three digits and no decimals, for example 1234567 gives "1,234,567".
     */
    public String formatAmount(String format, BigDecimal amount) {
        DecimalFormat decimalFormat = new DecimalFormat(format);
        return decimalFormat.format(amount);
    }

    @Override
    public void showStandard(StandardBean standardBean) {
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        // Both lists are emptied here, because showProcess appends to them and the pager is built
        // from them. A retry therefore starts the tabs from scratch. tabTitles and tabViews must
        // stay index-aligned: a title at index i names the page view at index i.
        if (tabViews != null && tabViews.size() > 0) {
            tabViews.clear();
        } else {
            tabViews = new ArrayList<>();
        }

        if (tabTitles != null && tabTitles.size() > 0) {
            tabTitles.clear();
        } else {
            tabTitles = new ArrayList<>();
        }

        if (standardBean != null && standardBean.getData() != null) {
            List<StandardBean.DataBean.SpecificationBean> specification = standardBean.getData().getSpecification();
            if (specification != null && specification.size() > 0) {
                // The first entry's infoDetaile is used as the tab title. The page body is built
                // from all entries in the loop below.
                tabTitles.add(specification.get(0).getInfoDetaile());
                TextView specificationView = new TextView(this);
                specificationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                specificationView.setText(Html.fromHtml("Download application <br/><br/>fill in<br/><font color='#666666'>Selecte loan amount <br/>Fill in information <br/>Fill in the account you want to move <br/>Selecte loan quantity <br/></font>"));
                specificationView.setTextSize(12);
                specificationView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                specificationView.setTextColor(getResources().getColor(R.color.default_text_color));
                StringBuilder sb = new StringBuilder();
                // Each entry becomes a name line with a grey remark below it. Entries are
                // separated by a blank line, and the last entry gets a single break only, so no
                // empty gap trails the page.
                for (int i = 0; i < specification.size(); i++) {
                    if (i == specification.size() - 1) {
                        sb.append(specification.get(i).getName()).append("<br/>").append("<font color='#999999'>")
                                .append(specification.get(i).getRemark()).append("</font>").append("<br/>");
                    } else {
                        sb.append(specification.get(i).getName()).append("<br/>").append("<font color='#999999'>")
                                .append(specification.get(i).getRemark()).append("</font>").append("<br/><br/>");
                    }
                }
                specificationView.setText(Html.fromHtml(sb.toString()));

                tabViews.add(specificationView);
            }
        }

        // Called even when the standard data is empty. The process tabs and the pager are built
        // after the standard tab is in place, which keeps it first.
        getPresenter().loadProcess();
    }

    @Override
    public void showProcess(ProcessBean processBean) {
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }

        if (processBean != null && processBean.getData() != null) {
            List<ProcessBean.DataBean.AuditinformationBean> auditinformation = processBean.getData().getAuditinformation();
            if (auditinformation != null && auditinformation.size() > 0) {
                // A section is added only when its title is not already present. This keeps titles
                // and views aligned without duplicate tabs, for example when both process sections
                // share the same title.
                if (!tabTitles.contains(auditinformation.get(0).getInfoDetaile())) {
                    tabTitles.add(auditinformation.get(0).getInfoDetaile());
                    TextView processView = new TextView(this);
                    processView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    processView.setTextSize(12);
                    processView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                    processView.setTextColor(getResources().getColor(R.color.default_text_color));

                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < auditinformation.size(); i++) {
                        if (i == auditinformation.size() - 1) {
                            sb.append(auditinformation.get(i).getName()).append("<br/>").append("<font color='#999999'>")
                                    .append(auditinformation.get(i).getRemark()).append("</font>").append("<br/>");
                        } else {
                            sb.append(auditinformation.get(i).getName()).append("<br/>").append("<font color='#999999'>")
                                    .append(auditinformation.get(i).getRemark()).append("</font>").append("<br/><br/>");
                        }
                    }
                    processView.setText(Html.fromHtml(sb.toString()));

                    tabViews.add(processView);
                }
            }

            // The loan process section follows the same pattern as the audit section, as a
            // separate page that comes after it when its title is new.
            List<ProcessBean.DataBean.LoanprocessBean> loanprocess = processBean.getData().getLoanprocess();
            if (loanprocess != null && loanprocess.size() > 0) {
                if (!tabTitles.contains(loanprocess.get(0).getInfoDetaile())) {
                    tabTitles.add(loanprocess.get(0).getInfoDetaile());
                    TextView processView = new TextView(this);
                    processView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    processView.setTextSize(12);
                    processView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                    processView.setTextColor(getResources().getColor(R.color.default_text_color));

                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < loanprocess.size(); i++) {
                        if (i == loanprocess.size() - 1) {
                            sb.append(loanprocess.get(i).getName()).append("<br/>").append("<font color='#999999'>")
                                    .append(loanprocess.get(i).getRemark()).append("</font>").append("<br/>");
                        } else {
                            sb.append(loanprocess.get(i).getName()).append("<br/>").append("<font color='#999999'>")
                                    .append(loanprocess.get(i).getRemark()).append("</font>").append("<br/><br/>");
                        }
                    }
                    processView.setText(Html.fromHtml(sb.toString()));
                    tabViews.add(processView);
                }
            }
        }

        // The adapter is created with the live tabViews list. The pager shows whatever that list
        // holds when it is built here.
        pagerAdapter = new TabPagerAdapter(tabViews);
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates tabs from the adapter. Those are removed and rebuilt one per
        // title, with the text set on each Tab and updateView called to redraw it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();

        LogUtil.log("title---->" + tabTitles.size());
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());

            XTabLayout.Tab newTab = tabLayout.getTabAt(i);
            newTab.text = tabTitles.get(i);
            newTab.updateView();
        }
    }

    /**
     * A PagerAdapter over prebuilt views. Each page is a view from the list, and each page title
     * is read by position from the activity's tabTitles.
     */
    public class TabPagerAdapter extends PagerAdapter {

        public List<View> pageViews;

        public TabPagerAdapter(List<View> views) {
            pageViews = views;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough to match a view to its page.
            return view == (object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is detached from the pager but kept in the list, so the same view is
            // re-added when the page returns.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the activity's tabTitles, not a copy, so it depends on that list staying
            // aligned with pageViews.
            return tabTitles.get(position);
        }
    }

    //Google Analytics跳转
    public void openDownloadLink(String url, Context context) {
        // Only URLs starting with "http" are handled; anything else is ignored without logging.
        // Play Store web URLs go to openPlayStore, and every other URL opens in a VIEW intent. One
        // click event is then sent to both Facebook and Firebase analytics, with an Origin
        // parameter recording which path was taken.
        if (url != null && url.startsWith("http")) {
            //分别通过firebaseAnalytics和Facebook的analytics上传事件
            Bundle bundle = new Bundle();
            if (url.contains("https://play.google.com/store/apps")) {
                bundle.putString("Origin", "Store");
                openPlayStore(context, url);
            } else {
                bundle.putString("Origin", "Broswer");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                context.startActivity(intent);
            }
            eventLogger.logEvent("event_click_download_btn", bundle);
            MyApplication.firebaseAnalytics.logEvent("event_click_download_btn", bundle);
        }
    }

    /**
     * Tries the Play Store app first, then any app that can open the original web URL. If neither
     * resolves, nothing opens. An ActivityNotFoundException is caught and nothing further happens.
     */
    public void openPlayStore(Context context, String href) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The web store prefix becomes "market:/". The remaining path starts with "/", so a
            // URL ending "/details?id=x" becomes a market URI with "//details?id=x".
            String playMarketUrl = href.replace("https://play.google.com/store/apps", "market:/");
            intent.setData(Uri.parse(playMarketUrl));
            intent.setPackage("com.android.vending");
            // resolveActivity checks that the Play Store package can handle the market URI before
            // starting it.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                // Falls back to the unchanged web URL, again only if some activity can handle it.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(href));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException anfe) {
        }
    }
}
