/*
 * Thin subclass of ContactProfileActivity that only adds a static start helper. The helper puts
 * account, fromTeam and extra into the Intent.
 */
package com.talnelin.nim.im.contact.activity;

import android.content.Context;
import android.content.Intent;

import com.talnelin.nim.im.main.activity.ContactProfileActivity;

/**
 * 用户资料：即联系人资料页。
 */
public class UserProfileActivity extends ContactProfileActivity {
    /**
     * The key "account" must match the extra that ContactProfileActivity reads. Without it, that
     * screen works with a null account.
     */
    public static void start(Context context, String account, boolean fromTeam, String extra) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("fromTeam", fromTeam);
        intent.putExtra("extra", extra);
        context.startActivity(intent);
    }
}
