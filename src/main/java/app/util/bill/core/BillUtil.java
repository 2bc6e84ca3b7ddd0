/*
 * Tells whether a text is exactly one waybill number.
 */
package app.util.bill.core;

import java.util.regex.Pattern;

/**
 * 运单号判断: the waybill-number forms that the chat texts link.
 */
public class BillUtil {

    public static final Pattern BILL = Pattern.compile(
            "[6-9][0-9]{17}|(G|g)8[0-9]{16}|[Dd]{2}[8-9][0-9]{15}|(M|m)[0-9]{14}|(Y|y)(T|t)[0-9a-zA-Z]{13}|(Y|y)[0-9]{12}");

    public static boolean isBill(String text) {
        // Surrounding white space is trimmed, then the whole text must fit one alternative, so a
        // number inside a longer sentence is false.
        return text != null && BILL.matcher(text.trim()).matches();
    }
}
