/*
 * Holds a list of MeMenu entries that starts empty. The getter hands back the live list, and the
 * setter may replace it with null.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeMenuList implements Serializable{
    private List<MeMenu> ownMenuList = new ArrayList<>();

    public List<MeMenu> getOwnMenuList() {
        return ownMenuList;
    }

    public void setOwnMenuList(List<MeMenu> ownMenuList) {
        this.ownMenuList = ownMenuList;
    }
    
}
