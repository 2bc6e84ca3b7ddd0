/*
 * A serializable list item identified by logisticNo and id, whose equals and hashCode compare both
 * values through the getters, so a hash set keeps only one item per pair.
 */
package com.talnelin.customermanager.entity.print;

import java.io.Serializable;
import java.util.Objects;

public class WaitChekedItemBean implements Serializable {
    public String logisticNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogisticNo() {
        return logisticNo;
    }

    public void setLogisticNo(String logisticNo) {
        this.logisticNo = logisticNo;
    }

    public String id;



    /**
     * Objects.hash accepts nulls, so items with unset fields still hash; changing either field
     * after insertion leaves the item under its old hash.
     */
    @Override
    public int hashCode() {  //重写hashcode方法实现自定义过滤相同对象
        return Objects.hash(getLogisticNo(),getId());
    }

    @Override
    public boolean equals(Object o) { //重写equals方法确定两个对象是否相等
        if (this == o) {
            return true;
        }
        if (!(o instanceof WaitChekedItemBean)) {
            return false;
        }

        WaitChekedItemBean book = (WaitChekedItemBean) o;

        return Objects.equals(getLogisticNo(), book.getLogisticNo()) &&
                Objects.equals(getId(), book.getId());
    }
}
