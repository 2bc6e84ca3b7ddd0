// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.api.model.contact;

import java.util.HashMap;
import java.util.Map;

/** Friends' aliases the user set; none unless setAlias was called. */
public class ContactProvider {
    private final Map<String, String> aliases = new HashMap<>();

    public String getAlias(String account) {
        return aliases.get(account);
    }

    public void setAlias(String account, String alias) {
        aliases.put(account, alias);
    }
}
