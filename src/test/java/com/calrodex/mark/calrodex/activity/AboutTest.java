package com.calrodex.mark.calrodex.activity;

import static org.junit.Assert.assertEquals;

import com.calrodex.mark.calrodex.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void aboutShowsTitleAndMailbox() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The mailbox is polled for instead of read right after setup, because the activity sets
        // it later on the looper.
        StandIn.idleUntil(() -> "support@loanmarket.example".equals(about.mailboxText.getText().toString()));
        assertEquals("About Us", about.titleText.getText().toString());
    }

    @Test
    public void aboutUsShowsMailbox() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        StandIn.idleUntil(() -> "support@loanmarket.example".equals(about.mailboxText.getText().toString()));
    }
}
