/*
 * Shows a list of account records and lets the user pick a year and month for it. onCreate
 * inflates the layout, binds the annotated views through ButterKnife, sets the title and then
 * calls initview. initview fills the strings list and hands it to a NearRecordAdapter shown in the
 * RecyclerView. Tapping the date row opens a year-month picker, whose callback writes the chosen
 * text into tv_accountdate; the picked value does not change what the list holds.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_03;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.adapter.NearRecordAdapter;
import com.selbelor.fixbee_metals.metalsbusiness.ui.timepicker.MyTimeUtil;
import com.selbelor.fixbee_metals.metalsbusiness.ui.timepicker.TimePickerView;
import com.selbelor.fixbee_metals.metalsbusiness.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AccountList_A extends BaseActivity {

    @BindView(R.id.ry_Record)
    RecyclerView ry_Record;
    NearRecordAdapter recordAdapter;
    @BindView(R.id.ll_dateChoose)
    LinearLayout ll_dateChoose;
    @BindView(R.id.tv_accountdate)
    TextView tv_accountdate;
    /**
     * Rows for recordAdapter; initview adds three entries, so the list starts with three rows each
     * time the activity is created.
     */
    private List<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_list);
        // Binding has to come after setContentView, because the annotated fields are looked up in
        // the inflated layout; initview below reads ry_Record and would hit a null field if these
        // two calls were swapped.
        ButterKnife.bind(this);
        init_title("账户流水");
        initview();
    }

    private void initview() {


        strings.add("e");
        strings.add("e");
        strings.add("e");

        // linearLayoutManager and baseContext are inherited from BaseActivity; the RecyclerView
        // lays out no rows until a layout manager is set.
        linearLayoutManager = new WrapContentLinearLayoutManager(baseContext);
        ry_Record.setLayoutManager(linearLayoutManager);
        recordAdapter = new NearRecordAdapter(baseContext, R.layout.item_nearrecord, strings);
        ry_Record.setAdapter(recordAdapter);
    }

    @OnClick({R.id.ll_dateChoose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dateChoose:
                // The picker is limited to year and month, and the pattern sets the format of the
                // string passed to onTimeSelect.
                MyTimeUtil.alertTimerPicker(view.getContext(), TimePickerView.Type.YEAR_MONTH, "yyyy年MM月", new MyTimeUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String time) {

                        // A null time leaves the date already shown unchanged.
                        if (time != null) {
                            tv_accountdate.setText(time);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

}
