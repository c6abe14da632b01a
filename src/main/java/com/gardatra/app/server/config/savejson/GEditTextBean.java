/*
 * Plain bean for one saved edit-text entry (id, title and a visibility string), with equality over
 * all three fields so duplicates collapse in hashed collections.
 */
package com.gardatra.app.server.config.savejson;

import java.util.Objects;

public class GEditTextBean {
    public String id;
    public String title;
    public String isVisiable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only "0" gives 0 (VISIBLE). Any other value gives 8 (GONE).
     */
    public int isVisiable() {
        // Calls equals on the field itself, so a bean whose visibility was never set throws
        // NullPointerException here.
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
     * Used by SaveData.distinctEditTexts. The same id with other text stays as two entries.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GEditTextBean mGEditTextBean = (GEditTextBean) o;
        // Objects.equals treats two nulls as equal, so beans with the same unset fields still
        // match.
        return Objects.equals(id, mGEditTextBean.id) &&
                Objects.equals(title, mGEditTextBean.title) &&
                Objects.equals(isVisiable, mGEditTextBean.isVisiable);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal beans give equal hashes.
        return Objects.hash(id, title, isVisiable);
    }
}
