/*
 * Shows the order screen: a four-tab strip over a pager of order lists, built only after a count
 * request to orders/stat has been answered. onViewCreated starts the request as a background call.
 * Its callback posts message 1 (failure or a body that is not valid JSON) or message 2 (the parsed
 * OrderCountM) to mHandler, which runs on the thread that created the fragment. Message 1 builds
 * the tabs without counts. Message 2 stores the four totals and builds the tabs only when the
 * reply code is 1. onDestroyView unbinds the views and drops queued messages.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseFragment;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.orderList.FG_OrderList;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.search.OrderSearch_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.OrderCountM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FG_Order extends BaseFragment {


    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.tablayout_myorders)
    TabLayout tablayoutMyorders;
    @BindView(R.id.vp_myorders)
    ViewPager vpMyorders;
    /**
     * One order list page per tab, filled on the first initview call and kept for the fragment's
     * life; CustomAdapter reports its size as the page count.
     */
    private ArrayList<FG_OrderList> list_fragments = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.lay_base_totalc)
    LinearLayout layBaseTotalc;

    @BindView(R.id.ig_search)
    LinearLayout ig_search;


    /**
     * Tab icons, indexed by tab position alongside mTitles; both need an entry for every tab
     * (four), or getTabView throws an index exception.
     */
    int[] icon = new int[]{R.mipmap.icondai, R.mipmap.iconcancel, R.mipmap.iconshou, R.mipmap.icall};
    private final String[] mTitles = new String[]{"待处理", "进行中", " 已完成", " 全部 "};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fg__order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs are not built here but when the count reply reaches mHandler, so a 401 reply or a
        // reply without data leaves the strip and pager empty.
        Httpstat();

    }

    /**
     * Fetches the order counts without touching any view in the callbacks; every outcome goes
     * through mHandler, and both handler cases call hideDialog to close the dialog opened here.
     */
    private void Httpstat() {
        showDialog(false);
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody body = new FormBody.Builder()
                .build();
        // The token saved under UserToken (an empty string when absent) goes into the query
        // string; the form body built above carries no fields.
        request = GetData_G("orders/stat" + "?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", ""), body);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                OrderCountM jsonObject = JSONObject.isValid(string) ? JSONObject.parseObject(string, OrderCountM.class) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = jsonObject == null ? 1 : 2;
                message.obj = jsonObject;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Builds the header, the tab strip and the pager, then gives each tab a custom view carrying
     * its icon, title and count.
     */
    private void initview() {


        initIMM();
        ig_search.setVisibility(View.GONE);
        ig_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(baseContext, OrderSearch_A.class));
            }
        });


        tvTitleMain.setText("列表");
        for (int i = 0; i < mTitles.length; i++) {
            // Made once: a view created again reuses these pages (its child fragment manager keeps them).
            if (list_fragments.size() == i) {
                // Page i gets type i + 2 as a string: tabs 0 to 3 get "2", "3", "4" and "5", and
                // FG_OrderList sends "5" as state 0.
                list_fragments.add(FG_OrderList.getInstance("" + (i + 2), ""));
            }
            tablayoutMyorders.addTab(tablayoutMyorders.newTab());
        }
        //设置下面的条目，固定还是可以滑动，默认是固定的；脚下的标签是一样的，所以没必用变量
        tablayoutMyorders.setTabGravity(TabLayout.GRAVITY_FILL);
        tablayoutMyorders.setTabMode(TabLayout.MODE_SCROLLABLE);
        // 设置适配器，需要自定义
        vpMyorders.setAdapter(new CustomAdapter(getChildFragmentManager(), baseContext));
        // 绑定tablayout和viewpager
        tablayoutMyorders.setupWithViewPager(vpMyorders);


        //自定义TabView
        for (int i = 0; i < tablayoutMyorders.getTabCount(); i++) {
            TabLayout.Tab tab = tablayoutMyorders.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }

        }
    }

    //自定义的适配器
    private class CustomAdapter extends FragmentPagerAdapter {

        public CustomAdapter(FragmentManager supportFragmentManager, Context applicationContext) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragments.get(position);
        }

        @Override
        public int getCount() {
            return list_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }


    /**
     * Inflates one tab's view: the icon and title come from icon and mTitles at the same position,
     * and the count badge gets the matching total from the last reply while it stays hidden.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(baseContext).inflate(R.layout.tab_top, null);
        ImageView tabDownImage = view.findViewById(R.id.ig_icons);
        TextView tab_down_text = view.findViewById(R.id.tv_status);
        TextView tab_msg = view.findViewById(R.id.tv_counts_itemmsg);
        tab_msg.setVisibility(View.GONE);
        tabDownImage.setImageResource(icon[position]);
        tab_down_text.setText(mTitles[position]);
        //未读消息总数

        if (position == 0) {
            tab_msg.setText(paid_total);
        } else if (position == 1) {
            tab_msg.setText(delivering_total);
        } else if (position == 2) {
            tab_msg.setText(finished_total);

        } else if (position == 3) {
            tab_msg.setText(all_total);
        }
        return view;
    }


    /**
     * Uses layBaseTotalc as the title bar for the immersive status bar held by the base class,
     * then asks for dark status bar icons.
     */
    private void initIMM() {
        layBaseTotalc.setVisibility(View.VISIBLE);
        mImmersionBar.titleBar(layBaseTotalc)//解决状态栏和布局重叠问题，任选其一
                .navigationBarColor(R.color.black)
                .init();

        //android M图标更改为黑色
        ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f)
                .flymeOSStatusBarFontColor(R.color.blacks)
                .init();
    }

    /**
     * Order totals from the last reply that carried data, read by getTabView; they stay null when
     * no such reply arrived.
     */
    private String all_total;
    private String paid_total;
    private String delivering_total;
    private String finished_total;
    /**
     * Message 1 means the request failed or the body was not valid JSON; message 2 carries the
     * parsed OrderCountM in obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after onDestroyView finds the views unbound: dropped.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    hideDialog();
                    LUtils.showToask(baseContext, "网络请求失败");
                    // Tabs are still built on failure, with empty badges, and each list page still
                    // loads its own orders.
                    initview();
                    break;
                case 2:
                    hideDialog();
                    OrderCountM jsonObject = (OrderCountM) msg.obj;
                    // A 401 reply stops here: no totals are stored and initview is not called, so
                    // no tabs appear.
                    if (jsonObject.getCode() == 401) {
                        LUtils.showToask(baseContext, "请您去登录");
                        return;
                    }
                    if (jsonObject.getData() == null) {
                        return;
                    }
                    all_total = jsonObject.getData().getAll_total();
                    paid_total = jsonObject.getData().getPaid_total();
                    delivering_total = jsonObject.getData().getDelivering_total();
                    finished_total = jsonObject.getData().getFinished_total();
                    // Totals are stored for any code once data is present, but the tabs are built
                    // only when the code is 1.
                    if (jsonObject.getCode() == 1) {
                        initview();
                    }


            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields; clearing the handler's queue then drops replies
        // already posted, and the getView check in handleMessage covers later ones.
        unbinder.unbind();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
