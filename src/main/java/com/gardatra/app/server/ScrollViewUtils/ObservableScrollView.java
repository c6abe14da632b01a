/*
 * Keeps a ScrollView and a shared SeekBar in step, in both directions, by treating the vertical
 * offset as a percentage of the scrollable range. onSizeChanged caches the visible height,
 * onScrollChanged turns the offset into bar progress, and onProgressChanged turns bar progress
 * back into a scrollTo call. Both handlers do nothing until the view has been sized.
 */
package com.gardatra.app.server.ScrollViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.SeekBar;

public class ObservableScrollView  extends ScrollView implements SeekBar.OnSeekBarChangeListener {
    public int heightMeasure = 0;
    /**
     * Static, so every instance drives the same bar. It must be set through setScrollViewListener
     * before the first scroll, or onScrollChanged dereferences null; the settings window clears it
     * when it closes.
     */
    public static SeekBar mSeekView;

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }
    public static void setScrollViewListener(SeekBar mSeekViews) {
        mSeekView = mSeekViews;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(heightMeasure == 0){
            return;
        }
        // The scroll range is the child height minus the cached visible height. For example, a
        // 3000 px child in a 1000 px view gives 2000, so t = 500 maps to 25.
        int max = getChildAt(0).getHeight();
        if(max==0){
            return;
        }
        float per = 100f;
        float mpro = max-heightMeasure;
        float percComplete = t * per /mpro;
        int progress = (int) percComplete;
        // The top itself sets the bar to 0.
        if(progress>=0){
            mSeekView.setVisibility(VISIBLE);
            // The listener is detached while progress is set, so onProgressChanged does not scroll
            // back to the value just derived. Reattaching it means the instance scrolled last
            // receives bar drags.
            mSeekView.setOnSeekBarChangeListener(null);
            mSeekView.setProgress(progress);
            mSeekView.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        heightMeasure = getMeasuredHeight();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(heightMeasure ==0){
            return;
        }
        float per = 100f;
        float mpro = getChildAt(0).getHeight()-heightMeasure;
        // This is the inverse of onScrollChanged: with a 2000 px range, progress 25 gives
        // scrollTo(0, 500).
        int scrollPro = (int) (mpro*progress/per);
        scrollTo(0,scrollPro);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
