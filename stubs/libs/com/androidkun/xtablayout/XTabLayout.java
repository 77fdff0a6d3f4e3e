// Stand-in for the XTabLayout library's XTabLayout, written from this app's calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    public static class Tab {

        public CharSequence text;

        private TextView view;

        public void updateView() {
            if (view != null) {
                view.setText(text);
            }
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private int selected;
    private ViewPager pager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the scroll view gets the attributes; none of the library's tab attributes, such as
     * indicator colour or tab mode, are read in this stub.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selected = pager != null ? pager.getCurrentItem() : 0;
    }

    public Tab newTab() {
        final Tab tab = new Tab();
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = tabs.indexOf(tab);
                if (index < 0) {
                    return;
                }
                select(index);
                if (pager != null && pager.getAdapter() != null && index < pager.getAdapter().getCount()) {
                    pager.setCurrentItem(index);
                }
            }
        });
        tab.view = view;
        return tab;
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tab.updateView();
        style(tab, tabs.size() - 1 == selected);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != viewPager) {
            if (pager != null) {
                pager.removeOnPageChangeListener(pageListener);
            }
            pager = viewPager;
            if (pager != null) {
                pager.addOnPageChangeListener(pageListener);
            }
        }
        removeAllTabs();
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Tab tab = newTab();
                tab.text = adapter.getPageTitle(i);
                addTab(tab);
            }
        }
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            style(tabs.get(i), i == index);
        }
    }

    /**
     * Selection shows only as the view's selected state and a bold face here; the library also
     * draws an indicator under the selected tab, which this stub does not.
     */
    private void style(Tab tab, boolean isSelected) {
        tab.view.setSelected(isSelected);
        tab.view.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
