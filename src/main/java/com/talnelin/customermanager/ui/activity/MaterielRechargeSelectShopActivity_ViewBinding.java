/*
 * Wires an activity's views to its fields from a root view and clears them again. The constructor
 * looks up four required views by id and assigns them straight to the target's fields. unbind may
 * then run once, after which those fields are null.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldevan.widget.view.ClearEditText;
import com.talnelin.nim.R;

    public class MaterielRechargeSelectShopActivity_ViewBinding implements Unbinder {
      public MaterielRechargeSelectShopActivity target;

      @UiThread
        public MaterielRechargeSelectShopActivity_ViewBinding(MaterielRechargeSelectShopActivity target, View source) {
            this.target = target;


            // findRequiredViewAsType fails when the id is missing or the view has another class,
            // so a layout change breaks binding here at construction time.
            target.mRvShopList = Utils.findRequiredViewAsType(source, R.id.mRvShopList, "field 'mRvShopList'", RecyclerView.class);
            target.mContemtTitle = Utils.findRequiredViewAsType(source, R.id.mContemtTitle, "field 'mContemtTitle'", AppCompatTextView.class);
            target.mTopSearchTv = Utils.findRequiredViewAsType(source, R.id.mTopSearchTv, "field 'mTopSearchTv'", TextView.class);
            target.et_input_search_key1 = Utils.findRequiredViewAsType(source, R.id.et_input_search_key1, "field 'et_input_search_key1'", ClearEditText.class);

        }

        @Override
        @CallSuper
    public void unbind() {
            MaterielRechargeSelectShopActivity target = this.target;
            // A second unbind finds target already null and throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            this.target = null;


            target.mRvShopList = null;
            target.mContemtTitle = null;
            target.mTopSearchTv = null;
            target.et_input_search_key1 = null;

        }

    }
