/* Stand-in for the tab indicator library's fixed indicator (see ScrollIndicatorView): a plain view. */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout {

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
