/*
 * Fills one row per spec value of a product with its name, price, weight and stock, each followed
 * by a unit.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.adapter;

import android.content.Context;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ShopDesM;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RuledesAdapter extends CommonAdapter<ShopDesM.DataBean.AttrItemBean.AttrItemValuesBean> {
    public RuledesAdapter(Context context, int layoutId, List<ShopDesM.DataBean.AttrItemBean.AttrItemValuesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShopDesM.DataBean.AttrItemBean.AttrItemValuesBean attrItemBean, int position) {
        holder.setText(R.id.tv_ruleName, attrItemBean.getName());
        // Units are appended with no space: a price of 12.5 shows as "12.5元", a weight of 2 as
        // "2kg" and a stock of 10 as "10件".
        holder.setText(R.id.tv_ruleMoney, attrItemBean.getPrice() + "元");
        holder.setText(R.id.tv_ruleWeight, attrItemBean.getWeight() + "kg");
        holder.setText(R.id.tv_ruleKucun, attrItemBean.getStock() + "件");

    }
}
