/*
 * Launches whatever activity the package's launcher intent names, as a device would, and casts it
 * to MainActivity. It waits until shown reports a finished start, then prints the tabs, row texts,
 * banner count and ticker line, and renders the decor view into a PNG. Native graphics mode and
 * the 360 by 720 dp qualifier yield a real phone-sized bitmap.
 */
package com.calrodex.mark.calrodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrodex.mark.calrodex.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app against the lend-market stand-in as a device would start it, prints
 * what the home screen shows and saves it as target/home-screen.png. Its name keeps it out of the
 * plain test run; run it with
 * mvn -B test -Dtest=HomeStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HomeStart {

    // Before the application is created, so that its start event reaches the stand-in.
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Going through the launcher intent tests the manifest's entry point, and the cast below
        // fails if that is not MainActivity.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity home = (MainActivity) Robolectric.buildActivity(screen, launcher).setup().get();
        // Loading, splash, pictures and the ticker all finish asynchronously, so the test polls
        // rather than asserting at once.
        StandIn.idleUntil(() -> shown(home));

        // getTabAt returns null past the last tab, which ends the loop.
        for (int i = 0; home.tabLayout.getTabAt(i) != null; i++) {
            System.out.println("tab " + i + ": " + home.tabLayout.getTabAt(i).text);
        }
        RecyclerView list = home.getFragment().recyclerView;
        // Only rows laid out on screen are children, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("row " + i + ": " + text(row, R.id.tv_name) + " | " + text(row, R.id.tv_tag)
                    + " | " + text(row, R.id.tv_money) + " | " + text(row, R.id.tv_lilv) + " | "
                    + text(row, R.id.tv_qixian) + " | " + text(row, R.id.tv_info) + " | " + text(row, R.id.tv_down_or_h5));
        }
        System.out.println("banner images: " + home.banner.imageUrls.size());
        System.out.println("ticker: " + ((TextView) home.verticalText.getCurrentView()).getText());

        View screenView = home.getWindow().getDecorView();
        // By now the decor view is laid out, so its size is the configured window in pixels.
        Bitmap bitmap = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
        screenView.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist there for the stream to open.
        File png = new File("target", "home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    public boolean shown(MainActivity home) {
        // A recorded welcome-end event, a hidden splash, drawn rows, a non-empty ticker and loaded
        // pictures together mark a finished start.
        return StandIn.event("event_welcome_end") != null && home.splashImage.getVisibility() == View.GONE && home.getFragment() != null
                && home.getFragment().recyclerView.getChildCount() > 0
                && ((TextView) home.verticalText.getCurrentView()).getText().length() > 0 && pictured(home);
    }

    /** Whether the banner and every visible row show their pictures yet. */
    public static boolean pictured(MainActivity home) {
        RecyclerView list = home.getFragment().recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Any visible row without a drawable keeps the wait going.
            if (((ImageView) list.getChildAt(i).findViewById(R.id.iv_icon)).getDrawable() == null) {
                return false;
            }
        }
        // Only the banner's first child is checked.
        return ((ImageView) home.banner.getChildAt(0)).getDrawable() != null;
    }

    public static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }
}
