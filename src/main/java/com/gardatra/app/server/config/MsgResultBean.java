/*
 * Holds one control's result: its Id, a string value, and selected and visible flags. Strings
 * start null and both flags false; the setters only assign.
 */
package com.gardatra.app.server.config;

public class MsgResultBean {
    public String Id;
    public String value;
    public boolean isSelect;
    public boolean isVisiable;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isVisiable() {
        return isVisiable;
    }

    public void setVisiable(boolean visiable) {
        isVisiable = visiable;
    }
}
