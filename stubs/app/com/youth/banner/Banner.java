/*
 * Stand-in for the picture banner library (com.youth.banner), which no registry serves: a view that shows
 * each picture through the given loader with its title, turns to the next one on a timer while autoplay is
 * on, and reports a tap on the picture shown. Only the members the app calls.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Off until isAutoPlay(true) is called, unlike the library, which autoplays by default.
     */
    private boolean autoPlay;
    private int delayTime = 2000;
    private OnBannerListener listener;
    private int current;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % images.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setBackgroundColor(0x88000000);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setPadding(16, 8, 16, 8);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBannerClick(current);
            }
        });
    }

    /**
     * Ignored: the title bar always shows and no indicator is drawn, unlike the library.
     */
    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    /**
     * Ignored: no page animation or swiping, unlike the library's pager.
     */
    public Banner setBannerAnimation(Class<?> transformer) {
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the first picture and, with autoplay, starts the timer. */
    public Banner start() {
        removeCallbacks(turn);
        if (!images.isEmpty()) {
            show(0);
            if (autoPlay) {
                postDelayed(turn, delayTime);
            }
        }
        return this;
    }

    /** The position of the picture shown. */
    public int getCurrentItem() {
        return current;
    }

    private void show(int position) {
        current = position;
        imageLoader.displayImage(getContext(), images.get(position), imageView);
        titleView.setText(position < titles.size() ? titles.get(position) : "");
    }
}
