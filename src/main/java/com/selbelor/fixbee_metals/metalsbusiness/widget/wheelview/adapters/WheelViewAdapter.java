package com.selbelor.fixbee_metals.metalsbusiness.widget.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Function: 滚轮数据适配器，为每一行提供视图
 */
public interface WheelViewAdapter {
    /**
     * Gets the count of wheel items.
     */
    int getItemsCount();

    /**
     * Gets the view of the item at index; convertView is an old row view to reuse, or null.
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Gets the view shown where there is no item (above the first or below the last); null means
     * a blank row.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Registers an observer told when the data changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Removes an observer registered before.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
