/*
 * Shows seven collapsible terms-of-service clauses under a fixed title and logs a page-view event
 * to the Facebook logger and Firebase when opened. Tapping a clause row toggles its text between
 * shown and hidden and flips its arrow icon to match. checkStates keeps one expanded flag per
 * clause, index 0 for clause 1 through index 6 for clause 7, and onClick reads and updates the
 * flag of the tapped row, so the flags and views must stay in step.
 */
package com.calrodex.mark.calrodex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mvp.library.base.BaseAppCompatActivity;
import com.facebook.appevents.AppEventsLogger;
import com.calrodex.mark.calrodex.R;
import com.calrodex.mark.calrodex.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ServiceTermsActivity extends BaseAppCompatActivity implements View.OnClickListener {

	public ImageView backButton;
	public TextView titleText;
	public TextView clauseText1;
	public TextView clauseText2;
	public TextView clauseText3;
	public TextView clauseText4;
	public TextView clauseText5;
	public TextView clauseText6;
	public TextView clauseText7;

	public ImageView clauseIcon1;
	public ImageView clauseIcon2;
	public ImageView clauseIcon3;
	public ImageView clauseIcon4;
	public ImageView clauseIcon5;
	public ImageView clauseIcon6;
	public ImageView clauseIcon7;

	/**
	 * Expanded state per clause; true means the text is shown with the up arrow.
	 */
	public List<Boolean> checkStates;
	public AppEventsLogger logger = AppEventsLogger.newLogger(null);

	@Override
	public void initData() {
		backButton = findViewById(R.id.back_icon);
		titleText = findViewById(R.id.title_tv);
		clauseText1 = findViewById(R.id.clause_text_tv_1);
		clauseText2 = findViewById(R.id.clause_text_tv_2);
		clauseText3 = findViewById(R.id.clause_text_tv_3);
		clauseText4 = findViewById(R.id.clause_text_tv_4);
		clauseText5 = findViewById(R.id.clause_text_tv_5);
		clauseText6 = findViewById(R.id.clause_text_tv_6);
		clauseText7 = findViewById(R.id.clause_text_tv_7);

		clauseIcon1 = findViewById(R.id.clause_icon_1);
		clauseIcon2 = findViewById(R.id.clause_icon_2);
		clauseIcon3 = findViewById(R.id.clause_icon_3);
		clauseIcon4 = findViewById(R.id.clause_icon_4);
		clauseIcon5 = findViewById(R.id.clause_icon_5);
		clauseIcon6 = findViewById(R.id.clause_icon_6);
		clauseIcon7 = findViewById(R.id.clause_icon_7);

		checkStates = new ArrayList<>();
		// Exactly seven entries, one per clause; onClick reads indices 0 to 6, so adding a clause
		// needs another entry here.
		for (int i = 0; i < 7; i++) {
			checkStates.add(false);
		}
		titleText.setText("Terms of Service");
		logger.logEvent("event_pv_clause", null);
		MyApplication.firebaseAnalytics.logEvent("event_pv_clause", null);
	}

	@Override
	public void setListeners() {
		backButton.setOnClickListener(this);
		findViewById(R.id.ll_clause_1).setOnClickListener(this);
		findViewById(R.id.ll_clause_2).setOnClickListener(this);
		findViewById(R.id.ll_clause_3).setOnClickListener(this);
		findViewById(R.id.ll_clause_4).setOnClickListener(this);
		findViewById(R.id.ll_clause_5).setOnClickListener(this);
		findViewById(R.id.ll_clause_6).setOnClickListener(this);
		findViewById(R.id.ll_clause_7).setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_service_terms;
	}

	@Override
	public void onClick(View v) {
		// Each clause case reads its flag and sets the opposite state. For example, the first tap
		// on clause 3 finds checkStates.get(2) false, shows the text, sets the up arrow and stores
		// true, and a second tap hides it again. Because every flag starts false, the first tap on
		// any clause always shows its text, whatever visibility the layout gave it.
		switch (v.getId()) {
			case R.id.back_icon:
				finish();
				break;
			case R.id.ll_clause_1:
				// The toggle is skipped if either view for the clause was not found in the layout.
				if (clauseText1 != null && clauseIcon1 != null) {
					if (checkStates != null && checkStates.get(0)) {
						clauseText1.setVisibility(View.GONE);
						clauseIcon1.setImageResource(R.mipmap.icon_arrow_down);
						checkStates.set(0, false);
					} else {
						clauseText1.setVisibility(View.VISIBLE);
						clauseIcon1.setImageResource(R.mipmap.icon_arrow_up);
						checkStates.set(0, true);
					}
				}
				break;
			case R.id.ll_clause_2:
				if (clauseText2 != null && clauseIcon2 != null) {
					if (checkStates != null && checkStates.get(1)) {
						clauseText2.setVisibility(View.GONE);
						clauseIcon2.setImageResource(R.mipmap.icon_arrow_down);
						checkStates.set(1, false);
					} else {
						clauseText2.setVisibility(View.VISIBLE);
						clauseIcon2.setImageResource(R.mipmap.icon_arrow_up);
						checkStates.set(1, true);
					}
				}
				break;
			case R.id.ll_clause_3:
				if (clauseText3 != null && clauseIcon3 != null) {
					if (checkStates != null && checkStates.get(2)) {
						clauseText3.setVisibility(View.GONE);
						clauseIcon3.setImageResource(R.mipmap.icon_arrow_down);
						checkStates.set(2, false);
					} else {
						clauseText3.setVisibility(View.VISIBLE);
						clauseIcon3.setImageResource(R.mipmap.icon_arrow_up);
						checkStates.set(2, true);
					}
				}
				break;
			case R.id.ll_clause_4:
				if (clauseText4 != null && clauseIcon4 != null) {
					if (checkStates != null && checkStates.get(3)) {
						clauseText4.setVisibility(View.GONE);
						clauseIcon4.setImageResource(R.mipmap.icon_arrow_down);
						checkStates.set(3, false);
					} else {
						clauseText4.setVisibility(View.VISIBLE);
						clauseIcon4.setImageResource(R.mipmap.icon_arrow_up);
						checkStates.set(3, true);
					}
				}
				break;
			case R.id.ll_clause_5:
				if (clauseText5 != null && clauseIcon5 != null) {
					if (checkStates != null && checkStates.get(4)) {
						clauseText5.setVisibility(View.GONE);
						clauseIcon5.setImageResource(R.mipmap.icon_arrow_down);
						checkStates.set(4, false);
					} else {
						clauseText5.setVisibility(View.VISIBLE);
						clauseIcon5.setImageResource(R.mipmap.icon_arrow_up);
						checkStates.set(4, true);
					}
				}
				break;
			case R.id.ll_clause_6:
				if (clauseText6 != null && clauseIcon6 != null) {
					if (checkStates != null && checkStates.get(5)) {
						clauseText6.setVisibility(View.GONE);
						clauseIcon6.setImageResource(R.mipmap.icon_arrow_down);
						checkStates.set(5, false);
					} else {
						clauseText6.setVisibility(View.VISIBLE);
						clauseIcon6.setImageResource(R.mipmap.icon_arrow_up);
						checkStates.set(5, true);
					}
				}
				break;
			case R.id.ll_clause_7:
				if (clauseText7 != null && clauseIcon7 != null) {
					if (checkStates != null && checkStates.get(6)) {
						clauseText7.setVisibility(View.GONE);
						clauseIcon7.setImageResource(R.mipmap.icon_arrow_down);
						checkStates.set(6, false);
					} else {
						clauseText7.setVisibility(View.VISIBLE);
						clauseIcon7.setImageResource(R.mipmap.icon_arrow_up);
						checkStates.set(6, true);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Builds an explicit intent for this screen from the caller's context, as MoreActivity does
	 * when its terms row is tapped.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, ServiceTermsActivity.class);
		context.startActivity(starter);
	}
}
