/*
 * Checks CommonUtils.isFastClick against Robolectric's paused main-looper clock, which
 * SystemClock.elapsedRealtime follows, so idleFor moves time exactly.
 */
package app.client.loan.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TapGuardTest {

    @Test
    public void secondTapWithinASecondOfTheLastAcceptedOneIsDropped() {
        CommonUtils.lastClickTime = 0;
        assertFalse(CommonUtils.isFastClick());
        assertTrue(CommonUtils.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        // At 999 ms the tap is still dropped and lastClickTime stays put, so one more ms reaches
        // 1000, which is accepted.
        assertTrue(CommonUtils.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(CommonUtils.isFastClick());
    }
}
