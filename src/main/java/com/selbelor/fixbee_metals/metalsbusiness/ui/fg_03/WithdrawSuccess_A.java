/*
 * Displays the withdrawal success layout; unlike the sibling screens, it sets no title and binds
 * no views.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_03;

import android.os.Bundle;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;

public class WithdrawSuccess_A extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);

    }
}
