/*
 * A saved spinner, holding its tag id, selected index as text and visibility code. Equality over
 * all three fields serves SaveData's duplicate filter.
 */
package com.gardatra.app.server.config.savejson;

import java.util.Objects;

public class GSpinnerBean{
    public String id;
    /**
     * Holds the index written by SaveData, such as "2", or "-1" when nothing was selected.
     */
    public String selectItemPosition;
    public String isVisiable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSelectItemPosition() {
        return selectItemPosition;
    }

    public void setSelectItemPosition(String selectItemPosition) {
        this.selectItemPosition = selectItemPosition;
    }

    /**
     * Turns every code but "0" into 8, and needs setVisiable to have been called first.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GSpinnerBean mGSpinnerBean = (GSpinnerBean) o;
        return  Objects.equals(id,mGSpinnerBean.id) &&
                Objects.equals(isVisiable,mGSpinnerBean.isVisiable)
                && Objects.equals(selectItemPosition, mGSpinnerBean.selectItemPosition);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, isVisiable, selectItemPosition);
    }

}
