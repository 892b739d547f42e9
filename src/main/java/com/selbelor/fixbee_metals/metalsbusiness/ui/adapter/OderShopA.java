/*
 * Fills one row per product line of an order with a thumbnail, name, spec name and value, count
 * and price; SearchAdapter creates one of these for each order row's nested list.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.adapter;

import android.content.Context;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.FgOrderM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OderShopA extends CommonAdapter<FgOrderM.DataBean.ListsBean.ProductsBean> {

    /**
     * Hides the inherited mContext; the constructor sets it to the same context handed to super.
     */
    private Context mContext;

    public OderShopA(Context context, int layoutId, List<FgOrderM.DataBean.ListsBean.ProductsBean> datas) {
        super(context, layoutId, datas);
        mContext = context;

    }

    @Override
    protected void convert(ViewHolder holder, FgOrderM.DataBean.ListsBean.ProductsBean s, int position) {
        LUtils.ShowImgHead(mContext, holder.getView(R.id.ig_ShopNameorder), s.getImage_small(), 1);
        holder.setText(R.id.tv_ShoppName, s.getName());
        holder.setText(R.id.tv_guiN, s.getItem_name());
        holder.setText(R.id.tv_guinum, s.getItem_value_name());
        // A count of 3 shows as "x3".
        holder.setText(R.id.tv_num, "x" + s.getCount());
        holder.setText(R.id.tv_sale, s.getPrice());
    }
}
