/*
 * Crash screen fed by CustomActivityOnCrash's intent extras. It reads the library's config from
 * the launching intent and lets the user restart the app. It can also show the full error details
 * in a dialog whose neutral button copies them to the clipboard.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.nim.R;

/**
 * Activity to show Crash information.
 */
public final class CrashActivity extends CommonActivity {

  /**
   * Needed by restartApplication; when the intent carries no crash config it is null and initData
   * finishes the screen.
   */
  public CaocConfig crashInfo;

  public static void copyDetailsToClipboard(CrashActivity activity) {
    activity.copyToClipboard();
  }

  @Override
  public void initData() {
    crashInfo = CustomActivityOnCrash.getConfigFromIntent(getIntent());
    if (crashInfo == null) finish();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_crash;
  }
  @Override
  public void initView() {

  }

  @OnClick ({ R.id.btn_export, R.id.btn_details}) public void onClick(final View v) {
    switch (v.getId()) {
      case R.id.btn_export:
        // btn_export calls restartApplication with the stored config.
        CustomActivityOnCrash.restartApplication(this, crashInfo);
        break;
      case R.id.btn_details:
        // The dialog's message view is looked up after show() so its text can be shrunk to 12sp to
        // fit long stack traces; the lookup may return null, hence the check.
        View dialogView = new AlertDialog.Builder(this).setTitle(R.string.cat_details_title)
            .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()))
            .setPositiveButton(R.string.cat_close, null)
            .setNeutralButton(R.string.cat_copy_to_clipboard, new DialogInterface.OnClickListener() {
              @Override public void onClick(final DialogInterface dialog, final int which) {
                copyDetailsToClipboard(CrashActivity.this);
              }
            })
            .show()
            .findViewById(android.R.id.message);
        if (dialogView != null) {
          ((TextView) dialogView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Reads the error details from the intent again on each copy and stores them as plain text under
   * a label taken from resources; the local crashInfo string hides the config field of the same
   * name.
   */
  public final void copyToClipboard() {
    final String crashInfo = CustomActivityOnCrash.getAllErrorDetailsFromIntent(CrashActivity.this, getIntent());
    final ClipboardManager clipboard = ContextCompat.getSystemService(this, ClipboardManager.class);
    clipboard.setPrimaryClip(
        ClipData.newPlainText(getString(R.string.cat_string_msg_copy_to_clipboard_label), crashInfo));
  }
}
