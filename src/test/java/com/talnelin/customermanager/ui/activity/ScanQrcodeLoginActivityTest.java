/*
 * Checks the scanned-code login screen with the code passed under "1000". A code of another system
 * shows a refusal, its button only closes the screen, and no web login is written. A steward login
 * code turns the button into a confirm that records a web login marked with the whole scanned
 * string.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Confirming a web login from a scanned code, as HomeFragment opens it with the code under "1000". */
public class ScanQrcodeLoginActivityTest extends AppTestBase {

    private static ScanQrcodeLoginActivity scanned(String code) {
        return start(new Intent(context(), ScanQrcodeLoginActivity.class).putExtra("1000", code));
    }

    @Test
    public void aStewardCodeIsConfirmedAndAnotherCodeOnlyGoesBack() {
        signIn(BOSS, PASSWORD);
        ScanQrcodeLoginActivity other = scanned("https://example.com/x");
        assertEquals("该二维码非客户管家系统，请更换", other.mNote.getText().toString());
        click(other, R.id.btn);
        assertTrue(other.isFinishing());
        // U1001 is the boss's user id, so no web login was written for the foreign code.
        assertNull(backend.state().record("webLogins", "userId", "U1001"));

        ScanQrcodeLoginActivity confirm = scanned("Steward_Authorized_Login#W42");
        assertEquals("确认登录", confirm.mBtn.getText().toString());
        click(confirm, R.id.btn);
        // The confirm finishes only after the backend answers, hence the wait rather than a direct
        // check.
        waitFor(confirm::isFinishing);
        assertNotNull(backend.state().record("webLogins", "mark", "Steward_Authorized_Login#W42"));
    }
}
