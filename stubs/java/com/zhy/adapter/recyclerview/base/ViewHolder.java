/*
 * Stand-in for hongyangAndroid base-adapter (com.zhy.adapter.recyclerview.base.ViewHolder): the
 * library is not served by any reachable registry. Only the members this app uses.
 */
package com.zhy.adapter.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder that finds (and caches) the row's views by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * The context is ignored in this stub; the library keeps it.
     */
    public ViewHolder(Context context, View itemView) {
        super(itemView);
    }

    /**
     * The row's view with this id (null when the row's layout has none).
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
