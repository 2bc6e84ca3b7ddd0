package com.talnelin.nim.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nimlib.server.ImServer;
import com.talnelin.customermanager.ui.BridgePage;
import com.talnelin.customermanager.ui.activity.LaunchActivity;
import com.talnelin.nim.ImScreenTestBase;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.NimToolItem;
import com.talnelin.nim.im.main.activity.NormalCreateTeamInfoActivity;
import com.talnelin.nim.util.NimSPUtil;
import com.talnelin.nim.view.fragment.NimToolWebViewBridgeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The tool page: its script's bridge and JS-interface calls reach the app. */
public class NimToolBridgeWebViewActivityTest extends ImScreenTestBase {

    private static NimToolBridgeWebViewActivity openPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NimToolItem item = new NimToolItem();
        // This is the URL that, once its page starts, makes getToken return the user's token.
        item.setItemHtmlPushUrl(NimNetWorkUtil.getNIM_H5_IP() + "searchGoodsByCode");
        NimToolBridgeWebViewActivity.startToolBridgeWebViewActivity(host, item, null, null, null);
        return next(host, NimToolBridgeWebViewActivity.class);
    }

    @Test
    public void aWaybillsGroupChatAsksTheBackendForItsPeopleAndMakesTheTeam() {
        NimToolBridgeWebViewActivity page = openPage();
        BridgeWebView web = page.findViewById(R.id.wv_content);
        String call = "{\"handlerName\":\"pushVCName\",\"data\":{\"name\":\"groupChat\",\"param\":\"{\\\"oddNum\\\":\\\"YT8800000000001\\\",\\\"type\\\":1}\"}}";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://message/" + Uri.encode(call));
        // The team-info screen does not open at once, so the test waits until the page has started
        // an activity before taking it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        NormalCreateTeamInfoActivity info = next(page, NormalCreateTeamInfoActivity.class);
        // After create, team 1000002 is named after the waybill and holds the same 3 members the
        // screen showed.
        assertEquals("群成员(3)", ((TextView) info.findViewById(R.id.tv_member_count)).getText().toString());
        info.findViewById(R.id.btn_create).performClick();
        waitFor(() -> ImServer.get().findTeam("1000002") != null);
        assertEquals("YT8800000000001", ImServer.get().findTeam("1000002").getName());
        assertEquals(3, ImServer.get().findTeam("1000002").getMemberCount());
    }

    /**
     * The page's token call: a signed-in token authorises the tool calls, a blank one sends the user
     * to sign in again. A number the page hands over reaches the dialer as digits only.
     */
    @Test
    public void thePageGetsTheTokenOrSendsToSignInAndDialsAHandedNumber() {
        NimToolBridgeWebViewActivity page = openPage();
        BridgeWebView web = page.findViewById(R.id.wv_content);
        NimToolWebViewBridgeFragment.JavaScriptinterface js = (NimToolWebViewBridgeFragment.JavaScriptinterface) shadowOf(web).getJavascriptInterface("app");
        // A page of another site that the tool page links to gets no token.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://shop.example/list", null);
        assertEquals("", js.getToken());
        shadowOf(web).getWebViewClient().onPageStarted(web, NimNetWorkUtil.getNIM_H5_IP() + "searchGoodsByCode", null);
        // The tool's own URL makes getToken return the signed-in token and copies it into
        // NimNetWorkUtil.authorization. No activity starts here, so the sign-in screen checked
        // below comes only from the blank token.
        assertEquals(user.getToken(), js.getToken());
        assertEquals(user.getToken(), NimNetWorkUtil.authorization);
        assertNull(shadowOf(page).getNextStartedActivity());
        // Blanking the saved token makes getToken return empty and start LaunchActivity.
        NimSPUtil.setParam("token", "");
        assertEquals("", js.getToken());
        assertEquals(LaunchActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The number is sent with a label, spaces and a dash; after tapping 拨打 only digits remain,
        // so 电话: 021-5000 0001 becomes tel:02150000001.
        new BridgePage(web).send("getPhoneNumber", "电话: 021-5000 0001");
        BridgePage.tapInDialog("拨打");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02150000001", dial.getDataString());
    }
}
