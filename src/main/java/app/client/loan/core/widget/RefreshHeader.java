package app.client.loan.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The line SpringView shows above a list while a pull down reloads it.
 */
public class RefreshHeader extends TextView {

    public RefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Uses the same px padding as LoadMoreFooter, so both lines are one height on a given
        // screen.
        setPadding(0, 24, 0, 24);
        setText("Refreshing...");
    }
}
