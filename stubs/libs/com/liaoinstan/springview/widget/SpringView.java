// Stand-in for the SpringView library's SpringView, written from this app's calls.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class SpringView extends LinearLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private View header;
    private View footer;
    private OnFreshListener listener;
    private int state = IDLE;

    private final int touchSlop;
    private final int threshold;
    private float downY;
    private float startY;
    // 1 while pulling down, -1 while pulling up, 0 when not dragging.
    private int dragDirection;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
    }

    public void setHeader(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        if (header != null) {
            header.setVisibility(state == REFRESHING ? VISIBLE : GONE);
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFooter(View view) {
        if (footer != null) {
            removeView(footer);
        }
        footer = view;
        if (footer != null) {
            footer.setVisibility(state == LOADING ? VISIBLE : GONE);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /**
     * Header and footer are hidden at once here, while the library's SpringView scrolls them back
     * out of sight.
     */
    public void onFinishFreshAndLoad() {
        state = IDLE;
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content fills the space left between header and footer.
        View content = content();
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private int directionFor(float dy) {
        View content = content();
        if (state != IDLE || content == null || Math.abs(dy) <= touchSlop) {
            return 0;
        }
        if (dy > 0 && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = directionFor(ev.getY() - downY);
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = directionFor(ev.getY() - downY);
                    startY = ev.getY();
                } else if (content != null) {
                    float offset = ev.getY() - startY;
                    // Only follow the finger in the direction of the pull, at half speed.
                    offset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                    // Only the content moves, at half the finger's travel, and the header or
                    // footer stays hidden until the finger is lifted; in the library's SpringView
                    // the header or footer comes into view as it is pulled.
                    content.setTranslationY(offset / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragDirection != 0) {
                    float pulled = (ev.getY() - startY) * dragDirection;
                    finishDrag(content);
                    // The pull is measured as raw finger travel, twice the content's shift,
                    // against a fixed 48dp here; the library takes its limits from the header and
                    // footer it is given.
                    if (pulled >= threshold) {
                        start(dragDirection > 0 ? REFRESHING : LOADING);
                    }
                }
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(content);
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void finishDrag(View content) {
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    private void start(int newState) {
        state = newState;
        if (newState == REFRESHING) {
            if (header != null) {
                header.setVisibility(VISIBLE);
            }
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            if (footer != null) {
                footer.setVisibility(VISIBLE);
            }
            if (listener != null) {
                listener.onLoadmore();
            }
        }
    }
}
