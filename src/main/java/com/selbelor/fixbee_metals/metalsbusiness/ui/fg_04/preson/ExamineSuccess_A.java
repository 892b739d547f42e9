/*
 * Shows the notice that the shop review has passed. Its single button opens MainActivity, asks
 * ActivityStack to pop every other activity, and then closes this screen. ButterKnife wires the
 * button's click to onViewClicked after the layout is set.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.utils.ActivityStack;

/**
 * describe: 店铺审核通过
 */
public class ExamineSuccess_A extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_success_);
        init_title("审核通过");
        // ButterKnife.bind runs after setContentView so that tv_gofix exists when its click
        // listener is attached.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_gofix)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gofix:
                startActivity(new Intent(baseContext, MainActivity.class));
                // MainActivity is passed as the class to keep, so the screen that was just started
                // is not removed, and finish() then closes this notice in any case.
                ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);
                finish();
                break;
        }
    }
}
