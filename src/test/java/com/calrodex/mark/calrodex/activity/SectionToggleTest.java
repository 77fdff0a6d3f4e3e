/*
 * Checks two sections on each of AgreementActivity and ServiceTermsActivity through one helper,
 * passing each screen's own view ids and arrow drawables.
 */
package com.calrodex.mark.calrodex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.calrodex.mark.calrodex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Privacy policy and Terms of service: a title tap shows its text and swaps the arrow, a second
 * tap hides it again.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionToggleTest {

    /**
     * Each section must start hidden, so the helper can run only on a section not yet toggled; the
     * first tap must show the text with openArrow, the second must hide it with closedArrow.
     */
    public void assertToggles(Activity activity, int title, int text, int arrow, int openArrow, int closedArrow) {
        View content = activity.findViewById(text);
        ImageView icon = activity.findViewById(arrow);
        assertEquals(View.GONE, content.getVisibility());
        activity.findViewById(title).performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        // getCreatedFromResId gives the resource the drawable was loaded from, so the arrow is
        // compared by resource id rather than by pixels.
        assertEquals(openArrow, shadowOf(icon.getDrawable()).getCreatedFromResId());
        activity.findViewById(title).performClick();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(closedArrow, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void privacySectionShowsAndHides() {
        Activity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // On this screen the shown state uses R.mipmap.close and the hidden state R.mipmap.open,
        // as passed here.
        assertToggles(activity, R.id.title3, R.id.content_text3, R.id.arrow_icon3, R.mipmap.close, R.mipmap.open);
        assertToggles(activity, R.id.title7, R.id.content_text7, R.id.arrow_icon7, R.mipmap.close, R.mipmap.open);
    }

    @Test
    public void termsClauseShowsAndHides() {
        Activity activity = Robolectric.buildActivity(ServiceTermsActivity.class).setup().get();
        // Terms clauses use icon_arrow_up when shown and icon_arrow_down when hidden.
        assertToggles(activity, R.id.ll_clause_1, R.id.clause_text_tv_1, R.id.clause_icon_1, R.mipmap.icon_arrow_up, R.mipmap.icon_arrow_down);
        assertToggles(activity, R.id.ll_clause_6, R.id.clause_text_tv_6, R.id.clause_icon_6, R.mipmap.icon_arrow_up, R.mipmap.icon_arrow_down);
    }
}
