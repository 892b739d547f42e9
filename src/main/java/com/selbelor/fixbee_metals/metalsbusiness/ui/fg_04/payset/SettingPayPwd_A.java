/*
 * Displays the trade password settings screen: onCreate lets BaseActivity set up first, then
 * inflates activity_setting_pay and sets the screen title through init_title.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.payset;

import android.os.Bundle;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;

/**
 * describe：设置交易密码
 */
public class SettingPayPwd_A extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay);
        init_title("交易密码");



    }
}
