package com.calrodex.mark.calrodex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.InstallRecordPresenter;
import app.view.InstallRecordView;
import app.client.loan.core.widget.LoadMoreFooter;
import app.client.loan.core.widget.RefreshHeader;

import com.android.mvp.library.base.BaseAppCompatActivity;
import com.facebook.appevents.AppEventsLogger;
import com.calrodex.mark.calrodex.R;
import com.calrodex.mark.calrodex.adapter.RvMyDownAdapter;
import com.calrodex.mark.calrodex.application.MyApplication;
import com.calrodex.mark.calrodex.mobel.MyDownBean;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;

/**
 * Paged list of install records with pull-to-refresh and load-more; page 1 replaces the
 * list, later pages append.
 */
public class MyDownActivity extends BaseAppCompatActivity<InstallRecordView, InstallRecordPresenter> implements View.OnClickListener, InstallRecordView, SpringView.OnFreshListener {

	private ArrayList<MyDownBean.DataBean> dataList = new ArrayList<>();

	public RvMyDownAdapter adapter;

	public RecyclerView recyclerView;
	public SpringView springView;
	public LoadMoreFooter footer;
	public RefreshHeader header;


	/**
	 * 1-based page number; showInstallRecords checks it to decide whether to replace or append.
	 */
	public int page = 1;
	public ImageView backButton;
	public boolean noMoreData;

	public AppEventsLogger logger = AppEventsLogger.newLogger(null);

	public static void start(Context context) {
		Intent starter = new Intent(context, MyDownActivity.class);
		context.startActivity(starter);
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_my_download;
	}

	// load the next page
	@Override
	public void onLoadmore() {

		// noMoreData is true once setHasMore says no more pages exist; load-more then only stops
		// the spinner and does not request a page.
		if (noMoreData) {
			if (springView != null) {
				springView.onFinishFreshAndLoad();
			}
		} else {
			// Incremented before the request; onError rolls it back if the request fails.
			page++;
			getPresenter().loadInstallRecords(page);
		}

	}

	@Override
	public void initData() {
		setPresenter(new InstallRecordPresenter());

		findViews();

		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		adapter = new RvMyDownAdapter(R.layout.item_rv_my_down);
		recyclerView.setAdapter(adapter);

		footer = new LoadMoreFooter(MyDownActivity.this);
		header = new RefreshHeader(MyDownActivity.this);
		springView.setFooter(footer);
		springView.setHeader(header);
		logger.logEvent("event_pv_downlist", null);
		MyApplication.firebaseAnalytics.logEvent("event_pv_downlist", null);
		getPresenter().loadInstallRecords(page);
	}

	@Override
	public void setListeners() {
		springView.setListener(this);
		backButton.setOnClickListener(this);
	}

	public void findViews() {
		backButton = findViewById(R.id.back_icon);
		recyclerView = findViewById(R.id.rv_my_down);
		springView = findViewById(R.id.layout_springview);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_icon:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onError(Exception e) {
		if (springView != null) {
			springView.onFinishFreshAndLoad();
		}
		if (page > 1) {
			page--;
		}
	}


	@Override
	public void showInstallRecords(MyDownBean myDownBean) {

		if (springView != null) {
			springView.onFinishFreshAndLoad();
		}

		// Empty or null data leaves the list as is, except that a refresh that returns nothing
		// clears it.
		if (myDownBean != null && myDownBean.getData() != null && myDownBean.getData().size() > 0) {
			if (page == 1) {
				adapter.setNewData(myDownBean.getData());
			} else {
				adapter.addData(myDownBean.getData());
			}
		} else if (page == 1) {
			adapter.setNewData(null);
		}
	}

	@Override
	public void setHasMore(boolean hasMore) {
		noMoreData = !hasMore;
		// footer is created in initData, so setHasMore must not be called before initData.
		footer.hasMore = hasMore;
	}


	// reload from the first page
	@Override
	public void onRefresh() {
		// Resets paging so the response replaces the whole list through setNewData.
		page = 1;
		getPresenter().loadInstallRecords(page);

	}
}
