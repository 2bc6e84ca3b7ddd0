/*
 * Wires LoginActivity's views to its fields and sends their clicks to its onClick, then undoes all
 * of it on unbind. The constructor looks up each view in the source hierarchy by resource id and
 * stores it in a field of the activity. For ten clickable views it also keeps the raw View in this
 * binding and attaches a debouncing listener that calls target.onClick. unbind nulls the
 * activity's fields, then uses the views kept here to detach those listeners, so it must follow
 * construction and may run only once.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevan.widget.view.CountdownView;
import com.talnelin.nim.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; a null value marks this binding as
     * already spent.
     */
    public LoginActivity target;

    /**
     * Raw references to each clickable view, held apart from the activity's typed fields so the
     * listeners can still be removed after those fields are nulled; castView returns the same
     * object, so each of these and its typed field point to one view.
     */
    public View smsCodeView;

    public View privacyAgreementView;

    public View smsLoginCommitView;

    public View loginPrivacyAgreementView;

    public View accountLoginCommitView;

    public View loginTypeView;

    public View toRegisterView;

    public View loginForgetView;

    public View toRegisterIdCodeView;

    public View loginForgetIdCodeView;

    /**
     * Must run on the main thread with the layout already inflated into source. Any id absent from
     * the layout makes the Butter Knife lookup throw IllegalStateException naming the field in the
     * quoted description, so a layout change that drops or renames one of these ids fails here and
     * not later.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused scratch reference for every view that needs both a field and a click listener.
        View view;
        // findRequiredViewAsType finds the view by id and casts it to the given class; a view of
        // another type fails with an exception instead of being assigned.
        target.mLogoView = Utils.findRequiredViewAsType(source, R.id.logo_layout, "field 'mLogoView'", LinearLayout.class);
        target.mBodyLayout = Utils.findRequiredViewAsType(source, R.id.llBodyView, "field 'mBodyLayout'", LinearLayout.class);
        target.mIdCodeLoginView = Utils.findRequiredViewAsType(source, R.id.id_code_login_view, "field 'mIdCodeLoginView'", LinearLayout.class);
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneView'", AppCompatEditText.class);
        target.mImageCodeRootView = Utils.findRequiredViewAsType(source, R.id.image_code_view, "field 'mImageCodeRootView'", LinearLayout.class);
        target.mLoginImageCode = Utils.findRequiredViewAsType(source, R.id.login_image_code, "field 'mLoginImageCode'", AppCompatEditText.class);
        target.mImageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'mImageCode'", AppCompatImageView.class);
        // The divider is bound as a plain View, so any widget type at this id is accepted.
        target.mDivider = Utils.findRequiredView(source, R.id.line, "field 'mDivider'");
        target.mAccountImageCodeRootView = Utils.findRequiredViewAsType(source, R.id.account_image_code_view, "field 'mAccountImageCodeRootView'", LinearLayout.class);
        target.mAccountLoginImageCode = Utils.findRequiredViewAsType(source, R.id.account_login_image_code, "field 'mAccountLoginImageCode'", AppCompatEditText.class);
        target.mAccountImageCode = Utils.findRequiredViewAsType(source, R.id.account_image_code, "field 'mAccountImageCode'", AppCompatImageView.class);
        target.mAccountDivider = Utils.findRequiredView(source, R.id.account_line, "field 'mAccountDivider'");
        target.mSmsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'mSmsCode'", AppCompatEditText.class);
        // Clickable views are fetched untyped first because one object serves as both the typed
        // field and the raw View that holds the listener; the description names the field and the
        // method so an error message covers both bindings.
        view = Utils.findRequiredView(source, R.id.sms_countdown, "field 'mGetSmsCdoe' and method 'onClick'");
        target.mGetSmsCdoe = Utils.castView(view, R.id.sms_countdown, "field 'mGetSmsCdoe'", CountdownView.class);
        // Kept so unbind can detach the listener after target.mGetSmsCdoe has been nulled.
        smsCodeView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous accepted click
        // has been re-enabled by a post to the main thread, so a double tap reaches onClick once;
        // target is the final constructor parameter, so this listener holds the activity until it
        // is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All ten listeners call the same target.onClick with the clicked view, so that
                // method gets the countdown, the privacy texts, both submit buttons and the
                // register and forget links alike, with only the view to tell them apart.
                target.onClick(view);
            }
        });
        target.mPrivacyAgreementRootView = Utils.findRequiredViewAsType(source, R.id.privacy_agreement_view, "field 'mPrivacyAgreementRootView'", LinearLayout.class);
        target.compatCheckBox = Utils.findRequiredViewAsType(source, R.id.compat_checkbox, "field 'compatCheckBox'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement' and method 'onClick'");
        target.tv_privacy_agreement = Utils.castView(view, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement'", AppCompatTextView.class);
        privacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Bound as a field only, unlike tv_privacy_agreement; this binding attaches no handler to
        // it.
        target.tv_privacy_agreement1 = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement1, "field 'tv_privacy_agreement1'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.sms_login_commit, "field 'mSmsLoginCommit' and method 'onClick'");
        target.mSmsLoginCommit = Utils.castView(view, R.id.sms_login_commit, "field 'mSmsLoginCommit'", AppCompatButton.class);
        smsLoginCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mAccountLoginView = Utils.findRequiredViewAsType(source, R.id.account_login_view, "field 'mAccountLoginView'", LinearLayout.class);
        target.mLoginPrivacyAgreementRootView = Utils.findRequiredViewAsType(source, R.id.login_privacy_agreement_view, "field 'mLoginPrivacyAgreementRootView'", LinearLayout.class);
        // The account form's privacy text and checkbox use their own ids and fields, separate from
        // the SMS form's pair above.
        view = Utils.findRequiredView(source, R.id.tv_login_privacy_agreement, "field 'tv_login_privacy_agreement' and method 'onClick'");
        target.tv_login_privacy_agreement = Utils.castView(view, R.id.tv_login_privacy_agreement, "field 'tv_login_privacy_agreement'", AppCompatTextView.class);
        loginPrivacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.compatLoginCheckBox = Utils.findRequiredViewAsType(source, R.id.compat_login_checkbox, "field 'compatLoginCheckBox'", AppCompatCheckBox.class);
        target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountView'", AppCompatEditText.class);
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.account_login_commit, "field 'mAccountLoginCommit' and method 'onClick'");
        target.mAccountLoginCommit = Utils.castView(view, R.id.account_login_commit, "field 'mAccountLoginCommit'", AppCompatButton.class);
        accountLoginCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'mLoginType' and method 'onClick'");
        target.mLoginType = Utils.castView(view, R.id.tv_login_type, "field 'mLoginType'", AppCompatTextView.class);
        loginTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_to_register, "field 'mToRegister' and method 'onClick'");
        target.mToRegister = Utils.castView(view, R.id.tv_login_to_register, "field 'mToRegister'", AppCompatTextView.class);
        toRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget, "field 'tvLoginForget' and method 'onClick'");
        target.tvLoginForget = Utils.castView(view, R.id.login_forget, "field 'tvLoginForget'", AppCompatTextView.class);
        loginForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The id-code form has its own register and forget links, bound to distinct ids from the
        // ones above, each with its own kept View and listener.
        view = Utils.findRequiredView(source, R.id.tv_id_code_login_to_register, "field 'mToRegisterIdCode' and method 'onClick'");
        target.mToRegisterIdCode = Utils.castView(view, R.id.tv_id_code_login_to_register, "field 'mToRegisterIdCode'", AppCompatTextView.class);
        toRegisterIdCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget_id_code, "field 'tvLoginForgetIdCode' and method 'onClick'");
        target.tvLoginForgetIdCode = Utils.castView(view, R.id.login_forget_id_code, "field 'tvLoginForgetIdCode'", AppCompatTextView.class);
        loginForgetIdCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Last lookup; it throws like the others if blank_view is absent, and it is bound as a
        // plain View with no listener.
        target.mBlankView = Utils.findRequiredView(source, R.id.blank_view, "field 'mBlankView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        LoginActivity target = this.target;
        if(target != null) {
            // Nulled before anything else, so a second call finds null and throws instead of
            // clearing again.
            this.target = null;
            // Dropping the activity's view references lets the views be released even while the
            // activity object is still referenced.
            target.mLogoView = null;
            target.mBodyLayout = null;
            target.mIdCodeLoginView = null;
            target.mPhoneView = null;
            target.mImageCodeRootView = null;
            target.mLoginImageCode = null;
            target.mImageCode = null;
            target.mDivider = null;
            target.mAccountImageCodeRootView = null;
            target.mAccountLoginImageCode = null;
            target.mAccountImageCode = null;
            target.mAccountDivider = null;
            target.mSmsCode = null;
            target.mGetSmsCdoe = null;
            target.mPrivacyAgreementRootView = null;
            target.compatCheckBox = null;
            target.tv_privacy_agreement = null;
            target.tv_privacy_agreement1 = null;
            target.mSmsLoginCommit = null;
            target.mAccountLoginView = null;
            target.mLoginPrivacyAgreementRootView = null;
            target.tv_login_privacy_agreement = null;
            target.compatLoginCheckBox = null;
            target.mAccountView = null;
            target.mPasswordView = null;
            target.mAccountLoginCommit = null;
            target.mLoginType = null;
            target.mToRegister = null;
            target.tvLoginForget = null;
            target.mToRegisterIdCode = null;
            target.tvLoginForgetIdCode = null;
            target.mBlankView = null;
            // Listeners are removed through the views kept here, since the activity's matching
            // fields were nulled above; removing them also drops each listener's hold on the
            // activity.
            this.smsCodeView.setOnClickListener(null);
            this.smsCodeView = null;
            this.privacyAgreementView.setOnClickListener(null);
            this.privacyAgreementView = null;
            this.smsLoginCommitView.setOnClickListener(null);
            this.smsLoginCommitView = null;
            this.loginPrivacyAgreementView.setOnClickListener(null);
            this.loginPrivacyAgreementView = null;
            this.accountLoginCommitView.setOnClickListener(null);
            this.accountLoginCommitView = null;
            this.loginTypeView.setOnClickListener(null);
            this.loginTypeView = null;
            this.toRegisterView.setOnClickListener(null);
            this.toRegisterView = null;
            this.loginForgetView.setOnClickListener(null);
            this.loginForgetView = null;
            this.toRegisterIdCodeView.setOnClickListener(null);
            this.toRegisterIdCodeView = null;
            this.loginForgetIdCodeView.setOnClickListener(null);
            this.loginForgetIdCodeView = null;
        } else {
            // Reached on any call after the first, or on a binding whose target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
