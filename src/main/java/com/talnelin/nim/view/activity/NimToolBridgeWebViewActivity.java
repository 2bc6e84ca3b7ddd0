/*
 * Hosts NimToolWebViewBridgeFragment. The static starters pack the tool item, the waybill number,
 * the consult type and an optional ProblemAttachment into intent extras. onCreate reads those
 * extras back, builds the fragment and commits it synchronously. The back key goes to the fragment
 * first, and the activity handles it only if the fragment does not.
 */
package com.talnelin.nim.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.netease.nim.uikit.business.session.extension.attachment.ProblemAttachment;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.NimToolItem;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.view.fragment.NimToolWebViewBridgeFragment;

/**
 * 工具页面的宿主：装载 NimToolWebViewBridgeFragment（带 JS 桥的 H5 工具页）。
 */
public class NimToolBridgeWebViewActivity extends BaseNimActivity {
    private static final String EXTRA_TOOL_ITEM = "toolItem";
    private static final String EXTRA_WAYBILL = "waybillNo";
    private static final String EXTRA_CONSULT_TYPE = "consultType";
    private static final String EXTRA_PROBLEM = "problemAttachment";

    private NimToolWebViewBridgeFragment fragment;

    /**
     * A plain launch with no result; this is the only path that carries a ProblemAttachment.
     */
    public static void startToolBridgeWebViewActivity(Activity activity, NimToolItem toolItem, String waybillNo, String consultType, ProblemAttachment problemAttachment) {
        activity.startActivity(intent(activity, toolItem, waybillNo, consultType).putExtra(EXTRA_PROBLEM, problemAttachment));
    }

    /**
     * A launch for a result that carries no attachment, so the fragment receives null for it.
     */
    public static void startToolBridgeWebViewActivity(Activity activity, NimToolItem toolItem, String waybillNo, String consultType, int requestCode) {
        activity.startActivityForResult(intent(activity, toolItem, waybillNo, consultType), requestCode);
    }

    /**
     * onCreate reads the tool item and the attachment back with getSerializableExtra, so both must
     * travel as Serializable objects.
     */
    private static Intent intent(Activity activity, NimToolItem toolItem, String waybillNo, String consultType) {
        return new Intent(activity, NimToolBridgeWebViewActivity.class).putExtra(EXTRA_TOOL_ITEM, toolItem)
                .putExtra(EXTRA_WAYBILL, waybillNo).putExtra(EXTRA_CONSULT_TYPE, consultType);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_nim_tool_bridge_web_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fragment = NimToolWebViewBridgeFragment.newInstance((NimToolItem) intent.getSerializableExtra(EXTRA_TOOL_ITEM),
                intent.getStringExtra(EXTRA_WAYBILL), intent.getStringExtra(EXTRA_CONSULT_TYPE), null, null,
                (ProblemAttachment) intent.getSerializableExtra(EXTRA_PROBLEM));
        // commitNow attaches the fragment before onCreate returns, so getFragment and onKeyDown
        // find it in place right away.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_tool_container, fragment).commitNow();
    }

    public NimToolWebViewBridgeFragment getFragment() {
        return fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true to consume the back key when the fragment reports that it handled it;
        // otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null && fragment.onBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
