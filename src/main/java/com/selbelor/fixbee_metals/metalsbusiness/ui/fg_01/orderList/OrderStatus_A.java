/*
 * Only sets its layout and a fixed title through init_title; no data is loaded and no views are
 * bound here.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.orderList;

import android.os.Bundle;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;

public class OrderStatus_A extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);
        init_title("订单跟踪");
    }
}
