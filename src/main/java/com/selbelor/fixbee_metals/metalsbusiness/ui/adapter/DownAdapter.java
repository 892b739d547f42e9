/*
 * Fills one row per product with its name, publish and offline times, price, stock and a
 * thumbnail. It wires the row's restore button to post an "EB_RESTUPSHOP" event on the default
 * EventBus with that product's id.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.adapter;

import android.content.Context;
import android.view.View;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ShopListM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownAdapter extends CommonAdapter<ShopListM.DataBean.ProductsBean> {
    public DownAdapter(Context context, int layoutId, List<ShopListM.DataBean.ProductsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ShopListM.DataBean.ProductsBean s, int position) {
        holder.setText(R.id.tv_downSName, s.getName());
        // The label is joined straight to the value with no separator, and a null time shows as
        // the label followed by "null".
        holder.setText(R.id.tv_dfatime, "发布时间" + s.getOnline_time());
        holder.setText(R.id.tv_ddwontime, "下架时间" + s.getOffline_time());
        holder.setText(R.id.tv_sale, s.getPrice());
        // Stock is prefixed with "x", so a stock of 5 shows as "x5".
        holder.setText(R.id.tv_downku, "x" + s.getStock());
        LUtils.ShowImgHead(mContext, holder.getView(R.id.ig_downshop), s.getImage_small());
        // The listener is set on every bind, so a recycled row posts the id of the product it now
        // shows.
        holder.getView(R.id.tv_restUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Which constructor runs depends on the static type of getId(). A String fills
                // value01, an int fills type, and any other type fills data. Subscribers to
                // "EB_RESTUPSHOP" must read the matching field.
                EventBus.getDefault().post(new MessageEvent("EB_RESTUPSHOP", s.getId()));
            }
        });

    }
}
