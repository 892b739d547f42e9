/*
 * Displays the store protection screen: onCreate lets BaseActivity set up first, then inflates
 * activity_store_protect; unlike its sibling screens, it sets no title.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.storesetting;

import android.os.Bundle;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;

/**
 * describe: 到店保障
 */
public class StoreProtect_A extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_protect);

    }
}
