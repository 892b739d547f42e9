/*
 * Displays the screen for entering a new phone number: onCreate lets BaseActivity set up first,
 * then inflates its layout and sets the screen title through init_title.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson;

import android.os.Bundle;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;

/**
 * describe: 修改新手机号码
 */
public class ChangeNewPhoneNum_A extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_new_phone_num_);
        init_title("新的账号");

    }
}
