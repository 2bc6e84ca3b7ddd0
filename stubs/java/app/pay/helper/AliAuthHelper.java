// Stand-in for the Alipay certificate authorisation (a sign-in service that needs the Alipay app on a
// phone): it answers not authorised unless a test's own call set it authorised.
package app.pay.helper;

import android.app.Activity;

public class AliAuthHelper {
    private static boolean authorised;

    public interface AliAuthListener {
        void onAuthError(int errorCode, String message);

        void onAuthSuccess();
    }

    private AliAuthHelper() {
    }

    public static AliAuthHelper getInstance(Activity activity) {
        return new AliAuthHelper();
    }

    /** For tests only: the next authorisations succeed (true) or fail (false). */
    public static void setAuthorised(boolean authorised) {
        AliAuthHelper.authorised = authorised;
    }

    public void authenticate(String agreementUrl, AliAuthListener listener) {
        if (authorised && agreementUrl != null && !agreementUrl.isEmpty()) {
            listener.onAuthSuccess();
        } else {
            listener.onAuthError(-1, "not authorised");
        }
    }
}
