/*
 * Shows the first step of changing the account phone number and opens ChangeNewPhoneNum_A when the
 * next button is tapped. ButterKnife binds the code button field and routes clicks on both buttons
 * to onViewClicked.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;

public class ChangePhoneNum_A extends BaseActivity {


    @BindView(R.id.tv_Upyzm)
    TextView tv_Upyzm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_p);
        // Binding must follow setContentView, because ButterKnife looks up tv_Upyzm in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        init_title("更改账号");
    }


    @OnClick({R.id.tv_Upyzm, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Upyzm:
                break;
            case R.id.tv_next:
                // This activity is not finished here, so pressing back on the new-number screen
                // returns to this one.
                startActivity(new Intent(baseContext, ChangeNewPhoneNum_A.class));
                break;
        }
    }
}
