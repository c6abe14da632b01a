/*
 * Spinner that stores two strings, spinnerList and onClickName, both null until set. The setters
 * only assign them; they neither fill the adapter nor attach a listener, so those must be set
 * separately. The setSelection override only forwards to Spinner.
 */
package com.gardatra.app.server.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

@SuppressLint("AppCompatCustomView")
public class MSpinner extends Spinner {
    public String spinnerList;


    public String onClickName;

    public String getOnClickName() {
        return onClickName;
    }

    public void setOnClickName(String onClickName) {
        this.onClickName = onClickName;
    }

    public String getSpinnerList() {
        return spinnerList;
    }

    public void setSpinnerList(String spinnerList) {
        this.spinnerList = spinnerList;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
    }

    public MSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * mode selects dialog or dropdown presentation, Spinner.MODE_DIALOG or Spinner.MODE_DROPDOWN.
     */
    public MSpinner(Context context, int mode) {
        super(context, mode);
    }

    public MSpinner(Context context) {
        super(context);
    }

    public MSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
