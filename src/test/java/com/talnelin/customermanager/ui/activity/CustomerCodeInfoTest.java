/*
 * Checks unbinding from the customer-code list. A stored default print code exists before the
 * screen starts. The last code is deleted through its row's delete button and a confirm dialog.
 * The test then checks the toast, the emptied list and the cleared preference, and finally that
 * the bind button leads to the binding screen.
 */
package com.talnelin.customermanager.ui.activity;

import com.talnelin.customermanager.R;

import app.util2.PrefsStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class CustomerCodeInfoTest extends ScreenTestBase {

    @Test
    public void unbindingTheLastCodeEmptiesTheListAndTheDefaultPrintCode() {
        signIn(BOSS, PASSWORD);
        // The default print code is stored as JSON naming K10001, so removing that code must also
        // clear the stored value.
        PrefsStore.getInstance().putString("print_default_kcode", "{\"kcode\":\"K10001\",\"defaultFlag\":\"Y\"}");
        CustomerCodeInfoActivity screen = start(CustomerCodeInfoActivity.class, intent(CustomerCodeInfoActivity.class));
        click(row(screen.mCustomerCodeInfoView, 0).findViewById(R.id.tv_delete));
        confirmLatestDialog();
        // The toast and the list refresh arrive asynchronously and are awaited separately.
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> screen.customerCodeAdapter.getItemCount() == 0);
        // After the last code goes, the stored default print code is an empty string.
        assertEquals("", PrefsStore.getInstance().getString2("print_default_kcode"));

        click(screen.findViewById(R.id.bind_button));
        started(screen, BindCustomerCodeActivity.class);
    }
}
