/*
 * Builds the Option that opens SearchShowActivity as a multi-select member picker.
 */
package com.talnelin.nim.im.common.util;

import com.talnelin.nim.im.main.activity.SearchShowActivity;

import java.util.ArrayList;

/**
 * 建群选人的参数。
 */
public class YtoTeamHelper {
    /** 选人页参数：已选中的账号（可为 null）与最多可选人数。 */
    public static SearchShowActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        SearchShowActivity.Option option = new SearchShowActivity.Option();
        option.title = "选择联系人";
        option.multi = true;
        // teamCapacity appears as the denominator of the picker's confirm label. memberAccounts is
        // stored as given and may be null.
        option.maxSelectNum = teamCapacity;
        option.alreadySelectedAccounts = memberAccounts;
        return option;
    }
}
