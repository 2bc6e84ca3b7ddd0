package app.util.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.bill.core.BillUtil;
import lib.common.android.util.PhoneUtils;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void phoneNumbersTokensAndWaybills() {
        assertEquals("02112345678", StringUtils.extractNumber("电话: 021-1234 5678"));
        assertFalse(StringUtils.isValidToken("  "));
        assertTrue(StringUtils.isValidToken("abc"));
        assertFalse(StringUtils.isNotEmpty(null));
        assertEquals("02112345678", PhoneUtils.formatPhoneNumber("(021) 1234-5678"));
        assertTrue(PhoneUtils.isPhoneNumber("138 0013 8000"));
        assertFalse(PhoneUtils.isPhoneNumber("12ab"));
        assertTrue(BillUtil.isBill("YT1234567890123"));
        assertTrue(BillUtil.isBill("812345678901234567"));
        assertFalse(BillUtil.isBill("YT12345"));
    }
}
