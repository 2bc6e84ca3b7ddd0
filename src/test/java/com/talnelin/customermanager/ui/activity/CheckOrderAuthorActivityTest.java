/*
 * Tests the screen a chat opens to check whether a waybill may be viewed. It is started exactly as
 * a web screen's checkTrackingNumber starts it. It asks the backend about the current organize's
 * order-menu permission, then either opens the order page or only shows a toast. Either way it
 * finishes itself. The check helper hides the start-and-wait, so each test only sets up the
 * organize or the session and reads what the finished screen started.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.OrgznizeList;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order check a chat starts: the menu permission decides between the order page and a refusal. */
public class CheckOrderAuthorActivityTest extends AppTestBase {

    /** Started as CommonActivity.checkTrackingNumber starts it; waits until it has finished. */
    private CheckOrderAuthorActivity check(String waybillNo) {
        // A throwaway host screen supplies checkTrackingNumber, and its recorded outgoing intent
        // becomes the screen under test.
        TestWebViewActivity screen = Robolectric.buildActivity(TestWebViewActivity.class).setup().get();
        screen.checkTrackingNumber(waybillNo);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        CheckOrderAuthorActivity activity = Robolectric.buildActivity(CheckOrderAuthorActivity.class, intent).setup().get();
        // The permission query completes asynchronously and the screen always finishes afterwards,
        // so waiting for finishing waits for the whole decision.
        waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void withTheOrderMenuTheOrderPageOpens() {
        UserInfo user = signIn(BOSS, PASSWORD);
        // The order-page address is read from the value stored with setDeviceToken; the screen
        // appends the waybill, a fixed flag, token, user code and group id.
        CMApplication.getInstance().setDeviceToken("http://api.example/h5-web/createOrder/chat");
        Intent page = shadowOf(check("YT8800000000001")).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.example/h5-web/createOrder/chat?waybillNo=YT8800000000001&flag=fromByYuanDing&token=" + user.getToken()
                + "&userCode=U1001&groupId=G2001", page.getStringExtra("url"));
    }

    @Test
    public void withoutTheMenuOrWithoutAnAnswerItOnlyTellsWhy() {
        UserInfo user = signIn(BOSS, PASSWORD);
        // Making G2002 the current organize leaves the user without the order menu, so the screen
        // starts nothing and explains the refusal in a toast.
        CMApplication.getInstance().setOrganize(new Gson().fromJson("{\"groupId\":\"G2002\"}", OrgznizeList.Organize.class));
        assertNull(shadowOf(check("YT8800000000001")).getNextStartedActivity());
        assertEquals("您暂无查单权限", ShadowToast.getTextOfLatestToast());

        // With the token expired the backend refuses the query, so besides the login screen the
        // user sees the generic network-error toast and the check still ends.
        backend.state().expireToken(user.getToken());
        CheckOrderAuthorActivity refused = check("YT8800000000001");
        // The expired session ends: the screen's needLogin subscriber goes back to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }
}
