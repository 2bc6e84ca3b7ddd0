/*
 * Drives the app's confirm, input and toast dialogs inside a Robolectric activity, recording each
 * callback as a string in the heard list. Each test shows a dialog, idles the main looper so the
 * display work runs, then works the views the dialog exposes. It finally compares heard, or the
 * view state, with what the dialog should have produced.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldevan.base.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private AppCompatActivity activity;
    /**
     * JUnit builds a fresh test instance per test, so heard starts empty each time and its entries
     * follow the order in which callbacks fired.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    @Test
    public void confirmDialogShowsAndCallsBack() {
        // The message holds bold markup that must not appear in the shown text, and with an empty
        // cancel text the test expects the divider line to be hidden.
        ConfirmDialog dialog = new ConfirmDialog(activity).setTitle("提示").setMessage("<b>删除</b>员工?")
                .setCancelText("").setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog d) {
                        heard.add("confirm " + d.isShowing());
                    }

                    @Override
                    public void onCancel(BaseDialog d) {
                        heard.add("cancel");
                    }
                });
        BaseDialog shown = dialog.show();
        ShadowLooper.idleMainLooper();
        assertTrue(shown.isShowing());
        assertEquals("删除员工?", dialog.messageView.getText().toString());
        assertEquals(View.GONE, dialog.messageLine.getVisibility());
        dialog.confirmButton.performClick();
        // The recorded false shows the dialog is already closed by the time onConfirm runs.
        assertEquals("[confirm false]", heard.toString());
    }

    @Test
    public void inputDialogsStripSpacesAndKeepTheLimit() {
        InputDialog input = new InputDialog(activity).setCallback(new InputCallback() {
            @Override
            public void onInput(BaseDialog d, String text) {
                heard.add("org " + text);
            }

            @Override
            public void onCancel(BaseDialog d) {
                heard.add("cancel");
            }
        });
        input.show();
        ShadowLooper.idleMainLooper();
        // The spaces inside the typed name are expected to be gone by the time the callback runs,
        // giving 新组织.
        input.inputView.setText("新 组 织");
        input.confirmButton.performClick();

        TitledInputDialog titled = new TitledInputDialog(activity).setTitle("打印机备注").setLabel("备注")
                .setInputText("一二三四五六七八九十一二").setCallback(new LimitedInputCallback() {
                    @Override
                    public void onInput(BaseDialog d, String text) {
                        heard.add("remark " + text);
                    }

                    @Override
                    public void onCancel(BaseDialog d) {
                        heard.add("cancel");
                    }
                });
        titled.show();
        ShadowLooper.idleMainLooper();
        assertEquals("备注", titled.helperView.getText().toString());
        titled.confirmButton.performClick();
        // 20 bytes hold ten CJK characters: the last two were cut.
        assertEquals("[org 新组织, remark 一二三四五六七八九十]", heard.toString());
        // Confirming with valid text closes the titled dialog as well.
        assertFalse(titled.getDialog().isShowing());
    }

    @Test
    public void toastDialogClosesItselfAfterTwoSeconds() {
        ToastDialog toast = new ToastDialog(activity).setMessage("裁剪失败");
        BaseDialog shown = toast.show();
        ShadowLooper.idleMainLooper();
        assertTrue(shown.isShowing());
        // The message view is looked up with a fixed numeric id rather than through a field.
        assertEquals("裁剪失败", ((TextView) shown.findViewById(2131298259)).getText().toString());
        // Advancing 2100 ms moves past the two-second close, so the delayed dismissal runs.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(shown.isShowing());
    }
}
