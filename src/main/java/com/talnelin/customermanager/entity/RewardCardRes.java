/*
 * Pairs a list of Coupon, which starts empty, with a boolean isRewardView that defaults to false.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RewardCardRes implements Serializable {
    private List<Coupon> rewardList = new ArrayList<>();//卡片信息列表
    /**
     * The accessors are isRewardView and setRewardView, so the bean property is "rewardView".
     */
    private boolean isRewardView;

    public List<Coupon> getRewardList() {
        return rewardList;
    }

    public boolean isRewardView() {
        return isRewardView;
    }

    public void setRewardList(List<Coupon> rewardList) {
        this.rewardList = rewardList;
    }

    public void setRewardView(boolean rewardView) {
        isRewardView = rewardView;
    }
}
