/*
 * Filters a caller-supplied employee list by the query text and wraps each hit as a ContactUser
 * list item, keeping the input order. A null or empty list, or a list with no matches, yields a
 * new empty list.
 */
package com.talnelin.nim.view.activity.search_chat.provider;

import android.text.TextUtils;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.talnelin.customermanager.entity.ContactUser;
import com.talnelin.customermanager.entity.requestentity.IMEmployee;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据源
 */
public final class UserDataProvider {

    /**
     * 根据查询条件，查询出匹配的联系人列表项
     *
     * @param query 查询条件
     */
    public static List<AbsContactItem> provide(TextQuery query, List<IMEmployee> mList) {
        if (null != mList && mList.size() > 0) {
            return query(query.text, mList);
        }
        return new ArrayList<>();
    }


    /**
     * 查询联系人列表项的数据
     *
     */
    private static final List<AbsContactItem> query(String query, List<IMEmployee> mList) {
        List<IMEmployee> contactUsers = new ArrayList<>();

        for (IMEmployee iMEmployee : mList) {
            // A hit needs the query as a case-sensitive substring of the mobile number, the user
            // name or the nickname. The mobile number is read without an empty check, so it must
            // not be null. Empty names are simply skipped.
            if (iMEmployee.getMobile().contains(query) ||
                    (!TextUtils.isEmpty(iMEmployee.getUserName()) && iMEmployee.getUserName().contains(query)) ||
                    (!TextUtils.isEmpty(iMEmployee.getNickName()) && iMEmployee.getNickName().contains(query))) {
                contactUsers.add(iMEmployee);
            }
        }

        List<AbsContactItem> items = new ArrayList<>(contactUsers.size());
        for (IMEmployee user : contactUsers) {
            // 用ContactUser类型表示联系人数据
            items.add(new ContactUser(user,1));
        }

        return items;
    }
}
