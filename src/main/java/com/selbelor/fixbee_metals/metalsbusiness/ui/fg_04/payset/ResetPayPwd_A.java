/*
 * Displays the screen for resetting the trade password: onCreate lets BaseActivity set up first,
 * then inflates activity_reset_pay_pwd and sets the screen title through init_title.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.payset;

import android.os.Bundle;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;

/**
 * describe：重置交易密码
 */
public class ResetPayPwd_A extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_pwd);
        init_title("重置交易密码");

    }
}
