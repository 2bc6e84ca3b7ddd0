/*
 * Covers adding a platform shop and the app link that returns from platform authorisation. The
 * picker starts the authorisation steps for the platform chosen, and the steps open the platform's
 * web page. Ending the steps returns RESULT_OK to the picker, and the picker then closes. The
 * return link resolves to the success screen, which shows success or failure from the link's code.
 * The list of added shops opens a shop's orders and the platform picker.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.BusinessShop;
import com.talnelin.customermanager.ui.activity.printv2.PrintOrderActivityV2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlatformShopAndPayReturnTest extends ScreenTestBase {

    @Test
    public void aPlatformPickedOpensItsAuthorisationStepsAndTheirEndClosesThePicker() {
        signIn(BOSS, PASSWORD);
        SelectAddPlatformShopActivity picker = start(SelectAddPlatformShopActivity.class, intent(SelectAddPlatformShopActivity.class));
        // Row 1 of the picker is Taobao; the shop extra carries it to the steps screen.
        tapRow(picker.mRvSelectShopList, 1);
        Intent toSteps = started(picker, AddPlatformShopStepActivity.class);
        assertEquals("淘宝", ((BusinessShop) toSteps.getSerializableExtra("shop")).getPaltformName());

        AddPlatformShopStepActivity steps = start(AddPlatformShopStepActivity.class, toSteps);
        assertEquals("使用淘宝店铺账号登录，完成授权", steps.mTvSecond.getText().toString());
        click(steps.mTvFirst);
        // The first step opens the authorisation page outside the app through an ACTION_VIEW
        // intent for the platform TB.
        Intent authPage = shadowOf(steps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, authPage.getAction());
        assertEquals("http://api.example/h5-web/mall/auth?platform=TB", authPage.getDataString());
        click(steps.mTvThird);
        assertEquals(Activity.RESULT_OK, shadowOf(steps).getResultCode());
        // The picker finishes on RESULT_OK even when no data intent comes back.
        shadowOf(picker).receiveResult(toSteps, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theAuthorisationReturnLinkShowsItsOutcome() {
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("customermanager://authorization?code=10000"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0);
        assertEquals(SuccessOrderActivity.class.getName(), target.activityInfo.name);
        back.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        assertEquals("完成授权", start(SuccessOrderActivity.class, back).tvContent.getText().toString());

        // Code 10000 shows success; code 40004 shows failure and turns the button into the way
        // back to recharge.
        Intent refused = new Intent(Intent.ACTION_VIEW, Uri.parse("customermanager://authorization?code=40004"))
                .setClass(RuntimeEnvironment.getApplication(), SuccessOrderActivity.class);
        SuccessOrderActivity failed = start(SuccessOrderActivity.class, refused);
        assertEquals("授权失败", failed.tvContent.getText().toString());
        assertEquals("返回充值页面", failed.btnBack.getText().toString());
    }

    @Test
    public void theAddedShopsListOpensTheirOrdersAndThePlatformPicker() {
        signIn(BOSS, PASSWORD);
        AddPlatformShopActivity shops = start(AddPlatformShopActivity.class, intent(AddPlatformShopActivity.class));
        View shop = row(shops.mRvAddShopList, 0);
        assertEquals("示例商贸淘宝店", ((TextView) shop.findViewById(R.id.tv_mall_name)).getText().toString());
        click(shop);
        // The -1 default would show that no selectTab was sent; opening a shop asks for tab 0.
        assertEquals(0, started(shops, PrintOrderActivityV2.class).getIntExtra("selectTab", -1));
        click(shops.findViewById(R.id.btn_shop_list));
        started(shops, SelectAddPlatformShopActivity.class);
    }
}
