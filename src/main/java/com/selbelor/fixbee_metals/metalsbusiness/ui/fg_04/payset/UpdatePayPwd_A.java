/*
 * Displays the screen for changing the trade password: onCreate lets BaseActivity set up first,
 * then inflates activity_update_pay_pwd and sets the screen title through init_title.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.payset;

import android.os.Bundle;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;

/**
 * describe：修改交易密码
 */
public class UpdatePayPwd_A  extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd);
        init_title("修改交易密码");

    }
}
