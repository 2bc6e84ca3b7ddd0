/*
 * Hosts two paged tabs, waiting-to-print and printed, plus a dialog that chooses the print page
 * style. initView fills the parallel title and fragment lists, wires a FragmentStateAdapter to the
 * ViewPager2, moves to the tab given by the selectTab extra and attaches a TabLayoutMediator for
 * titles. A page-change callback tracks the visible fragment and raises the static needRefresh
 * flag, which onResume also raises when the isAgainOrder preference is set. The style dialog
 * stores receive, send or all per login token in MMKV, then asks the visible fragment to reapply
 * its page style.
 */
package com.talnelin.customermanager.ui.activity.printv2;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.mmkv.MMKV;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.MyLazyFragment;
import com.talnelin.customermanager.ui.fragment.PrintFinishFragment;
import com.talnelin.customermanager.ui.fragment.WaitPrintFragment;

import app.util2.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class PrintOrderActivityV2 extends CommonActivity {

    /**
     * Static, so it is shared by every instance and outlives this activity; set on each page
     * switch and when the isAgainOrder flag is consumed.
     */
    public static boolean needRefresh;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.ll_tab_top)
    public LinearLayout ll_tab_top;
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;
    @BindView(R.id.total_data)
    public TextView mTotalData;

    /**
     * tabTitles and fragments are indexed alike: position 0 is WaitPrintFragment, position 1 is
     * PrintFinishFragment, and the adapter's item count comes from tabTitles.
     */
    public List<String> tabTitles = new ArrayList<>();
    public List<MyLazyFragment> fragments = new ArrayList<>();

    /**
     * Starting page from the selectTab intent extra, 0 when absent.
     */
    public int selectedTab = 0;

    /**
     * Null until the first onPageSelected; while null, the style dialog saves the setting but
     * updates no fragment.
     */
    public MyLazyFragment currentFragment;

    public TabLayoutMediator tabLayoutMediator;

    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            // FragmentStateAdapter tags its fragments "f" plus the item id, which here equals the
            // position, so after recreation the fragment the pager restored is found instead of
            // the unattached list instance.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + position);
            currentFragment = restored instanceof MyLazyFragment ? (MyLazyFragment) restored : fragments.get(position);
            needRefresh = true;
        }
    };

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(tabTitles.get(position));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

        tabTitles.add("待打印");
        tabTitles.add("已打印");

        fragments.add(new WaitPrintFragment());
        fragments.add(new PrintFinishFragment());

        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        selectedTab = getIntent().getIntExtra("selectTab", 0);

        viewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance from the list rather than creating a new one.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return tabTitles.size();
            }
        });

        viewPager2.registerOnPageChangeCallback(pageChangeCallback);

        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        viewPager2.setCurrentItem(selectedTab, true);
        // The mediator titles each tab through bindTabTitle, which reads tabTitles by position.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> bindTabTitle(tab, position));
        tabLayoutMediator.attach();
    }

    @Override
    public void onDestroy() {
        if (viewPager2 != null) {
            viewPager2.registerOnPageChangeCallback(null);
        }
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_orderv2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isAgainOrder is consumed once: it is reset before switching to the waiting tab, so later
        // resumes do nothing until it is set again.
        if (PrefsStore.getInstance().getBoolean2("isAgainOrder")) {
            PrefsStore.getInstance().putBoolean("isAgainOrder", false);
            viewPager2.setCurrentItem(0, true);
            needRefresh = true;
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        showPageStyleDialog();
    }

    public final void showPageStyleDialog() {
        Dialog dialog = new Dialog(this, R.style.customDialogWindow);
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_printpage_style, null);

        RadioButton rbReceived = layout.findViewById(R.id.rb_received_style);
        RadioButton rbSend = layout.findViewById(R.id.rb_send_style);
        RadioButton rbAll = layout.findViewById(R.id.rb_all_style);
        AppCompatButton mBtnOk = layout.findViewById(R.id.btn_ok);

        dialog.setContentView(layout);
        // The dialog can only be closed with the OK button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The setting is kept per login token; with no stored value the dialog preselects receive,
        // and any stored value other than receive or send preselects all.
        String style = MMKV.defaultMMKV().getString("printPageSetting" + CMApplication.getInstance().getToken(), "receive");

        if (style.equals("receive")) {
            rbReceived.setChecked(true);
        } else if (style.equals("send")) {
            rbSend.setChecked(true);
        } else {
            rbAll.setChecked(true);
        }

        mBtnOk.setOnClickListener(v -> {

            // If no button is checked nothing is written, but the visible fragment is still asked
            // to reapply its style.
            if (rbReceived.isChecked()) {
                MMKV.defaultMMKV().putString("printPageSetting" + CMApplication.getInstance().getToken(), "receive");
            } else if (rbSend.isChecked()) {
                MMKV.defaultMMKV().putString("printPageSetting" + CMApplication.getInstance().getToken(), "send");
            } else if (rbAll.isChecked()) {
                MMKV.defaultMMKV().putString("printPageSetting" + CMApplication.getInstance().getToken(), "all");
            }

            if (currentFragment != null) {
                // Any fragment that is not WaitPrintFragment is cast to PrintFinishFragment; the
                // pager holds only these two types.
                if (currentFragment instanceof WaitPrintFragment) {
                    WaitPrintFragment fragment = (WaitPrintFragment) currentFragment;
                    fragment.setPageStyle();
                } else {
                    PrintFinishFragment fragment = (PrintFinishFragment) currentFragment;
                    fragment.setPageStyle();
                }
            }
            dialog.dismiss();
        });

        dialog.show();
    }
}
