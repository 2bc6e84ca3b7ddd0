package com.talnelin.nim.view.activity;

import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nimlib.server.ImServer;
import com.talnelin.nim.ImScreenTestBase;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.NimToolItem;
import com.talnelin.nim.im.main.activity.NormalCreateTeamInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The tool page: its script's bridge calls reach the app. */
public class NimToolBridgeWebViewActivityTest extends ImScreenTestBase {

    @Test
    public void aWaybillsGroupChatAsksTheBackendForItsPeopleAndMakesTheTeam() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NimToolItem item = new NimToolItem();
        item.setItemHtmlPushUrl(NimNetWorkUtil.getNIM_H5_IP() + "searchGoodsByCode");
        NimToolBridgeWebViewActivity.startToolBridgeWebViewActivity(host, item, null, null, null);
        NimToolBridgeWebViewActivity page = next(host, NimToolBridgeWebViewActivity.class);
        BridgeWebView web = page.findViewById(R.id.wv_content);
        String call = "{\"handlerName\":\"pushVCName\",\"data\":{\"name\":\"groupChat\",\"param\":\"{\\\"oddNum\\\":\\\"YT880000000001\\\",\\\"type\\\":1}\"}}";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://message/" + Uri.encode(call));
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        NormalCreateTeamInfoActivity info = next(page, NormalCreateTeamInfoActivity.class);
        assertEquals("群成员(3)", ((TextView) info.findViewById(R.id.tv_member_count)).getText().toString());
        info.findViewById(R.id.btn_create).performClick();
        waitFor(() -> ImServer.get().findTeam("1000002") != null);
        assertEquals("YT880000000001", ImServer.get().findTeam("1000002").getName());
        assertEquals(3, ImServer.get().findTeam("1000002").getMemberCount());
    }
}
