/*
 * Dialog that inflates a given layout and routes clicks on every id in buttonIds to one handler,
 * which passes the clicked view to OnButtonClickListener. It can also find an input EditText and a
 * message TextView. The constructor only stores settings and views are looked up in onCreate, so
 * getInputText returns an empty string until the dialog has been created. gravity, animStyle and
 * cancelOnTouchOutside are read only in onCreate, while consumeBackKey is checked on every key
 * press.
 */
package app.ui.dialog.sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnelin.nim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: ButtonDialog
 * Description: 带布局的dialog,点击事件通过回调函数返回
 *
 */

public class ButtonDialog extends Dialog implements android.view.View.OnClickListener {

    public Context context;
    public Display display;

    public int[] buttonIds = new int[0];
    public int inputViewId;
    public OnButtonClickListener listener;
    public int layoutRes;
    public String message;
    public EditText inputView;
    /**
     * 0 selects BottomAnimation in onCreate.
     */
    public int animStyle = 0;
    public boolean dismissOnClick = true;
    public boolean cancelOnTouchOutside = true;
    public boolean consumeBackKey = false;
    /**
     * 0 is Gravity.NO_GRAVITY, which onCreate turns into CENTER.
     */
    public int gravity = 0;
    public int messageViewId ;
    public TextView messageView;

    public List<View> buttons = new ArrayList<>();

    /*
     * layoutRes:资源文件
     * ids:item里面子控件的id（int[]）
     * listener:click回调
     * inputViewId:input id
     */
    public ButtonDialog(Context context, int layoutRes, int[] ids,int inputViewId ,int messageViewId,String message, OnButtonClickListener listener, boolean dismissOnClick) {
        // An id of 0 for inputViewId or messageViewId means that view is not looked up.
        super(context,R.style.AlertDialogStyle);

        this.context = context;
        this.layoutRes = layoutRes;
        buttonIds = ids;
        this.listener = listener;
        this.inputViewId = inputViewId;
        this.dismissOnClick = dismissOnClick;
        this.message = message;
        this.messageViewId = messageViewId;
    }

    public String getInputText() {
        if (inputView != null) {
            return inputView.getText().toString();
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        // Dismisses before notifying when dismissOnClick is set; the listener can still call
        // getInputText because inputView stays assigned.
        if (dismissOnClick) {
            dismiss();
        }
        listener.onButtonClick(ButtonDialog.this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layoutRes);
        setCanceledOnTouchOutside(cancelOnTouchOutside);

        // 遍历ids，绑定事件
        for (int id : buttonIds) {
            // Every id must exist in the layout, since the view is used without a null check.
            View view = findViewById(id);
            view.setOnClickListener(this);
            buttons.add(view);
        }
        if (inputViewId != 0) {
            inputView = (EditText)findViewById(inputViewId);
        }
        if(messageViewId != 0){
            messageView = (TextView) findViewById(messageViewId);
        }
        // A null or empty message leaves the layout's own text in place.
        if(messageView != null && !TextUtils.isEmpty(message)){
            messageView.setText(message);
        }

        // 设置显示的window
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Window window = getWindow();
        Point point = new Point();
        // Without a WindowManager the point stays at 0,0.
        if (wm != null) {
            display = wm.getDefaultDisplay();
            display.getSize(point);
        }
        if (window != null) {
            if(gravity == Gravity.NO_GRAVITY){
                window.setGravity(Gravity.CENTER);
            }else{
                window.setGravity(gravity);
            }
            if (animStyle == 0) {
                window.setWindowAnimations(R.style.BottomAnimation);
            } else {
                window.setWindowAnimations(animStyle);
            }
            // Width is four fifths of the display width, for example 864 px on a 1080 px display;
            // the height wraps the content.
            window.setLayout(4 * point.x / 5,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    // listener
    public interface OnButtonClickListener {
        void onButtonClick(ButtonDialog dialog, View view);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // While consumeBackKey is true, every key press is swallowed, not only Back.
        if(consumeBackKey){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }
}
