/*
 * Walks an Android view tree, records the state of tagged widgets into bean lists, and writes them
 * as JSON to a file. saveDataToFile clears the five static lists and lets saveUserData fill them
 * by recursion. It then replaces each list with a de-duplicated copy from the matching distinct
 * method, hands the copies to configBean and serializes configBean with Gson. The lists are
 * static, so every SaveData instance shares them and each save overwrites what an earlier one
 * left.
 */
package com.gardatra.app.server.config;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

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

public class SaveData {
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    /**
     * Shared by every instance, as are the lists below. Each save clears them, then swaps in
     * de-duplicated copies that configBean keeps.
     */
    public static List<GCheckBoxBean> checkBoxBeans = new ArrayList<>();
    public ConfigBean configBean = new ConfigBean();
    public static List<GEditTextBean> editTextBeans = new ArrayList<>();
    public static List<GSpinnerBean> spinnerBeans = new ArrayList<>();
    public static List<GLinearLayout> linearLayouts = new ArrayList<>();
    public static List<GButtonBean> btnBeans = new ArrayList<>();

    private String getSelect(View view) {
        if (view instanceof CheckBox) {
            return ((CheckBox) view).isChecked() ? TRUE : FALSE;
        }
        return null;
    }


    /**
     * Stores the index as text. With nothing selected, Spinner reports -1, which is saved as "-1".
     */
    private String getViewSelect(View v) {
        if (v instanceof Spinner) {
            int position = ((Spinner) v).getSelectedItemPosition();
            return String.valueOf(position);
        }
        return null;
    }

    /**
     * A missing tag becomes the text "null", which saveUserData compares against.
     */
    private String getViewTag(View v) {
        return String.valueOf(v.getTag());

    }


    private String getViewTitle(View v) {
        if (v instanceof TextView) {
            return String.valueOf(((TextView) v).getText());
        } else if (v instanceof Button) {
            return String.valueOf(((Button) v).getText());
        }
        return null;
    }


