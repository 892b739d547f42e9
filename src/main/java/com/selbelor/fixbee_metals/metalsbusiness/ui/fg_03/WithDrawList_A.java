/*
 * Shows a list of withdrawal records in a RecyclerView. onCreate inflates the layout, sets the
 * title and binds ry_withdraw. It then fills stringList with three entries and gives it to a
 * WithdrawAdapter. This class has no click handling and loads no further data.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_03;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.adapter.WithdrawAdapter;
import com.selbelor.fixbee_metals.metalsbusiness.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class WithDrawList_A extends BaseActivity {

    @BindView(R.id.ry_withdraw)
    RecyclerView ry_withdraw;

    private List<String> stringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_list);
        init_title("提现流水");
        // Binding needs the layout set just above, and it must run before ry_withdraw is first
        // used a few lines down.
        ButterKnife.bind(this);
        stringList.add("e");
        stringList.add("e");
        stringList.add("e");
        linearLayoutManager = new WrapContentLinearLayoutManager(baseContext);
        ry_withdraw.setLayoutManager(linearLayoutManager);
        // The adapter is held only in a local variable; nothing in this class changes it after it
        // is attached.
        WithdrawAdapter withdrawAdapter = new WithdrawAdapter(baseContext, R.layout.item_withdraw, stringList);
        ry_withdraw.setAdapter(withdrawAdapter);

    }
}
