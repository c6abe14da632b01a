/*
 * A saved layout's tag id and visibility code, compared by both fields so that SaveData keeps one
 * entry per distinct pair.
 */
package com.gardatra.app.server.config.savejson;

import java.util.Objects;

public class GLinearLayout{
    public String id;
    public String isVisiable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 for "0" and 8 for every other value, so INVISIBLE layouts are restored as GONE.
     */
    public int getIsVisiable() {
        if (isVisiable.equals("0")) {
            return 0;
        } else {
            return 8;
        }
    }

    public void setIsVisiable(String visiable) {
        isVisiable = visiable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GLinearLayout mGLinearLayout = (GLinearLayout) o;
        return Objects.equals(id,mGLinearLayout.id)&&
                Objects.equals(isVisiable,mGLinearLayout.isVisiable);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id,isVisiable);
    }

}
