/*
 * A saved checkbox, holding its tag id, checked state as "true" or "false", and visibility code as
 * text. Value equality over all three fields serves SaveData's duplicate filter.
 */
package com.gardatra.app.server.config.savejson;

import java.util.Objects;

public class GCheckBoxBean {
    public String isSelect;
    public String id;
    public String isVisiable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Returns 0 only for "0"; any other stored code, including "4", becomes 8. A bean whose
     * visibility was never set throws NullPointerException here.
     */
    public int isVisiable() {
        if (isVisiable.equals("0")) {
            return 0;
        } else {
            return 8;
        }
    }

    public void setVisiable(String visiable) {
        isVisiable = visiable;
    }

    /**
     * Used by SaveData.distinctCheckBoxes. The same id with a different checked state stays as two entries.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GCheckBoxBean mGCheckBoxBean = (GCheckBoxBean) o;
        return Objects.equals(id,mGCheckBoxBean.id) &&
                Objects.equals(isSelect,mGCheckBoxBean.isSelect) &&
                Objects.equals(isVisiable,mGCheckBoxBean.isVisiable);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, isSelect, isVisiable);
    }
}
