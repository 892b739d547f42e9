/*
 * Activity that shows a titled screen with a recycler list: onCreate sets the layout, binds
 * ry_shopdes through ButterKnife, sets the title, then gives the list its layout manager and
 * adapter.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop.sendshop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.adapter.ShopAdapter;
import com.selbelor.fixbee_metals.metalsbusiness.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SendShop_A extends BaseActivity {

    @BindView(R.id.ry_shopdes)
    RecyclerView ry_shopdes;
    private ShopAdapter adapter;
    private List<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_shop);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates, and must come before initview, which uses ry_shopdes.
        ButterKnife.bind(this);
        init_title("我要发货");
        initview();
    }

    private void initview() {
        linearLayoutManager = new WrapContentLinearLayoutManager(baseContext);
        ry_shopdes.setLayoutManager(linearLayoutManager);
        ry_shopdes.setAdapter(adapter);
    }
}
