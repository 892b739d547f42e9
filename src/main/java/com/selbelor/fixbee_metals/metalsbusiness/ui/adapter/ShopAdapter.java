/*
 * Fills one row per product line of an order-detail model with a thumbnail, name, spec name and
 * value, price and count.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.adapter;

import android.content.Context;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.OrderDesM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopAdapter extends CommonAdapter<OrderDesM.DataBean.ProductsBean> {

    /**
     * Hides the inherited mContext and is set to the same context passed to super.
     */
    private Context mContext;

    public ShopAdapter(Context context, int layoutId, List<OrderDesM.DataBean.ProductsBean> datas) {
        super(context, layoutId, datas);
        mContext = context;

    }

    @Override
    protected void convert(ViewHolder holder, OrderDesM.DataBean.ProductsBean s, int position) {
        LUtils.ShowImgHead(mContext, holder.getView(R.id.ig_ShopName), s.getImage_small());
        holder.setText(R.id.tv_ShoppName, s.getName());
        holder.setText(R.id.tv_g, s.getItem_name());
        holder.setText(R.id.tv_gvalue, s.getItem_value_name());
        // The count is written twice, to tv_count and tv_num, as plain text with no "x" prefix: a
        // count of 3 shows "3" in both.
        holder.setText(R.id.tv_count, String.valueOf(s.getCount()));
        holder.setText(R.id.tv_sale, s.getPrice());
        holder.setText(R.id.tv_num, String.valueOf(s.getCount()));
    }
}
