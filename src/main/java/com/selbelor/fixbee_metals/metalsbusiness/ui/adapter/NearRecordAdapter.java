/*
 * Fills a RecyclerView with account statement records, one string per row: CommonAdapter inflates
 * layoutId for each row and calls convert to fill it.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.adapter;

import android.content.Context;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Account statement rows; each row shows its record text.
 */
public class NearRecordAdapter extends CommonAdapter<String> {

    public NearRecordAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        // The row layout must contain tv_recordName; the record string is shown unchanged.
        holder.setText(R.id.tv_recordName, s);
    }
}
