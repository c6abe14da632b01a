/*
 * Restores saved option states onto a view tree. readConfig parses a JSON file with Gson into
 * per-widget bean lists. setConfig then walks the tree, matches each widget's tag to a bean id and
 * applies the saved check state, text, selection and visibility. The pages of a ViewPager come
 * from the list given to setViewList, not from the pager itself.
 */
package com.gardatra.app.server.config;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.gardatra.app.common.FileIOUtils;
import com.gardatra.app.server.config.savejson.GButtonBean;
import com.gardatra.app.server.config.savejson.GCheckBoxBean;
import com.gardatra.app.server.config.savejson.GEditTextBean;
import com.gardatra.app.server.config.savejson.GLinearLayout;
import com.gardatra.app.server.config.savejson.GSpinnerBean;

import java.util.ArrayList;
import java.util.List;

public class ReadConfig {

    public String TRUE = "true";
    public String FALSE = "false";

    public List<GCheckBoxBean> configCheckboxBeans = new ArrayList<>();
    public List<GEditTextBean> configEditTextBeans = new ArrayList<>();
    public List<GSpinnerBean> configSpinnerBeans = new ArrayList<>();
    public List<GLinearLayout> configLinearLayoutBeans = new ArrayList<>();
    public List<GButtonBean> configButtonBeans = new ArrayList<>();

    public List<View> viewList = new ArrayList<>();

    public ReadConfig() {
    }

    /**
     * Appends to the lists rather than replacing them, so reading a second file adds its beans
     * behind the first ones, and the first bean with a given id wins in setConfig.
     */
    public void readConfig(String path) {
        String confJson = FileIOUtils.readFileToString(path);
        Gson gson = new Gson();
        ConfigBean configBean = gson.fromJson(confJson, ConfigBean.class);
        configCheckboxBeans.addAll(configBean.getCheckBoxBeans());
        configEditTextBeans.addAll(configBean.getEditTextBeans());
        configSpinnerBeans.addAll(configBean.getSpinnerBeans());
        configLinearLayoutBeans.addAll(configBean.getLinearLayouts());
        configButtonBeans.addAll(configBean.getBtnBeans());
    }

    public void setViewList(List<View> list) {
        this.viewList = list;
    }

    @SuppressLint("WrongConstant")
    public void setConfig(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        int count = viewGroup.getChildCount();
        loop:
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child == null) return;
            else if (child instanceof ScrollIndicatorView) {
                continue;
            } else if (child instanceof ViewPager) {
                // Every page in viewList is walked each time a ViewPager child is met, so
                // setViewList must be called first; two pagers at this level would walk the same
                // pages twice.
                for (View viewAt : viewList) {
                    setConfig((ViewGroup) viewAt);
                }
            } else if (child instanceof ScrollView) {
                setConfig((ViewGroup) child);
            } else if (child instanceof LinearLayout) {
                // A layout's own visibility is set first, then its children are walked whether or
                // not a bean matched.
                for (GLinearLayout layout : configLinearLayoutBeans) {
                    if (child.getTag() != null && child.getTag().equals(layout.getId())) {
                        child.setVisibility(layout.getIsVisiable());
                        break;
                    }
                }
                setConfig((ViewGroup) child);
            } else if (child instanceof CheckBox) {
                // CheckBox is tested before Button because it is a Button subclass; otherwise it
                // would get button handling.
                for (GCheckBoxBean configCheckboxBean : configCheckboxBeans) {
                    if (child.getTag() != null && child.getTag().equals(configCheckboxBean.getId())) {
                        ((CheckBox) child).setChecked(configCheckboxBean.getIsSelect().equals(TRUE) ? true : false);
                        child.setVisibility(configCheckboxBean.isVisiable());
                        continue loop;
                    }
                }
            } else if (child instanceof EditText) {
                for (GEditTextBean configEditTextBean : configEditTextBeans) {
                    if (child.getTag() != null && child.getTag().equals(configEditTextBean.getId())) {
                        ((EditText) child).setText(configEditTextBean.getTitle());
                        child.setVisibility(configEditTextBean.isVisiable());
                        continue loop;
                    }
                }
            } else if (child instanceof MSpinner) {
                for (GSpinnerBean configSpinnerBean : configSpinnerBeans) {
                    if (child.getTag() != null && child.getTag().equals(configSpinnerBean.getId())) {
                        MSpinner spinner = (MSpinner) child;
                        int itemCount = spinner.getAdapter().getCount();
                        // The position is saved as a string, so a non-numeric value throws here. A
                        // position past the end falls back to 0: with 3 items, saved 3 gives 3 < 4
                        // and selects 0, while saved 2 selects 2.
                        int index = Integer.parseInt(configSpinnerBean.getSelectItemPosition());

                        if (itemCount < index + 1) {
                            spinner.setSelection(0);
                        } else {
                            spinner.setSelection(index);
                        }
                        child.setVisibility(configSpinnerBean.isVisiable());
                        continue loop;
                    }
                }
            } else if (child instanceof Button) {
                for (GButtonBean configButtonBean : configButtonBeans) {
                    if (child.getTag() != null && child.getTag().equals(configButtonBean.getId())) {
                        ((Button) child).setText(configButtonBean.getText());
                        child.setVisibility(configButtonBean.getIsVisiable());
                        // The removal inside the for-each is followed at once by break, so the
                        // iterator is not advanced again and no ConcurrentModificationException
                        // arises; a removed button bean is not applied in a later walk.
                        configButtonBeans.remove(configButtonBean);
                        break;
                    }
                }
            }
        }
    }
}
