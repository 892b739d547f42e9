/*
 * Displays the help center layout under a title set through init_title; it binds no views and
 * handles no clicks.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.moresever;

import android.os.Bundle;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;

public class HelpCenter_A extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_);
        init_title("帮助中心");
    }
}
