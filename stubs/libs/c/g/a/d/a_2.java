// Stand-in for the Banner library's image loader base class, written from this app's calls.
package c.g.a.d;

import android.content.Context;
import android.widget.ImageView;

public abstract class a_2 {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