    /**
     * Depth-first walk over v's children that enters ViewPager, ScrollView and LinearLayout; other
     * ViewGroups and their contents are skipped. CheckBox is a Button, so its branch must come
     * before the Button one.
     */
    private void saveUserData(ViewGroup v) {
        int viewCount = v.getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View view = v.getChildAt(i);
            if (view instanceof ScrollIndicatorView) {
                continue;
            } else if (view instanceof ViewPager) {
                saveUserData((ViewGroup) view);
            } else if (view instanceof ScrollView) {
                saveUserData((ViewGroup) view);
            } else if (view instanceof LinearLayout) {
                // Only tagged layouts are recorded, but the children of every layout are visited.
                String id = String.valueOf(view.getTag());
                if (!id.equals("null")) {
                    GLinearLayout mGLinearLayout = new GLinearLayout();
                    mGLinearLayout.setId(id);
                    // getVisibility gives 0 for VISIBLE, 4 for INVISIBLE and 8 for GONE, stored
                    // here as text.
                    mGLinearLayout.setIsVisiable("" + view.getVisibility());
                    linearLayouts.add(mGLinearLayout);
                }

                saveUserData((ViewGroup) view);
            } else if (view instanceof CheckBox) {
                GCheckBoxBean mGCheckBoxBean = new GCheckBoxBean();
                // Untagged checkboxes, edit texts and spinners are still saved, with the id
                // "null"; untagged buttons are not.
                mGCheckBoxBean.setId(String.valueOf(((CheckBox) view).getTag()));
                mGCheckBoxBean.setIsSelect(getSelect(view));
                mGCheckBoxBean.setVisiable(view.getVisibility() + "");
                checkBoxBeans.add(mGCheckBoxBean);
            } else if (view instanceof EditText) {
                GEditTextBean mGEditTextBean = new GEditTextBean();
                mGEditTextBean.setId(getViewTag(view));
                mGEditTextBean.setTitle(getViewTitle(view));
                mGEditTextBean.setVisiable(view.getVisibility() + "");
                editTextBeans.add(mGEditTextBean);
            } else if (view instanceof Spinner) {
                GSpinnerBean mGSpinnerBean = new GSpinnerBean();
                mGSpinnerBean.setId(getViewTag(view));
                mGSpinnerBean.setSelectItemPosition(getViewSelect(view));
                mGSpinnerBean.setVisiable(view.getVisibility() + "");
                spinnerBeans.add(mGSpinnerBean);

            } else if (view instanceof Button) {
                String id = String.valueOf(view.getTag());
                if (!id.equals("null")) {
                    GButtonBean mGButtonBean = new GButtonBean();
                    mGButtonBean.setId(id);
                    mGButtonBean.setIsVisiable(view.getVisibility() + "");
                    mGButtonBean.setText(getViewTitle(view));
                    btnBeans.add(mGButtonBean);
                }
            }
        }
    }

    /**
     * The clears must come first because saveUserData only appends; without them, entries from an
     * earlier save would be written again.
     */
    public void saveDataToFile(ViewGroup v, String filePath) {
        checkBoxBeans.clear();
        editTextBeans.clear();
        spinnerBeans.clear();
        linearLayouts.clear();
        btnBeans.clear();
        saveUserData(v);
        checkBoxBeans = distinctCheckBoxes(checkBoxBeans);
        editTextBeans = distinctEditTexts(editTextBeans);
        spinnerBeans = distinctSpinners(spinnerBeans);
        linearLayouts = distinctLayouts(linearLayouts);
        btnBeans = distinctButtons(btnBeans);
        configBean.setCheckBoxBeans(checkBoxBeans);
        configBean.setEditTextBeans(editTextBeans);
        configBean.setSpinnerBeans(spinnerBeans);
        configBean.setLinearLayouts(linearLayouts);
        configBean.setBtnBeans(btnBeans);
        Gson gson = new Gson();
        String data = gson.toJson(configBean);
        FileIOUtils.writeFileFromString(filePath, data);
    }

    /**
     * Keeps the first of each group of equal beans, in input order; the contains check makes this
     * about n squared equals calls.
     */
    public List<GCheckBoxBean> distinctCheckBoxes(List<GCheckBoxBean> l){
        ArrayList<GCheckBoxBean> newList = new ArrayList<>();
        for (GCheckBoxBean g : l) {
            if (!newList.contains(g)) {
                newList.add(g);
            }
        }
        return newList;
    }

    /**
     * Same first-wins filter, comparing id, title and visibility.
     */
    public List<GEditTextBean> distinctEditTexts(List<GEditTextBean> l){
        ArrayList<GEditTextBean> newList = new ArrayList<>();
        for (GEditTextBean g : l) {
            if (!newList.contains(g)) {
                newList.add(g);
            }
        }
        return newList;
    }

    public List<GSpinnerBean> distinctSpinners(List<GSpinnerBean> l){
        ArrayList<GSpinnerBean> newList = new ArrayList<>();
        for (GSpinnerBean g : l) {
            if (!newList.contains(g)) {
                newList.add(g);
            }
        }
        return newList;
    }

    public List<GLinearLayout> distinctLayouts(List<GLinearLayout> l){
        ArrayList<GLinearLayout> newList = new ArrayList<>();
        for (GLinearLayout g : l) {
            if (!newList.contains(g)) {
                newList.add(g);
            }
        }
        return newList;
    }

    /**
     * After dropping exact duplicates, removes every button whose id appears more than once.
     * Example: A(id "ok", text "Go"), B(id "ok", text "Stop") and C(id "x") all pass the equals
     * filter, the pair loop marks A and B unsaved, and only C is returned. Two identical buttons
     * collapse to one first and so are kept.
     */
    public List<GButtonBean> distinctButtons(List<GButtonBean> l){
        ArrayList<GButtonBean> newList = new ArrayList<>();
        for (GButtonBean g : l) {
            if (!newList.contains(g)) {
                newList.add(g);
            }
        }
        // buttons sharing an id are all dropped
        for (int i =0;i<newList.size()-1;i++){
            for (int j = i+1;j<newList.size();j++){
                if (newList.get(i).getId().equals(newList.get(j).getId())){
                    // This changes the bean objects themselves, which are also held in the
                    // caller's list. It runs after the equals filter, so changing is_save, which
                    // is part of equals, cannot affect which copies were merged.
                    newList.get(i).setIs_save(false);
                    newList.get(j).setIs_save(false);
                }
            }
        }
        // On an empty or one-element list the pair loop does not run and every entry is kept.
        ArrayList<GButtonBean> filterArray = new ArrayList<>();
        for (GButtonBean btbean : newList) {
            if (btbean.getIs_save()) {
                filterArray.add(btbean);
            }
        }
        return filterArray;
    }
}
