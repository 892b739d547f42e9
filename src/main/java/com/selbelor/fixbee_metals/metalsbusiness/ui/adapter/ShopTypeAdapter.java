/*
 * Lists categories by name and opens ShopCategory_A when a row is tapped, handing over the tapped
 * category's name and id.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ShopTypeM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ShopCategory_A;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopTypeAdapter extends CommonAdapter<ShopTypeM.DataBean.ListsBean> {

    /**
     * Hides the inherited mContext; startActivity is called on this context.
     */
    private Context mContext;

    public ShopTypeAdapter(Context context, int layoutId, List<ShopTypeM.DataBean.ListsBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final ShopTypeM.DataBean.ListsBean s, int position) {
        holder.setText(R.id.tv_shoptypeName, s.getName());
        // The listener is set again on every bind, so a recycled row sends the category it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopCategory_A.class);
                // The name travels under "shopTName" and the row's own id under "parent_id"; the
                // opened screen must read these exact keys.
                intent.putExtra("shopTName", s.getName());
                intent.putExtra("parent_id", s.getId());
                mContext.startActivity(intent);
            }
        });


    }
}
