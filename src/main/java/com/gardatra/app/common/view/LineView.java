/*
 * Text view whose setLineMode turns strike-through on or off by changing one paint flag and
 * leaving the others.
 */
package com.gardatra.app.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that can strike its text through (an old price). */
public class LineView extends AppCompatTextView {
    public static final int LINE_THROUGH = 2;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineMode(int mode) {
        if (mode == LINE_THROUGH) {
            // OR sets only the strike flag and the AND-NOT below clears only it, so any mode other
            // than 2 removes the line.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
