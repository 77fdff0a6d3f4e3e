/*
 * Shows an About screen backed by an AboutPresenter. During setup it attaches the presenter, looks
 * up the back button, mailbox and title views, asks the presenter to load the about data and logs
 * a page-view event to both the Facebook and Firebase loggers. The result comes back through
 * showAbout, which fills the mailbox text only when an address is present. The back button closes
 * the screen.
 */
package com.calrodex.mark.calrodex.activity;

import android.content.Context;
import android.content.Intent;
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

public class AboutActivity extends BaseAppCompatActivity<AboutView, AboutPresenter> implements AboutView, View.OnClickListener {
    public ImageView backButton;
    public TextView mailboxText;
    public TextView titleText;
    public AppEventsLogger logger = AppEventsLogger.newLogger(null);
    /**
     * Opens this screen from any context. The intent carries no extras, so all shown data comes
     * from the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_us_new;
    }

    @Override
    public void initData() {
        // The presenter must be set before loadAbout is called below, because getPresenter()
        // returns what is stored here.
        setPresenter(new AboutPresenter());

        backButton = findViewById(R.id.back_button);
        mailboxText = findViewById(R.id.mailbox);
        titleText = findViewById(R.id.title_text);

        getPresenter().loadAbout();
        logger.logEvent("event_pv_about",null);

        MyApplication.firebaseAnalytics.logEvent("event_pv_about",null);
        titleText.setText("About Us");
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
        // If the bean is null, its data is null or the address is empty, the mailbox view keeps
        // whatever text the layout gave it.
        if (aboutBean != null && aboutBean.getData() != null) {
            if (!TextUtils.isEmpty(aboutBean.getData().getGoogleMailbox())) {
                mailboxText.setText(aboutBean.getData().getGoogleMailbox());
            }
        }
    }
}
