package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.ui.activity.BindCustomerCodeActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

/**
 * Shows one modal dialog from a shared singleton, offering three actions. show closes any earlier
 * dialog through dismiss3, inflates the layout, makes the dialog non-cancelable and wires three
 * views. One opens BindCustomerCodeActivity. One opens CommonWebViewActivity with a URL assembled
 * from the application object's session values at click time. The third only closes the dialog.
 * Each handler closes the dialog held in the shared dialog field and then sets that field to null.
 */
public class CustomerActionDialog {

    public static final class ActionDialogHolder {
        public final static CustomerActionDialog instance = new CustomerActionDialog();

        public static CustomerActionDialog getInstance() {
            return instance;
        }
    }

    public static CustomerActionDialog getInstance() {
        return ActionDialogHolder.getInstance();
    }

    /**
     * Holds the dialog on screen. show replaces it, and dismiss3 and every click handler clear it.
     */
    public Dialog dialog = null;

    public void dismiss3(Activity activity) {
        // With a null or finishing activity nothing is dismissed, and the field keeps its value.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void show(Activity activity) {
        // Closing the previous dialog first keeps at most one action dialog open.
        dismiss3(activity);
        dialog = new Dialog(activity, 2131886308);
        View dialogView = LayoutInflater.from(activity).inflate(2131493069, null);
        dialog.setContentView(dialogView);
        // Only the three views below can close the dialog; the back key and outside touches
        // cannot.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView bindCodeView = (TextView) dialogView.findViewById(2131297948);
        TextView signView = (TextView) dialogView.findViewById(2131297941);
        TextView cancelView = (TextView) dialogView.findViewById(2131297960);

        bindCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen starts before the dialog closes. Nulling the field afterwards
                // leaves a later dismiss3 nothing to close.
                activity.startActivity(new Intent(activity, BindCustomerCodeActivity.class));
                dialog.cancel();
                dialog.dismiss();
                dialog = null;
            }
        });

        signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String groupId = "";
                // groupId stays empty when no organization is set, which yields "&groupId=" with
                // no value.
                if (CMApplication.getInstance().getOrganize() != null) {
                    groupId = CMApplication.getInstance().getOrganize().getGroupId();
                }
                // The URL is the org id value followed by a query string, in the form
                // base?token=T&userCode=U&groupId=G&phone=P. Every value is read when the view is
                // clicked.
                String loadUrl = CMApplication.getInstance().getOrgId() +
                        "?token=" + CMApplication.getInstance().getToken() +
                        "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() +
                        "&groupId=" + groupId +
                        "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();
                CommonWebViewActivity.start(activity, loadUrl);
                dialog.cancel();
                dialog.dismiss();
                dialog = null;
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; no screen is started.
                dialog.cancel();
                dialog.dismiss();
                dialog = null;
            }
        });
        dialog.show();

    }

}
