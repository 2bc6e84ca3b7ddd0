/*
 * Holds a product id and a kCode string. The lower-case k in getkCode and setkCode keeps the bean
 * property name kCode, matching the field.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class ReqQueryCreditParameter implements Serializable {

    private String productId;
    private String kCode;

    public String getProductId() {
        return productId;
    }

    public String getkCode() {
        return kCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setkCode(String kCode) {
        this.kCode = kCode;
    }
}
