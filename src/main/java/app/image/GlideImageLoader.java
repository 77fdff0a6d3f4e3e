package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.c.a.c_2;
import c.c.a.j;
import c.g.a.d.a_2;

/**
 * @ Title : GlideImageLoader .
 * @ Package : app.image .
 **/
public class GlideImageLoader extends a_2 {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        j<Drawable> requestBuilder = c_2.d(context).e();
        requestBuilder.a(path);
        requestBuilder.a(imageView);
    }
}
