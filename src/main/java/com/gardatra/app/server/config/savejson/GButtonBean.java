/*
 * A saved button, holding its id, visibility code as text, label and a flag used to drop buttons
 * that share an id. equals and hashCode cover all four fields, so SaveData's duplicate filter only
 * merges buttons that match in every one.
 */
package com.gardatra.app.server.config.savejson;

import java.util.Objects;

public class GButtonBean{
    public String id;
    public String isVisiable;
    public String text;
    /**
     * Starts true. SaveData.distinctButtons clears it for buttons that share an id. It is also part of
     * equals and hashCode.
     */
    public Boolean is_save = true;
    public Boolean getIs_save() {
        return is_save;
    }
    public void setIs_save(Boolean is_save) {
        this.is_save = is_save;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    /**
     * Maps "0" (VISIBLE) to 0 and any other text to 8 (GONE), so a button saved as "4" (INVISIBLE)
     * comes back as 8. isVisiable must be set first, or this throws NullPointerException.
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
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GButtonBean mGButtonBean = (GButtonBean) o;
        return Objects.equals(id,mGButtonBean.id) &&
                Objects.equals(isVisiable,mGButtonBean.isVisiable) &&
                Objects.equals(text,mGButtonBean.text)&&
                Objects.equals(is_save,mGButtonBean.is_save);
    }
    @Override
    public int hashCode() {
        return Objects.hash(id, isVisiable, text, is_save);
    }
}
