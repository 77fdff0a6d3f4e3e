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

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

public class Banner extends FrameLayout {

    public List<?> imageUrls = new ArrayList<>();
    public int current;

    /**
     * This one ImageView swaps pictures in place, so there is no swiping between pictures and no
     * page indicator, unlike the library's Banner, which pages through a ViewPager; the gravity
     * passed to setIndicatorGravity is only stored.
     */
    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader loader;
    private OnBannerListener clickListener;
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
                    clickListener.OnBannerClick(current);
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.loader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList<>() : imageUrls;
        this.current = 0;
        return this;
    }

    public Banner start() {
        stopAutoPlay();
        if (!imageUrls.isEmpty()) {
            show(0);
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(nextImage);
        if (imageUrls.size() > 1) {
            handler.postDelayed(nextImage, delayMillis);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(nextImage);
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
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
