/*
 * Connects HomeFragment to the views of its inflated layout. The constructor looks up each view
 * under source, stores ten of them into the fragment's fields, and attaches click listeners to
 * five views, all of which forward to the single HomeFragment.onClick. The five clickable views
 * are also kept in private fields so that unbind can later detach their listeners. The constructor
 * must finish before the fragment reads its view fields. unbind may run only once, since a second
 * call throws, and after it the fragment's view fields are null again.
 */
package com.talnelin.customermanager.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.yhy.gvp.widget.GridViewPager;
import com.talnelin.nim.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Clickable views are held here as well as in the fragment because two of them, tv_new_more and
   * iv_more, have no fragment field, and unbind needs every one to clear its listener.
   */
  private View view7f09072c;

  private View view7f0902b0;

  private View view7f090287;

  private View view7f090376;

  private View view7f0902c1;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent under
    // source or the view has another type, so a layout that drops or changes one of these views
    // breaks at bind time rather than at first use.
    target.mScrollView = Utils
        .findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mRvMenu = Utils
        .findRequiredViewAsType(source, R.id.rv_menu, "field 'mRvMenu'", RecyclerView.class);
    target.mMiddleMenu = Utils
        .findRequiredViewAsType(source, R.id.rv_menu_middle, "field 'mMiddleMenu'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once as a plain View, cast for
    // the field, then reused for the listener; the description names both so a failure says which
    // binding needed it.
    view = Utils
        .findRequiredView(source, R.id.tv_more_new, "field 'mMoreNew' and method 'onClick'");
    target.mMoreNew = Utils
        .castView(view, R.id.tv_more_new, "field 'mMoreNew'", AppCompatTextView.class);
    view7f09072c = view;
    // Each listener captures the final target and passes on the clicked view, so
    // HomeFragment.onClick must tell the five sources apart by view id; DebouncingOnClickListener
    // drops rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mYtoNews = Utils
        .findRequiredViewAsType(source, R.id.rv_yto_news, "field 'mYtoNews'", RecyclerView.class);
    target.mTitleBar = Utils
        .findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils
        .findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onClick'");
    target.mIvMsg = Utils
        .castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.iv_big_customer_mark, "field 'mBigCustomerMark' and method 'onClick'");
    target.mBigCustomerMark = Utils
        .castView(view, R.id.iv_big_customer_mark, "field 'mBigCustomerMark'", ImageView.class);
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gridViewpager = Utils
        .findRequiredViewAsType(source, R.id.grid_viewpager, "field 'gridViewpager'", GridViewPager.class);
    target.indicatorContainer = Utils
        .findRequiredViewAsType(source, R.id.indicator_container, "field 'indicatorContainer'", MagicIndicator.class);
    // tv_new_more and iv_more only get listeners; the fragment has no field for them, so they are
    // reachable only through the private fields here.
    view = Utils
        .findRequiredView(source, R.id.tv_new_more, "method 'onClick'");
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing anything makes a second
    // unbind hit the null check and throw instead of repeating the work.
    HomeFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views of a layout that is gone;
    // HomeFragment code that runs after unbind sees null in these fields.
    target.mScrollView = null;
    target.mRvMenu = null;
    target.mMiddleMenu = null;
    target.mMoreNew = null;
    target.mYtoNews = null;
    target.mTitleBar = null;
    target.mIvMsg = null;
    target.mBigCustomerMark = null;
    target.gridViewpager = null;
    target.indicatorContainer = null;

    // Listeners are removed because each anonymous listener holds target, and leaving them set
    // would keep the fragment reachable from the old views.
    view7f09072c.setOnClickListener(null);
    view7f09072c = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
  }
}
