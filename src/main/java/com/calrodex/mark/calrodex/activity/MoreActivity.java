/*
 * Shows the "more" menu: four rows, each opening another screen through that screen's static start
 * method, plus a back icon that closes this one. initData binds the views, and setListeners then
 * registers this activity as the click handler for all five, so it relies on initData having run
 * first.
 */
package com.calrodex.mark.calrodex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.mvp.library.base.BaseAppCompatActivity;
import com.calrodex.mark.calrodex.R;

public class MoreActivity extends BaseAppCompatActivity implements View.OnClickListener{

	public LinearLayout downloadLayout;
	public LinearLayout agreementLayout;
	public LinearLayout serviceTermsLayout;
	public LinearLayout aboutLayout;
	public ImageView backButton;

	@Override
	public void initData() {
		findViews();
	}

	@Override
	public void setListeners() {
		downloadLayout.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		serviceTermsLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	public void findViews() {
		downloadLayout = findViewById(R.id.ll_loan_download);
		agreementLayout = findViewById(R.id.ll_agreement);
		serviceTermsLayout = findViewById(R.id.ll_service_terms);
		aboutLayout = findViewById(R.id.ll_about_us);
		backButton = findViewById(R.id.back_icon);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_more;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_icon:
				finish();
				break;
			case R.id.ll_loan_download:
				MyDownActivity.start(MoreActivity.this);
				break;
			case R.id.ll_agreement:
				AgreementActivity.start(MoreActivity.this);
				break;
			case R.id.ll_service_terms:
				ServiceTermsActivity.start(MoreActivity.this);
				break;
			case R.id.ll_about_us:
				AboutActivity.start(MoreActivity.this);
				break;
			default:
				break;
		}
	}

	/**
	 * Builds an explicit intent for this screen from the caller's context; other screens open it
	 * this way instead of constructing the intent themselves.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, MoreActivity.class);
		context.startActivity(starter);
	}
}
