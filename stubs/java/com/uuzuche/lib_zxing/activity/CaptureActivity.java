// Stand-in for the scan screen of the zxing capture library (com.uuzuche.lib_zxing, not served by
// a registry). A camera is a device and is not rebuilt: the screen returns the text a test has
// set with setNextScan, as the callers read it (result_type 1, result_string, scan_type), and
// otherwise shows that there is no camera and returns nothing.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    /** scan_type of a QR code, and of a bar code (a tracking number). */
    public static final int SCAN_QR_CODE = 0, SCAN_BAR_CODE = 1;

    private static String nextText;
    private static int nextType;

    /** What the next scan reads; null: nothing to read. */
    public static void setNextScan(String text, int scanType) {
        nextText = text;
        nextType = scanType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextText != null) {
            Bundle result = new Bundle();
            result.putInt("result_type", 1);
            result.putString("result_string", nextText);
            result.putInt("scan_type", nextType);
            nextText = null;
            setResult(RESULT_OK, new Intent().putExtras(result));
            finish();
            return;
        }
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("没有可用的摄像头");
        setContentView(message);
    }
}
