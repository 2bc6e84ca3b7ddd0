/*
 * Serializable option record with a code and a name, a checked flag used for selection, and
 * service, default-flag, print-key, branch and shop strings. toString returns the code and the
 * name joined by one space, so anything that shows items through toString displays that text. If
 * both are unset, it shows "null null".
 */
package com.talnelin.customermanager.entity.print;

import java.io.Serializable;

public class KCodeEntity implements Serializable {

    private String kcode;
    private String kname;
    /**
     * Primitive boolean, false by default; setting it on one item changes no other item.
     */
    private boolean checked;

    private String applyService;
    /**
     * Stored as a String, not a boolean; this class never compares it to anything.
     */
    private String defaultFlag;
    private String printKey;
    private String branchName;

    private String kcodeShop;

    public String getApplyService() {
        return applyService;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public String getKcode() {
        return kcode;
    }

    public String getKcodeShop() {
        return kcodeShop;
    }

    public String getKname() {
        return kname;
    }

    public String getPrintKey() {
        return printKey;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setApplyService(String applyService) {
        this.applyService = applyService;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setKcode(String kcode) {
        this.kcode = kcode;
    }

    public void setKcodeShop(String kcodeShop) {
        this.kcodeShop = kcodeShop;
    }

    public void setKname(String kname) {
        this.kname = kname;
    }

    public void setPrintKey(String printKey) {
        this.printKey = printKey;
    }

    /**
     * Example: kcode "K1" and kname "Main" give "K1 Main". Neither value is trimmed, and a null
     * value becomes the word null.
     */
    @Override
    public String toString() {
        return kcode+" "+kname;
    }
}
