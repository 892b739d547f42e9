package com.selbelor.fixbee_metals.metalsbusiness.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Function: 垂直列表布局管理器，数据在布局过程中变化导致的越界异常被吞掉，避免列表刷新时崩溃
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        // Uses LinearLayoutManager's default orientation, which is vertical and not reversed.
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; other layout errors still propagate.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The adapter's data changed without a matching notify call; the next layout pass
            // picks up the new count.
            e.printStackTrace();
        }
    }
}
