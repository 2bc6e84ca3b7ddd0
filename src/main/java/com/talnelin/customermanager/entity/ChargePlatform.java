/*
 * Holds the list of platforms open for recharge; the list starts empty instead of null, so it can
 * be iterated before anything fills it.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 可充值的平台列表
 */
public class ChargePlatform implements Serializable {

    private List<Platform> platformList = new ArrayList<>();

    public List<Platform> getPlatformList() {
        return platformList;
    }
}
