/*
 * Displays the about-us layout under a title set through BaseActivity's init_title; it binds no
 * views and has no click handlers.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.moresever;

import android.os.Bundle;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;

public class About_A extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        init_title("关于我们");
    }
}
