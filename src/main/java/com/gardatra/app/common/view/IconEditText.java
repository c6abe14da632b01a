/*
 * Layout wrapper that builds one single-line EditText in code and passes its text and editor
 * actions through delegating methods.
 */
package com.gardatra.app.common.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A search field: its EditText is {@link #input}. */
public class IconEditText extends LinearLayout {
    public final EditText input;

    public IconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setSingleLine(true);
        // IME_ACTION_SEND gives the keyboard a send key, and pressing it reaches the listener
        // passed to setOnEditorActionListener below.
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        input.setHint("输入脚本名字或拼音");
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the field's live Editable, so changing it edits the field directly.
     */
    public Editable getText() {
        return input.getText();
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        input.setOnEditorActionListener(listener);
    }
}
