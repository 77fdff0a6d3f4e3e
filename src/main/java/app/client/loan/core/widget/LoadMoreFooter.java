package app.client.loan.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The line SpringView shows below a list while a pull up loads the next page; hasMore holds the
 * flag the list's setHasMore gets.
 */
public class LoadMoreFooter extends TextView {
    public boolean hasMore;

    public LoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The padding is in px, so the footer's height in dp shrinks as screen density grows.
        setPadding(0, 24, 0, 24);
        setText("Loading...");
    }
}
