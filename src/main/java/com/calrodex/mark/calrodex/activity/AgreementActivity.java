/*
 * Shows a privacy policy page built from seven collapsible sections, each made of a header, a
 * content text and an arrow icon. Setup looks up the views, fills a list of expanded flags with
 * false, sets the title and logs a page-view event to the Facebook and Firebase loggers. Each
 * header tap reaches onClick, where the view id picks the section. That section's flag decides
 * whether its content is hidden or shown, the arrow image is swapped to match, and the flag is
 * flipped. The back button closes the screen.
 */
package com.calrodex.mark.calrodex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mvp.library.base.BaseAppCompatActivity;
import com.calrodex.mark.calrodex.R;
import com.facebook.appevents.AppEventsLogger;
import com.calrodex.mark.calrodex.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class AgreementActivity extends BaseAppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView titleText;

    /**
     * contentTextN and arrowIconN belong to the section whose clickable header is titleN,
     * registered in setListeners. Index N-1 in toggleStates holds that section's state.
     */
    public TextView contentText1;
    public ImageView arrowIcon1;
    public TextView contentText2;
    public ImageView arrowIcon2;
    public TextView contentText3;
    public ImageView arrowIcon3;
    public TextView contentText4;
    public ImageView arrowIcon4;
    public TextView contentText5;
    public ImageView arrowIcon5;
    public TextView contentText6;
    public ImageView arrowIcon6;
    public TextView contentText7;
    public ImageView arrowIcon7;

    // 控制内容显示状态的列表
    public List<Boolean> toggleStates;
    public AppEventsLogger logger = AppEventsLogger.newLogger(null);

    /**
     * Opens the policy screen from any context; no extras are passed, so every section starts
     * collapsed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.privacy_policy;
    }

    @Override
    public void initData() {
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_text);

        contentText1 = findViewById(R.id.content_text1);
        contentText2 = findViewById(R.id.content_text2);
        contentText3 = findViewById(R.id.content_text3);
        contentText4 = findViewById(R.id.content_text4);
        contentText5 = findViewById(R.id.content_text5);
        contentText6 = findViewById(R.id.content_text6);
        contentText7 = findViewById(R.id.content_text7);

        arrowIcon1 = findViewById(R.id.arrow_icon1);
        arrowIcon2 = findViewById(R.id.arrow_icon2);
        arrowIcon3 = findViewById(R.id.arrow_icon3);
        arrowIcon4 = findViewById(R.id.arrow_icon4);
        arrowIcon5 = findViewById(R.id.arrow_icon5);
        arrowIcon6 = findViewById(R.id.arrow_icon6);
        arrowIcon7 = findViewById(R.id.arrow_icon7);

        // Entry i records whether section i+1 is expanded. All entries start false, so the first
        // tap on any header expands it. Eight entries are added; the title cases read and write
        // indices 0 to 6.
        toggleStates = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            toggleStates.add(false); // 默认状态为关闭
        }

        // The title is set in code, so the text in the layout for this view is replaced each time
        // the screen is set up.
        titleText.setText("Privacy Policy");
        logger.logEvent("event_pv_agreement",null);

        MyApplication.firebaseAnalytics.logEvent("event_pv_agreement",null);
    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(this);
        // Header views are not kept as fields. Each is looked up once here and routed to onClick,
        // where its id selects the section.
        findViewById(R.id.title1).setOnClickListener(this);
        findViewById(R.id.title2).setOnClickListener(this);
        findViewById(R.id.title3).setOnClickListener(this);
        findViewById(R.id.title4).setOnClickListener(this);
        findViewById(R.id.title5).setOnClickListener(this);
        findViewById(R.id.title6).setOnClickListener(this);
        findViewById(R.id.title7).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. Every titleN case toggles only its own section and leaves the
        // other six as they are.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.title1: // 第一个标题切换
                // Example with section 1: toggleStates[0] starts false, so the first tap takes the
                // else branch, shows the text, sets the close image and stores true. A second tap
                // hides the text, sets the open image and stores false.
                if (toggleStates != null && toggleStates.get(0)) {
                    // 关闭状态，隐藏内容
                    if (contentText1 != null && arrowIcon1 != null) {
                        contentText1.setVisibility(View.GONE);
                        // The open image marks a collapsed section and the close image an expanded
                        // one, so the arrow always matches the content's visibility.
                        arrowIcon1.setImageResource(R.mipmap.open);
                        // The flag is written only inside the null check, so if either view was
                        // not found, neither the display nor the stored state changes.
                        toggleStates.set(0, false); // 更新状态
                    }
                } else {
                    // 打开状态，显示内容
                    if (contentText1 != null && arrowIcon1 != null) {
                        contentText1.setVisibility(View.VISIBLE);
                        arrowIcon1.setImageResource(R.mipmap.close);
                        toggleStates.set(0, true); // 更新状态
                    }
                }
                break;
            // Sections 2 to 5 repeat the section 1 pattern with indices 1 to 4 and their own
            // content and arrow views.
            case R.id.title2: // 第二个标题切换
                if (toggleStates != null && toggleStates.get(1)) {
                    // 关闭状态，隐藏内容
                    if (contentText2 != null && arrowIcon2 != null) {
                        contentText2.setVisibility(View.GONE);
                        arrowIcon2.setImageResource(R.mipmap.open);
                        toggleStates.set(1, false); // 更新状态
                    }
                } else {
                    // 打开状态，显示内容
                    if (contentText2 != null && arrowIcon2 != null) {
                        contentText2.setVisibility(View.VISIBLE);
                        arrowIcon2.setImageResource(R.mipmap.close);
                        toggleStates.set(1, true); // 更新状态
                    }
                }
                break;
            case R.id.title3: // 第三个标题切换
                if (toggleStates != null && toggleStates.get(2)) {
                    // 关闭状态，隐藏内容
                    if (contentText3 != null && arrowIcon3 != null) {
                        contentText3.setVisibility(View.GONE);
                        arrowIcon3.setImageResource(R.mipmap.open);
                        toggleStates.set(2, false); // 更新状态
                    }
                } else {
                    // 打开状态，显示内容
                    if (contentText3 != null && arrowIcon3 != null) {
                        contentText3.setVisibility(View.VISIBLE);
                        arrowIcon3.setImageResource(R.mipmap.close);
                        toggleStates.set(2, true); // 更新状态
                    }
                }
                break;
            case R.id.title4: // 第四个标题切换
                if (toggleStates != null && toggleStates.get(3)) {
                    // 关闭状态，隐藏内容
                    if (contentText4 != null && arrowIcon4 != null) {
                        contentText4.setVisibility(View.GONE);
                        arrowIcon4.setImageResource(R.mipmap.open);
                        toggleStates.set(3, false); // 更新状态
                    }
                } else {
                    // 打开状态，显示内容
                    if (contentText4 != null && arrowIcon4 != null) {
                        contentText4.setVisibility(View.VISIBLE);
                        arrowIcon4.setImageResource(R.mipmap.close);
                        toggleStates.set(3, true); // 更新状态
                    }
                }
                break;
            case R.id.title5: // 第五个标题切换
                if (toggleStates != null && toggleStates.get(4)) {
                    // 关闭状态，隐藏内容
                    if (contentText5 != null && arrowIcon5 != null) {
                        contentText5.setVisibility(View.GONE);
                        arrowIcon5.setImageResource(R.mipmap.open);
                        toggleStates.set(4, false); // 更新状态
                    }
                } else {
                    // 打开状态，显示内容
                    if (contentText5 != null && arrowIcon5 != null) {
                        contentText5.setVisibility(View.VISIBLE);
                        arrowIcon5.setImageResource(R.mipmap.close);
                        toggleStates.set(4, true); // 更新状态
                    }
                }
                break;
            case R.id.title6: // 第六个标题切换
                // Sections 6 and 7 test the views before the flag rather than inside each branch.
                // The outcome is the same as the earlier cases: a missing view leaves both the
                // display and the flag untouched.
                if (contentText6 != null && arrowIcon6 != null) {
                    if (toggleStates != null && toggleStates.get(5)) {
                        // 关闭状态，隐藏内容
                        contentText6.setVisibility(View.GONE);
                        arrowIcon6.setImageResource(R.mipmap.open);
                        toggleStates.set(5, false); // 更新状态
                    } else {
                        // 打开状态，显示内容
                        contentText6.setVisibility(View.VISIBLE);
                        arrowIcon6.setImageResource(R.mipmap.close);
                        toggleStates.set(5, true); // 更新状态
                    }
                }
                break;
            case R.id.title7: // 第七个标题切换
                if (contentText7 != null && arrowIcon7 != null) {
                    // Index 6 belongs to the seventh section; the two branches flip it between
                    // expanded (visible, close image) and collapsed (gone, open image).
                    if (toggleStates != null && toggleStates.get(6)) {
                        // 关闭状态，隐藏内容
                        contentText7.setVisibility(View.GONE);
                        arrowIcon7.setImageResource(R.mipmap.open);
                        toggleStates.set(6, false); // 更新状态
                    } else {
                        // 打开状态，显示内容
                        contentText7.setVisibility(View.VISIBLE);
                        arrowIcon7.setImageResource(R.mipmap.close);
                        toggleStates.set(6, true); // 更新状态
                    }
                }
                break;
        }
    }
}
