// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

/** Makes and fills the view of one contact-list row type. */
public abstract class AbsContactViewHolder<T> {
    protected Context context;
    protected View view;

    public View create(Context context) {
        this.context = context;
        view = inflate(LayoutInflater.from(context));
        return view;
    }

    public abstract View inflate(LayoutInflater inflater);

    public abstract void refresh(ContactDataAdapter adapter, int position, T item);
}
