/*
 * Fills one row per listed product with its name, publish time, price, stock and thumbnail. Each
 * row has two actions: edit opens UpShop_A for that product, and take-down posts an "EB_DOWNSHOP"
 * event with its id on the default EventBus. It binds the same product type as DownAdapter.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ShopListM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.UpShop_A;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopdesAdapter extends CommonAdapter<ShopListM.DataBean.ProductsBean> {

    /**
     * Hides the inherited mContext and holds the same context passed to super; it is used to start
     * UpShop_A.
     */
    private Context mContext;

    public ShopdesAdapter(Context context, int layoutId, List<ShopListM.DataBean.ProductsBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final ShopListM.DataBean.ProductsBean s, int position) {
        holder.setText(R.id.tv_shopN, s.getName());
        // Unlike in DownAdapter, this label ends with a colon before the time.
        holder.setText(R.id.tv_fatime, "发布时间:" + s.getOnline_time());
        holder.setText(R.id.tv_sale, s.getPrice());
        // A stock of 5 shows as "x5".
        holder.setText(R.id.tv_ku, "x" + s.getStock());
        LUtils.ShowImgHead(mContext, holder.getView(R.id.ig_dshop), s.getImage_small());
        // Both listeners are replaced on each bind and capture the final s, so a recycled row acts
        // on the product it now shows.
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UpShop_A.class);
                // UpShop_A receives only the id under "productid", not the whole product.
                intent.putExtra("productid", s.getId());
                mContext.startActivity(intent);
            }
        });

        holder.getView(R.id.tv_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same overload rule as DownAdapter: the static type of getId() decides whether
                // the id lands in value01, type or data. Subscribers to "EB_DOWNSHOP" must read
                // that field.
                EventBus.getDefault().post(new MessageEvent("EB_DOWNSHOP", s.getId()));
            }
        });
    }
}
