/*
 * Clicks each row of MoreActivity in turn and checks the screen it starts, then checks that the
 * back icon finishes the activity.
 */
package com.calrodex.mark.calrodex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calrodex.mark.calrodex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Test
    public void rowsOpenTheirScreensAndBackCloses() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // rows and screens are parallel arrays: row i must start screen i.
        int[] rows = {R.id.ll_loan_download, R.id.ll_agreement, R.id.ll_service_terms, R.id.ll_about_us};
        Class<?>[] screens = {MyDownActivity.class, AgreementActivity.class, ServiceTermsActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes one started intent off the queue per call, so each
            // click is checked against its own start.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }
}
