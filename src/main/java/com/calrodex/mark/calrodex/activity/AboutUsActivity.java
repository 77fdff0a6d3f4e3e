/*
 * Shows an About page the same way AboutActivity does, but with the about_us layout, no title text
 * and no static start helper. Setup attaches an AboutPresenter, finds the back button and mailbox
 * views, asks the presenter to load the about data and logs the same page-view event name to the
 * Facebook and Firebase loggers. The presenter answers through showAbout.
 */
package com.calrodex.mark.calrodex.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.presenter.AboutPresenter;
import app.view.AboutView;
import com.android.mvp.library.base.BaseAppCompatActivity;
import com.calrodex.mark.calrodex.R;
import com.facebook.appevents.AppEventsLogger;
import com.calrodex.mark.calrodex.application.MyApplication;
import com.calrodex.mark.calrodex.mobel.AboutBean;

public class AboutUsActivity extends BaseAppCompatActivity<AboutView, AboutPresenter> implements AboutView, View.OnClickListener {
    public ImageView backButton;
    public TextView mailboxText;
    public AppEventsLogger logger = AppEventsLogger.newLogger(null);

    @Override
    public int getLayoutId() {
        return R.layout.about_us;
    }

    @Override
    public void initData() {
        // The presenter is set first so that getPresenter().loadAbout() below has a presenter to
        // call.
        setPresenter(new AboutPresenter());

        backButton = findViewById(R.id.back_button);
        mailboxText = findViewById(R.id.mailbox);

        getPresenter().loadAbout();
        logger.logEvent("event_pv_about",null);

        MyApplication.firebaseAnalytics.logEvent("event_pv_about",null);

    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        }
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void showAbout(AboutBean aboutBean) {
        // Each level of the bean is null-checked, and an empty address is skipped, so the mailbox
        // view only changes when there is an address to show.
        if (aboutBean != null && aboutBean.getData() != null) {
            if (!TextUtils.isEmpty(aboutBean.getData().getGoogleMailbox())) {
                mailboxText.setText(aboutBean.getData().getGoogleMailbox());
            }
        }
    }
}
