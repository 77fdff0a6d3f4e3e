// Stand-in for the Banner library's Banner view, written from this app's calls.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import c.g.a.c.b_2;
import c.g.a.d.a_2;

public class Banner extends FrameLayout {

    public List<?> imageUrls = new ArrayList<>();
    public int current;

    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 loader;
    private b_2 clickListener;
    private int delayMillis = 2000;
    private int indicatorGravity;

    private final Runnable nextImage = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                show((current + 1) % imageUrls.size());
                handler.postDelayed(this, delayMillis);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && !imageUrls.isEmpty()) {
                    clickListener.a(current);
                }
            }
        });
    }

    public Banner a(a_2 imageLoader) {
        this.loader = imageLoader;
        return this;
    }

    public Banner c(int delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    public Banner d(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public Banner a(List<?> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList<>() : imageUrls;
        this.current = 0;
        return this;
    }

    public Banner b() {
        d();
        if (!imageUrls.isEmpty()) {
            show(0);
            c();
        }
        return this;
    }

    public void c() {
        handler.removeCallbacks(nextImage);
        if (imageUrls.size() > 1) {
            handler.postDelayed(nextImage, delayMillis);
        }
    }

    public void d() {
        handler.removeCallbacks(nextImage);
    }

    public Banner a(b_2 listener) {
        this.clickListener = listener;
        return this;
    }

    private void show(int position) {
        current = position;
        if (loader != null) {
            loader.displayImage(getContext(), imageUrls.get(position), imageView);
        }
    }
}
