/*
 * Drives the home screen: a banner carousel, a vertically scrolling text line and a tab pager of
 * LoanListFragment pages, with a splash image covering them for the first three seconds. initData
 * asks the presenter for banners and tab titles; showBanner and showTitle receive the results and
 * rebuild the carousel and the tabs, while onError reveals an error layout whose retry tap
 * requests both again. Each fragment reports its lines through showWinners, which files them by
 * status so the scrolling text follows the selected tab, and which logs a load-complete event with
 * its duration once every tab has reported. The lists fragments, tabTitles and statuses share
 * indices, and the scrollable header defers vertical scrolling to the fragment on screen.
 */
package com.calrodex.mark.calrodex.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.loan.list.LoanListFragment;
import app.image.GlideImageLoader;
import app.presenter.BannerTitlePresenter;
import app.client.loan.core.util.AppConfig;
import app.client.loan.core.util.CommonUtils;
import app.client.loan.core.util.ScreenUtils;
import app.view.BannerTitleView;

import com.android.mvp.library.base.BaseAppCompatActivity;
import com.androidkun.xtablayout.XTabLayout;
import com.facebook.appevents.AppEventsLogger;
import com.calrodex.mark.calrodex.R;
import com.calrodex.mark.calrodex.application.MyApplication;
import com.calrodex.mark.calrodex.mobel.BannerBean;
import com.calrodex.mark.calrodex.mobel.TitleBean;
import com.calrodex.mark.calrodex.view.VerticalTextview;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.app.base.lib.log.LogUtil;
import mvp.http.HttpHelper;
import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.ScrollableLayout;

public class MainActivity extends BaseAppCompatActivity<BannerTitleView, BannerTitlePresenter> implements BannerTitleView, View.OnClickListener, LoanListFragment.WinnerListener {
    public XTabLayout tabLayout;
    public ViewPager viewPager;
    public Banner banner;
    public VerticalTextview verticalText;
    public ScrollableLayout scrollableLayout;
    public LinearLayout contentLayout;
    public LinearLayout errorLayout;
    public ImageView moreIcon;
    public ImageView splashImage;
    public TextView retryText;

    public List<BannerBean.DataBean> bannerBeans;
    public List<BannerBean.DataBean> linkBeans;
    public List<String> bannerUrls;
    public List<String> linkUrls;
    public ArrayList<LoanListFragment> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;
    /**
     * Index of the selected tab; showWinners uses it to decide whether newly arrived lines belong
     * on screen now.
     */
    public int currentPage = 0;
    public AppEventsLogger logger = AppEventsLogger.newLogger(null);
    /**
     * The callback returns false, so any message would fall through to the Handler's own
     * handleMessage; here the handler only runs the delayed splash task.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Status code of each tab, in tab order, so statuses.get(i) belongs to fragments.get(i) and
     * tabTitles.get(i).
     */
    public List<Integer> statuses = new ArrayList<>();

    /**
     * Keyed by the status code a fragment passes to showWinners, not by tab position, so a tab's
     * lines survive reordering of the pager.
     */
    public Map<Integer, ArrayList<String>> contentsByStatus = new HashMap<>();

    /**
     * Number of showWinners calls counted while the app-wide loading flag is still 0; compared
     * with the tab count to detect that every tab has loaded.
     */
    public int loadedCount = 0;
    /**
     * Set at the start of initData; the load-complete event reports the time from here to the last
     * tab's report.
     */
    public Date startTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Returns the fragment shown by the pager, which works because the adapter serves the same
     * list; null before showTitle has built any tabs.
     */
    public LoanListFragment getFragment() {
        if (fragments != null && fragments.size() != 0) {
            return fragments.get(viewPager.getCurrentItem());
        }
        return null;
    }

    @Override
    public void initData() {
        // Taken before any loading starts so the reported load time covers the whole startup.
        startTime = new Date();
        setPresenter(new BannerTitlePresenter());
        findViews();
        moreIcon.setImageResource(R.mipmap.icon_more_1);

        // Example: a 1080-pixel-wide screen gives a height of 1080 times the dp2px value divided
        // by 750; multiplying before the integer division keeps the fraction from being truncated
        // early.
        int bannerWidth = ScreenUtils.getScreenWidth(MainActivity.this);
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // Banner height scales with screen width: the 78-unit conversion from dp2px is multiplied by
        // the width and divided by 750, so it grows in proportion to the screen.
        lp.height = bannerWidth * CommonUtils.dp2px(MainActivity.this, 78.0F) / 750;
        // Assigning the params back is what makes the banner take the new height.
        banner.setLayoutParams(lp);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader())
                .setDelayTime(2000)
                .setIndicatorGravity(6);

