package com.selbelor.fixbee_metals.metalsbusiness.ui.adapter;

import android.content.Context;
import android.view.View;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ShopTypeM;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Second-level category list. shopTNam is the parent category name passed in by the caller.
 */
public class ShopCategoryAdapter extends CommonAdapter<ShopTypeM.DataBean.ListsBean> {

    private String shopTNam;

    public ShopCategoryAdapter(Context context, int layoutId, List<ShopTypeM.DataBean.ListsBean> datas, String shopTName) {
        super(context, layoutId, datas);
        shopTNam = shopTName;
    }

    @Override
    protected void convert(ViewHolder holder, final ShopTypeM.DataBean.ListsBean s, int position) {
        holder.setText(R.id.tv_shoptypeName, s.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posted text is the parent name followed directly by the child name, with no
                // separator: "A" and "B" give "AB". The id's static type decides whether it lands
                // in type or value02.
                EventBus.getDefault().post(new MessageEvent("EB_SHOPTYPE", shopTNam + s.getName(), s.getId()));
            }
        });


    }
}
