/*
 * Static holder for one account string that stays null until setAccount is called. The setter
 * stores the value exactly as given.
 */
package com.talnelin.nim.util;

/** 当前登录的云信账号（小写）。 */
public class NeteaseCache {
    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String value) {
        account = value;
    }
}