        // Each line slides in over 500 ms and then stays for 3000 ms before the next one.
        verticalText.setAnimTime(500L);
        verticalText.setTextStillTime(3000L);
        //Banner and Title
        getPresenter().loadBanner();
        // Titles and banners load independently; whichever result arrives first also hides the
        // error layout.
        getPresenter().loadTitle();
        getPresenter().logEvent("event_activity_begin", null);
        getPresenter().logEvent("event_welcome_begin", null);
        // After 3000 ms the splash image is removed and the welcome page view is logged to both
        // the Facebook logger and Firebase.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashImage.setVisibility(View.GONE);
                logger.logEvent("event_pv_welcome", null);
                MyApplication.firebaseAnalytics.logEvent("event_pv_welcome", null);
                // Guarded against a null presenter, unlike the direct calls in initData, because
                // this runs three seconds later.
                if (getPresenter() != null) {
                    getPresenter().logEvent("event_welcome_end", null);
                }
                // The advertising ID is fetched only when none has been saved; AdvertisingIdTask
                // stores it on success so later launches skip the lookup.
                if (TextUtils.isEmpty(AppConfig.getSavedAdvertisingId())
                        ) {
                    // The context is the task's only parameter and is read back as params[0] in
                    // doInBackground.
                    new AdvertisingIdTask().execute(new Context[]{getApplicationContext()});

                }
            }
        }, 3000);
    }

    @Override
    public void setListeners() {
        moreIcon.setOnClickListener(this);
        retryText.setOnClickListener(this);
        // The listener removes itself on its first call, so the maximum header scroll is set once,
        // from the first measured height of the content block above the tabs; later height changes
        // do not update it.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = contentLayout.getMeasuredHeight();
                scrollableLayout.setMaxScrollY(height);

            }
        });
        // Lets the outer layout ask the visible fragment whether its list can still scroll in the
        // given direction; with no fragments yet the answer is false.
        scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                if (getFragment() != null) {
                    return getFragment().canChildScrollUp(direction);
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the first three positions have a page-view event; later tabs log nothing.
                switch (position) {
                    case 0:
                        logger.logEvent("event_pv_home", null);
                        MyApplication.firebaseAnalytics.logEvent("event_pv_home", null);
                        break;
                    case 1:
                        logger.logEvent("event_pv_low_rates", null);
                        MyApplication.firebaseAnalytics.logEvent("event_pv_low_rates", null);
                        break;
                    case 2:
                        logger.logEvent("event_pv_new_products", null);
                        MyApplication.firebaseAnalytics.logEvent("event_pv_new_products", null);
                        break;
                    default:
                        break;
                }
                currentPage = position;
                // If the new tab's lines have not arrived yet, the previous text stays until
                // showWinners delivers them for this tab.
                if (verticalText != null && statuses != null && statuses.size() > position) {
                    if (contentsByStatus.get(statuses.get(position)) != null) {
                        verticalText.setTextList
                                (contentsByStatus.get(statuses.get(position)));
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnBannerListener(new OnBannerListener() {});
    }

    /**
     * Must run before any view field is used; initData calls it before touching moreIcon or the
     * banner.
     */
    public void findViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        banner = findViewById(R.id.vp_banner);
        verticalText = findViewById(R.id.v_text);
        scrollableLayout = findViewById(R.id.scrollable_layout);
        contentLayout = findViewById(R.id.ll_content);
        errorLayout = findViewById(R.id.error_layout);
        // The "more" icon is bound to the back_icon id, which is why onClick matches that id to
        // open MoreActivity.
        moreIcon = findViewById(R.id.back_icon);
        splashImage = findViewById(R.id.splash_picture);
        retryText = findViewById(R.id.retry_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                MoreActivity.start(MainActivity.this);
                break;
            case R.id.retry_tv:
                // isFastClick() returning true drops the retry tap.
                if (CommonUtils.isFastClick()) return;
                if (getPresenter() != null) {
                    getPresenter().loadBanner();
                    getPresenter().loadTitle();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showTitle(TitleBean titleBean) {
        if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
        }
        // A null or empty title list keeps the old tabs, lists and fragments, but the adapter
        // below is still recreated and reattached.
        if (titleBean != null && titleBean.getData() != null && titleBean.getData().size() > 0) {
            // All three lists are emptied together so their indices stay aligned with the new tab
            // order.
            tabLayout.removeAllTabs();
            if (tabTitles != null && tabTitles.size() > 0) {
                tabTitles.clear();
            } else {
                tabTitles = new ArrayList<>();
            }
            if (fragments != null && fragments.size() > 0) {
                fragments.clear();
            } else {
                fragments = new ArrayList<>();
            }
            if (statuses != null && statuses.size() > 0) {
                statuses.clear();
            } else {
                statuses = new ArrayList<>();
            }
            // Example: three entries give three tabs, three fragments and three statuses, each
            // fragment tagged with the text form of its entry's status.
            for (int i = 0; i < titleBean.getData().size(); i++) {
                tabTitles.add(titleBean.getData().get(i).getRemark());
                statuses.add(titleBean.getData().get(i).getStatus());
                // The fragment's category is the status as text, while statuses keeps the integer
                // that contentsByStatus is keyed by.
                String status = "" + titleBean.getData().get(i).getStatus();
                LoanListFragment fragment = new LoanListFragment();
                fragment.category = status;
                fragments.add(fragment);
                tabLayout.addTab(tabLayout.newTab());
            }
        }
        // A new adapter on every call makes the pager drop its old page count and read the rebuilt
        // lists.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        if (tabTitles != null && tabTitles.size() > 0) {
            // Keeping every page off-screen alive lets all fragments load and report, which the
            // load-complete count in showWinners depends on.
            viewPager.setOffscreenPageLimit(tabTitles.size());
        }
    }


    /**
     * Reads the activity's lists directly, so fragments and tabTitles must have the same length
     * and order whenever the pager asks for a title or page.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void showBanner(BannerBean bannerBean) {
        System.out.println("111111111111111111111111");
        if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
        }
        if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().size() > 0) {
            if (linkUrls != null && linkUrls.size() > 0) {
                linkUrls.clear();
            } else {
                linkUrls = new ArrayList<>();
            }
            if (bannerUrls != null && bannerUrls.size() > 0) {
                bannerUrls.clear();
            } else {
                bannerUrls = new ArrayList<>();
            }
            if (linkBeans != null && linkBeans.size() > 0) {
                linkBeans.clear();
            } else {
                linkBeans = new ArrayList<>();
            }
            if (bannerBeans != null && bannerBeans.size() > 0) {
                bannerBeans.clear();
            } else {
                bannerBeans = new ArrayList<>();
            }
            for (int i = 0; i < bannerBean.getData().size(); i++) {
                if (TextUtils.isEmpty(bannerBean.getData().get(i).getLink())) {
                    System.out.println("path-->https://www.service.example/api" + bannerBean.getData().get(i).getPath());
                    bannerUrls.add(HttpHelper.hosted("https://www.service.example/api" + bannerBean.getData().get(i).getPath()));
                    bannerBeans.add(bannerBean.getData().get(i));
                } else {
                    System.out.println("path-->https://www.service.example/api" + bannerBean.getData().get(i).getPath());
                    linkUrls.add(HttpHelper.hosted("https://www.service.example/api" + bannerBean.getData().get(i).getPath()));
                    linkBeans.add(bannerBean.getData().get(i));
                }
            }
            if (linkUrls != null && linkUrls.size() > 0) {
                //设置图片集合
                banner.setImages(linkUrls).start();
            } else {
                banner.setImages(bannerUrls).start();
            }
        } else {
            System.out.println("2222222222222222222");
        }
    }

    @Override
    public void onError(Exception e) {
        if (errorLayout != null && errorLayout.getVisibility() != View.VISIBLE) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (verticalText != null) {
            verticalText.stopAutoScroll();
        }
        // Autoplay is stopped only when linked images are showing; onResume restarts it only when
        // there are at least two of them.
        if (banner != null && linkUrls != null && linkUrls.size() > 0) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (verticalText != null) {
            verticalText.startAutoScroll();
        }
        if (banner != null && linkUrls != null && linkUrls.size() > 1) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void showWinners(ArrayList<String> contents, int category) {
        // count the tab lists that have reported until loading counts as complete
        if (MyApplication.loadingCompleted == 0) {
            loadedCount++;
            if (tabTitles != null && tabTitles.size() > 0
                    && loadedCount == tabTitles.size()) {
                //loading completed
                MyApplication.loadingCompleted = 1;
                getPresenter().logEvent("event_loading_completed", null);
                Bundle localBundle = new Bundle();
                int loadingCompleteTime = elapsedMillis(startTime, new Date());
                localBundle.putInt("LoadingCompleteTime", loadingCompleteTime);
                logger.logEvent("event_loading_completed", localBundle);
                MyApplication.firebaseAnalytics.logEvent("event_loading_completed", localBundle);
            }
        }
        if (contentsByStatus != null) {
            contentsByStatus.put(category, contents);
            if (verticalText != null && statuses != null && statuses.size() > currentPage && contentsByStatus.get(statuses.get(currentPage)) != null) {
                LogUtil.log("1111111111111111111");
                verticalText.setTextList(contentsByStatus.get(statuses.get(currentPage)));
            }
        }
    }


    /**
     * Looks up the Google advertising ID off the main thread; any failure in the lookup or in
     * reading the ID yields null.
     */
    public class AdvertisingIdTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            final Context context = (Context) params[0];
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (Exception ignored) {
            }
            String advertisingId = null;
            try {
                if (adInfo != null) {
                    advertisingId = adInfo.getId();
                }
            } catch (Exception ignored) {
            }
            return advertisingId;
        }

        @Override
        public void onPostExecute(Object id) {
            String advertisingId = (String) id;
            if (!TextUtils.isEmpty(advertisingId)
                    ) {
                AppConfig.advertisingId = advertisingId;
                SharedPreferences.Editor editor = AppConfig.preferences.edit();
                editor.putString("ADVERTISING_ID", AppConfig.advertisingId);
                editor.apply();
            }
        }
    }

    /**
     * Milliseconds between the two dates, cast to int; for example, dates 2500 ms apart return
     * 2500, and gaps above Integer.MAX_VALUE, about 24.8 days, wrap.
     */
    public int elapsedMillis(Date start, Date end) {
        long millis = end.getTime() - start.getTime();
        return (int) millis;
    }

}
