/*
 * Sets up a full-screen order search screen. It binds the layout's list, sets the status-bar and
 * navigation-bar style, and attaches a SearchAdapter over an order-item list that starts empty.
 * Then it calls httpOrder, which only obtains a client from getUnsafeOkHttpClient.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.search;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.adapter.SearchAdapter;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.FgOrderM;
import com.selbelor.fixbee_metals.metalsbusiness.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OrderSearch_A extends BaseActivity {


    @BindView(R.id.rlv_search)
    RecyclerView rlv_search;
    private SearchAdapter searchAdapter;
    /**
     * Passed to SearchAdapter as its data source in onCreate, so any rows to be shown go through
     * this list instance.
     */
    private List<FgOrderM.DataBean.ListsBean> listsBeans = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        // Binding must follow setContentView, because the binding looks up rlv_search in the
        // window's decor view, and a required view that is not there makes the lookup fail.
        ButterKnife.bind(this);
        setToolbarVisibility(false);
        // Dark status-bar text, with 0.2f passed as the library's alpha argument for that setting;
        // the inherited mImmersionBar then sets a black navigation bar.
        ImmersionBar.with(baseContext)
                .statusBarDarkFont(true, 0.2f)
                .init();
//        初始化沉浸式
        mImmersionBar.navigationBarColor(R.color.black)
                .keyboardEnable(false)
                .init();

        // linearLayoutManager_lfc is not declared in this class, so it comes from BaseActivity;
        // the layout manager has to be set before the list can lay out any rows.
        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlv_search.setLayoutManager(linearLayoutManager_lfc);
        rlv_search.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new SearchAdapter(baseContext,R.layout.item_publish,listsBeans);
        rlv_search.setAdapter(searchAdapter);

        // Runs only after the adapter is attached, so any rows added later have a list to appear
        // in.
        httpOrder();


    }

    private void httpOrder() {
        getUnsafeOkHttpClient();

    }
}
