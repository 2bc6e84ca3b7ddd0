/*
 * Builds a screen-wide dialog pinned to the bottom that lists text items above a cancel row.
 * Callers go in order: addItems collects ActionItems, whose click listeners forward to the shared
 * itemListener; buildView inflates the layout and creates the dialog; show turns the collected
 * items into TextViews with dividers and displays them. setCancelText and show use cancelView and
 * dialog, which only buildView assigns. Clicking an item or the cancel row dismisses the dialog,
 * and the cancel row also notifies dismissListener when one is set.
 */
package app.ui.dialog.sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.avchatkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: ActionSheet
 * Description: 底部弹出的选项列表
 *
 */

public class ActionSheet {

    /**
     * Default display, used for the dialog width and, with limitHeight, to cap the list height.
     */
    public Display display;
    public Dialog dialog;
    public TextView cancelView;
    public LinearLayout containerLayout;
    public List<ActionItem> items;
    public ScrollView scrollView;

    public boolean roundedCorners = false;

    /**
     * When true, five or more items cap the scroll area at half the display height.
     */
    public boolean limitHeight = true;
    public TextView titleView;
    public View topDivider;
    public View bottomDivider;
    public Context context;
    public DismissListener dismissListener;
    public OnItemSelectListener itemListener;



    public ActionSheet(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            display = wm.getDefaultDisplay();
        }
    }

    /**
     * Appends to existing items, so repeated calls accumulate. A non-null listener replaces
     * itemListener, and a null one keeps the old one. Every added item gets black text and the
     * same bold flag.
     */
    public ActionSheet addItems(ArrayList<String> listItems, OnItemSelectListener listener,  boolean isBold) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if(listener !=null){
            this.itemListener = listener;
        }
        if(listItems != null && listItems.size()>0){
            for (String item : listItems) {
                // Each item's handler reads itemListener at click time, so the last listener set
                // handles every item.
                items.add(new ActionItem(item, ContextCompat.getColor(context,R.color.black), new OnItemClickListener() {
                       @Override
                       public void onItemClick(String itemText, int index) {
                           if (itemListener != null) {
                               itemListener.onItemSelected(itemText,index);
                           }

                       }
                   },
                        isBold));
            }
        }

        return ActionSheet.this;
    }




    /**
     * Must run before setCancelText and show, because it creates cancelView, the containers and
     * the dialog they use.
     */
    public ActionSheet buildView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        scrollView = view.findViewById(R.id.sLayout_content);
        containerLayout = view.findViewById(R.id.lLayout_content);
        titleView = view.findViewById(R.id.txt_title);
        topDivider = view.findViewById(R.id.divider_top);
        bottomDivider = view.findViewById(R.id.divider_bottom);
        cancelView = view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onCancel runs before the dismiss; with no dismissListener the row just
                // dismisses.
                if(getDismissListener(ActionSheet.this) !=null){
                    getDismissListener(ActionSheet.this).onCancel();
                }
                getDialog(ActionSheet.this).dismiss();
            }
        });

        dialog = new Dialog(context,2131886080);
        dialog.setContentView(view);
        Window window = dialog.getWindow();

        // The view and the window take the display's full width; the height wraps the content and
        // the window sits at bottom start.
        Point point = new Point(0,0);
        display.getSize(point);
        view.setMinimumWidth(point.x);
        if (window != null) {
            window.setGravity(Gravity.START|Gravity.BOTTOM);
            window.setLayout(point.x,ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        return ActionSheet.this;
    }

    public ActionSheet setCancelText(String cancelText,int cancelColor){
        cancelView.setText(cancelText);
        cancelView.setTextColor(cancelColor);

        return ActionSheet.this;
    }

    /**
     * Each call appends one 45 dp TextView per item to containerLayout, so calling show twice adds
     * the rows again.
     */
    public final void addItemViews() {
        if (items != null && items.size()>0) {
            int itemCount = items.size();
            // 添加Item
            if (itemCount >= 5 && limitHeight) {
                // Five or more items with limitHeight give the scroll view half the display
                // height, for example 960 px on a 1920 px display, and the rest scrolls.
                LinearLayout.LayoutParams sParams = (LinearLayout.LayoutParams) scrollView
                        .getLayoutParams();
                // 高度设置为屏幕的一半
                sParams.height = display.getHeight() / 2;
                scrollView.setLayoutParams(sParams);
            }
            for (int i = 0; i < itemCount; i++) {
                final ActionItem item = items.get(i);
                final String text = item.text;
                final int textColor = item.textColor;
                final OnItemClickListener listener = item.listener;
                final TextView itemView = new TextView(context);
                itemView.setText(text);
                if(item.bold){
                    // The typeface is loaded from the app assets again for each bold item.
                    Typeface raleway_Bold = Typeface.createFromAsset(itemView.getContext().getAssets(), "GoogleSans-Medium.ttf");
                    itemView.setTypeface(raleway_Bold);
                }
                // A textSize of 0, ActionItem's default, means 18; setTextSize takes sp units.
                int textSize = item.textSize;
                if (textSize == 0) {
                    itemView.setTextSize(18);
                }else{
                    itemView.setTextSize(textSize);
                }
                itemView.setGravity(Gravity.CENTER);
                if (itemCount == 1) {
                    if(roundedCorners) {
                        itemView.setBackgroundResource(2131230966);
                    } else {
                        itemView.setBackgroundResource(2131230966);
                    }
                } else {
                    if (roundedCorners) {
                        if (i >= 0 && i < itemCount - 1) {
                            itemView.setBackgroundResource(2131230966);
                        } else {
                            itemView.setBackgroundResource(2131230966);
                        }
                    } else {
                        if (i == 0) {
                            itemView.setBackgroundResource(2131230966);
                        } else if (i < itemCount - 1) {
                            itemView.setBackgroundResource(2131230966);
                        } else {
                            itemView.setBackgroundResource(2131230966);
                        }
                    }
                }
                itemView.setTextColor(textColor);
                // 获取屏幕密度
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                float density = dm.density;
                // 设置高度
                int height = (int)(45 * density + 0.5f);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                itemView.setLayoutParams(params);
                // Copies the loop position so each row reports its own index; the text is read
                // from the view when clicked.
                final int index = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item listener runs before the dialog is dismissed.
                        listener.onItemClick(itemView.getText().toString(),index);
                        getDialog(ActionSheet.this).dismiss();
                    }
                });
                containerLayout.addView(itemView);
                // 加入分割线
                if (i >= 0 && i < itemCount - 1) {
                    // 分割线
                    View splitter = new View(context);
                    // Dividers go only between rows, so n items get n - 1 lines, each 1 px tall.
                    splitter.setBackgroundColor(ContextCompat.getColor(context,R.color.picker_line));
                    LinearLayout.LayoutParams splitterParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    splitter.setLayoutParams(splitterParams);
                    containerLayout.addView(splitter);
                }
            }
        }

    }


    /**
     * Static accessors that read the fields at call time, so the listeners see whatever value the
     * field has when clicked.
     */
    public static DismissListener getDismissListener(ActionSheet actionSheet) {
        return actionSheet.dismissListener;
    }
    public static OnItemSelectListener getItemListener(ActionSheet actionSheet) {
        return actionSheet.itemListener;
    }
    public static Dialog getDialog(ActionSheet actionSheet) {
        return actionSheet.dialog;
    }

    /**
     * Item views are built only here, so items added after buildView still appear.
     */
    public void show() {

        addItemViews();
        dialog.show();
    }

    /**
     * One row's text, color, size, boldness and click handler; textSize stays 0 unless set
     * directly.
     */
    public class ActionItem{
        public String text;
        public int textColor;
        public int textSize = 0;
        public boolean bold;
        public OnItemClickListener listener;

        public ActionItem(String text, int textColor, OnItemClickListener listener,boolean isBold) {
            this.text = text;
            this.textColor = textColor;
            this.bold = isBold;
            this.listener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String text,int index);
    }

    /**
     * Sheet-wide callback that the per-item listeners created in addItems forward to.
     */
    public interface OnItemSelectListener {
        void onItemSelected(String text,int index);
    }

    /**
     * Called only from the cancel row, not on item clicks or on other dismissals.
     */
    public interface DismissListener{
        void onCancel();
    }
}
