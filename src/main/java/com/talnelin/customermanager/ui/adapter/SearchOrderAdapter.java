/*
 * Lists waybill numbers found by a search. Tapping one opens a web page for that waybill. The page
 * URL is built from values held by the application singleton, so a user must be set there before
 * any row is tapped.
 */
package com.talnelin.customermanager.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.SearchOrderResult;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

public class SearchOrderAdapter extends MyRecyclerViewAdapter<SearchOrderResult> {


    public SearchOrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SearchOrderHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SearchOrderHolder();
    }


    public final class SearchOrderHolder extends ViewHolder {

        private final AppCompatTextView numberText;

        public SearchOrderHolder() {
            super(R.layout.item_search_order);
            numberText = (AppCompatTextView) findViewById(R.id.tv_number);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            SearchOrderResult item = getItem(position);
            // Prefixes the waybill number with a fixed Chinese label.
            numberText.setText("运单号：" + item.getNumber());
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The base is whatever getJwtToken returns, and token, userCode (the user's
                    // id) and waybillNo are appended to it as query parameters. For example, a
                    // base of B and a number of 123 give B?token=…&userCode=…&waybillNo=123.
                    // getUserInfo() must not be null here.
                    String url = CMApplication.getInstance().getJwtToken() + "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() + "&waybillNo="+item.getNumber();
                    // Opens the built URL in the shared web view screen, using the adapter's
                    // context.
                    CommonWebViewActivity.start(getContext(),url);
                }
            });
        }
    }

}
