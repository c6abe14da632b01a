/*
 * Seek bar subclass with only the two-argument constructor used for XML inflation.
 */
package com.gardatra.app.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The update's download progress. */
public class MySeekBar extends AppCompatSeekBar {

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
