/*
 * Stand-in for the tab indicator library (com.shizhefei.view.indicator), which no registry serves: a plain
 * view; the app only shows or hides it and tests its type (the settings window's pager shows its own titles).
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScrollIndicatorView extends HorizontalScrollView {

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
