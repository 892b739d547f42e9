/*
 * Displays the feedback layout under its title; this class binds no views and does not read or
 * send any input.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.moresever;

import android.os.Bundle;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;

public class FeedBack_A extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_);
        init_title("意见反馈");
    }
}
