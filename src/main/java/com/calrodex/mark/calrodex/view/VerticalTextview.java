/*
 * Cycles HTML-formatted lines in a TextSwitcher. setTextList shows the first line at once.
 * startAutoScroll schedules scrollTask on a main-looper handler, and scrollTask advances the index
 * and reposts itself every textStillTime ms until stopAutoScroll removes it. setAnimTime supplies
 * the slide-up pair of animations the switcher plays on each change.
 */
package com.calrodex.mark.calrodex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * Ticker that shows its lines (which may hold font tags) one at a time, each sliding up after the
 * still time while auto scroll runs.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public ArrayList<String> textList = new ArrayList<>();
    public int currentIndex;
    public long textStillTime = 3000;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                // Wraps to the start: with 3 lines, index 2 becomes (2 + 1) % 3 = 0.
                currentIndex = (currentIndex + 1) % textList.size();
                setText(Html.fromHtml(textList.get(currentIndex)));
            }
            // Reposts even when the list is empty, so the loop lives on until stopAutoScroll, and
            // a changed textStillTime applies from the next post.
            handler.postDelayed(this, textStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setTextSize(13);
        return textView;
    }

    public void setAnimTime(long animDuration) {
        // The incoming view starts one own height below (Y value 1) and slides to 0, while the
        // outgoing one moves from 0 to -1, one height up.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        textStillTime = time;
    }

    public void setTextList(ArrayList<String> list) {
        textList.clear();
        textList.addAll(list);
        currentIndex = 0;
        if (textList.size() > 0) {
            // setCurrentText swaps the text without playing the animations; an empty list leaves
            // the previous text shown.
            setCurrentText(Html.fromHtml(textList.get(0)));
        }
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from stacking a second loop that would double the
        // rate.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, textStillTime);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }
}
