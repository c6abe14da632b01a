/*
 * Holds a saved configuration as five lists of element beans: layouts, spinners, buttons, check
 * boxes and edit texts. Each getter returns a new empty ArrayList while its field is null, so
 * callers can iterate without a null check.
 */
package com.gardatra.app.server.config;

import com.gardatra.app.server.config.savejson.GButtonBean;
import com.gardatra.app.server.config.savejson.GCheckBoxBean;
import com.gardatra.app.server.config.savejson.GEditTextBean;
import com.gardatra.app.server.config.savejson.GLinearLayout;
import com.gardatra.app.server.config.savejson.GSpinnerBean;

import java.util.ArrayList;
import java.util.List;

public class ConfigBean {
    public List<GLinearLayout> getLinearLayouts() {
        // Items added to this returned empty list are not kept, because the field stays null;
        // attach a list with the setter instead.
        if(linearLayouts==null){
            return new ArrayList<>();
        }
        return linearLayouts;
    }

    public void setLinearLayouts(List<GLinearLayout> linearLayouts) {
        this.linearLayouts = linearLayouts;
    }

    /**
     * The fields are public, so direct reads still see null where the getters would give an empty
     * list.
     */
    public  List<GLinearLayout> linearLayouts;

    public List<GSpinnerBean> spinnerBeans;
    public List<GButtonBean> btnBeans;
    public List<GCheckBoxBean> checkBoxBeans;
    public List<GEditTextBean> editTextBeans;

    public List<GSpinnerBean> getSpinnerBeans( ) {
        if(spinnerBeans==null){
            return new ArrayList<>();
        }
        return spinnerBeans;
    }

    public List<GButtonBean> getBtnBeans( ) {
        if(btnBeans==null){
            return new ArrayList<>();
        }
        return btnBeans;
    }

    public List<GCheckBoxBean> getCheckBoxBeans( ) {
        if(checkBoxBeans==null){
            return new ArrayList<>();
        }
        return checkBoxBeans;
    }

    public List<GEditTextBean> getEditTextBeans( ) {
        if(editTextBeans==null){
            return new ArrayList<>();
        }
        return editTextBeans;
    }


    public void setSpinnerBeans(List<GSpinnerBean> spinnerBeans) {
        this.spinnerBeans = spinnerBeans;
    }

    public void setBtnBeans(List<GButtonBean> btnBeans) {
        this.btnBeans = btnBeans;
    }

    public void setCheckBoxBeans(List<GCheckBoxBean> checkBoxBeans) {
        this.checkBoxBeans = checkBoxBeans;
    }

    public void setEditTextBeans(List<GEditTextBean> editTextBeans) {
        this.editTextBeans = editTextBeans;
    }

}
