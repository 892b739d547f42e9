/*
 * Fills one row per order and nests a vertical list of that order's products inside it, built from
 * a fresh OderShopA each time the row is bound. Tapping the row opens OderDestal_A for that order.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.orderList.OderDestal_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.FgOrderM;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchAdapter extends CommonAdapter<FgOrderM.DataBean.ListsBean> {

    /**
     * These three fields are overwritten on every bind, so they only ever hold the views of the
     * row bound last; nothing else here reads them.
     */
    private RecyclerView ry_shopDestal;
    private LinearLayoutManager linearLayoutManager_lfs;
    private OderShopA oderShopA;

    public SearchAdapter(Context context, int layoutId, List<FgOrderM.DataBean.ListsBean> datas) {
        super(context, layoutId, datas);
        // Assigns the private mContext declared below, which hides the inherited one.
        mContext = context;
    }

    private Context mContext;

    @Override
    protected void convert(ViewHolder holder, final FgOrderM.DataBean.ListsBean s, int position) {
        // A new LinearLayoutManager is made per bind because RecyclerView rejects a layout manager
        // that is already attached to another list, and every row has its own inner list.
        ry_shopDestal = holder.getView(R.id.ry_ShopDestal);
        linearLayoutManager_lfs = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        ry_shopDestal.setLayoutManager(linearLayoutManager_lfs);
        ry_shopDestal.setItemAnimator(new DefaultItemAnimator());
        // A recycled row gets a new inner adapter over the current order's products, so it never
        // keeps another order's lines.
        oderShopA = new OderShopA(mContext, R.layout.item_shopdessettle, s.getProducts());
        ry_shopDestal.setAdapter(oderShopA);
        // The listener is replaced on each bind and captures the final s, so a recycled row opens
        // the order it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen reads the order and its state from these extras.
                Intent intent = new Intent(mContext, OderDestal_A.class);
                intent.putExtra("orderid", s.getId());
                intent.putExtra("state", s.getState());
                mContext.startActivity(intent);
            }
        });

    }
}
