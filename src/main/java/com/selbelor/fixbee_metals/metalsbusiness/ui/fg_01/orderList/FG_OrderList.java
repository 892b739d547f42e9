/*
 * Shows one tab's orders as a paged, pull-to-refresh list. A page is fetched from orders with the
 * saved token, a page number and a state taken from the Type argument. The callback posts message
 * 1 (failure or a body that is not valid JSON) or message 2 (the parsed FgOrderM) to mHandler. The
 * handler ends the refresh and load-more indicators and merges the rows into strings, the list
 * that AdapterPublish draws. Refresh, load more and the EB_ORDER event all share pageNum: refresh
 * and the event reset it to 1, load more adds 1, and a failed load more takes the step back.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.orderList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.LazyBaseFragment;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.adapter.OderShopA;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.FgOrderM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_OrderList extends LazyBaseFragment {


    /**
     * Order state sent to the server, read from the Type argument; getData replaces "5" with "0".
     */
    private String str_type = "";
    private RecyclerView mRlvFol;
    private SmartRefreshLayout mRefreshFol;

    private ImageView ig_search;
    private LinearLayout mLayTotalEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;

    /**
     * Stores title as the Type argument, which this fragment later sends as the state filter.
     */
    public static FG_OrderList getInstance(String title, String params) {
        FG_OrderList fg = new FG_OrderList();
        Bundle bundle = new Bundle();
        bundle.putString("Type", title);
        fg.setArguments(bundle);
        return fg;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Type has to come from getInstance; a fragment made another way has no arguments, and
        // getArguments returns null here.
        str_type = getArguments().getString("Type");

        setContentView(R.layout.fragment_fg__order_list);
        // The request goes out before initview finds the views, but its reply is handled through
        // mHandler on this same thread only after this method returns, so mRefreshFol and the
        // adapter exist by then.
        getData();
        initview();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_ORDER")) {
                pageNum = 1;
                getData();
            }
        }
    }


    private void getData() {
        // The change is kept in str_type, so later requests also send "0"; for the fourth tab the
        // first query ends with page=1&state=0.
        if (str_type.equals("5")) {
            str_type = "0";
        }
        showDialog(false);
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody body = new FormBody.Builder()
                .build();
        request = GetData_G("orders" + "?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", "") + "&page=" + pageNum + "&state=" + str_type, body);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                FgOrderM jsonObject = JSONObject.isValid(string) ? JSONObject.parseObject(string, FgOrderM.class) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = jsonObject == null ? 1 : 2;
                message.obj = jsonObject;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Finds the list views, sets the refresh header and footer from the base class, and ties
     * pull-down to page 1 and pull-up to the next page.
     */
    private void initview() {

        mRefreshFol = (SmartRefreshLayout) findViewById(R.id.refresh_fol);
        mRlvFol = (RecyclerView) findViewById(R.id.rlv_fols);

        mLayTotalEmpty = (LinearLayout) findViewById(R.id.lay_total_empty);
        mImgEmpty = (ImageView) findViewById(R.id.img_empty);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);

        mRefreshFol.setRefreshHeader(mClassicsHeader);
        mRefreshFol.setRefreshFooter(mClassicsFooter);

        linearLayoutManagers = new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false);

        mRlvFol.setLayoutManager(linearLayoutManagers);
        mRlvFol.setItemAnimator(new DefaultItemAnimator());
        // The adapter draws strings directly, so the handler changes that list in place and
        // notifies the adapter instead of replacing it.
        adapterPublish = new AdapterPublish(baseContext, R.layout.item_publish, strings);
        mRlvFol.setAdapter(adapterPublish);
        mRefreshFol.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                pageNum++;
                getData();


            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getData();
            }
        });
    }


    //----------- 发表的 适配器
    List<FgOrderM.DataBean.ListsBean> strings = new ArrayList<>();
    private AdapterPublish adapterPublish;
    private LinearLayoutManager linearLayoutManagers;

    /**
     * Binds each order row: its text fields, a nested list of the order's products, and three tap
     * targets that each open OderDestal_A with the order id and state.
     */
    public class AdapterPublish extends CommonAdapter<FgOrderM.DataBean.ListsBean> {

        private Context mContext;
        /**
         * These fields are rewritten on every bind, so they hold the views of the row bound last.
         */
        private RecyclerView ry_shopDestal;
        private LinearLayoutManager linearLayoutManager_lfs;
        private OderShopA oderShopA;
        private LinearLayout ll_ordersh;

        public AdapterPublish(Context context, int layoutId, List<FgOrderM.DataBean.ListsBean> datas) {
            super(context, layoutId, datas);
            mContext = context;
        }

        @Override
        protected void convert(final ViewHolder holder, final FgOrderM.DataBean.ListsBean s, int position) {

            holder.setText(R.id.tv_StoreName, s.getNickname());//店铺名字
            holder.setText(R.id.tv_status, s.getState_txt());//状态
            holder.setText(R.id.tv_shoppNum, "共" + s.getTotal_count() + "件商品");//商品信息
            holder.setText(R.id.tv_ShoppCountSale, s.getTotal_price());//总价
            holder.setText(R.id.tv_downorder, s.getPaid_date());//下单时间
            holder.setText(R.id.tv_phone, s.getAddress_telephone());//联系电话
            holder.setText(R.id.tv_songtype, s.getDeliver_name());//配送方式

            ry_shopDestal = holder.getView(R.id.ry_ShopDestal);
            linearLayoutManager_lfs = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            ry_shopDestal.setLayoutManager(linearLayoutManager_lfs);
            // A recycled row gets a new product adapter for this order, so its nested list shows
            // this order's products rather than those of the row it last held.
            oderShopA = new OderShopA(mContext, R.layout.item_shoppdestal, s.getProducts());
            ry_shopDestal.setAdapter(oderShopA);

            ll_ordersh = holder.getView(R.id.ll_ordersh);
            ll_ordersh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OderDestal_A.class);
                    intent.putExtra("orderid", s.getId());
                    intent.putExtra("state", s.getState());
                    mContext.startActivity(intent);
                }
            });

            TextView tv_orddes = holder.getView(R.id.tv_orddes);
            TextView tv_getshop = holder.getView(R.id.tv_getshop);

            // Only state 2 shows the tv_getshop button; every other state, listed or not, shows
            // only tv_orddes.
            if (s.getState() == 2) {
                tv_orddes.setVisibility(View.VISIBLE);
                tv_getshop.setVisibility(View.VISIBLE);
            } else if (s.getState() == 3) {
                tv_orddes.setVisibility(View.VISIBLE);
                tv_getshop.setVisibility(View.GONE);
            } else if (s.getState() == 4) {
                tv_orddes.setVisibility(View.VISIBLE);
                tv_getshop.setVisibility(View.GONE);
            } else if (s.getState() == 5) {
                tv_orddes.setVisibility(View.VISIBLE);
                tv_getshop.setVisibility(View.GONE);
            } else {
                tv_orddes.setVisibility(View.VISIBLE);
                tv_getshop.setVisibility(View.GONE);
            }

            tv_orddes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OderDestal_A.class);
                    intent.putExtra("orderid", s.getId());
                    intent.putExtra("state", s.getState());
                    mContext.startActivity(intent);
                }
            });

            //处理订单
            tv_getshop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OderDestal_A.class);
                    intent.putExtra("orderid", s.getId());
                    intent.putExtra("state", s.getState());
                    mContext.startActivity(intent);
                }
            });


        }
    }


    /**
     * Message 1 means the request failed or the body was not valid JSON; message 2 carries the
     * parsed FgOrderM. Both finish the refresh and the load-more indicators, whichever of them
     * started the request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mRefreshFol.finishRefresh();
                    mRefreshFol.finishLoadMore();
                    hideDialog();
                    LUtils.showToask(baseContext, "网络请求失败");
                    // A failed load more asks for the same page next time.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    break;
                case 2:
                    mRefreshFol.finishRefresh();
                    mRefreshFol.finishLoadMore();
                    hideDialog();
                    FgOrderM fgOrderM = (FgOrderM) msg.obj;
                    // A 401 reply only shows the login prompt, and rows and pageNum stay as they
                    // were; codes other than 1 and 401 leave them unchanged too.
                    if (fgOrderM.getCode() == 401) {
                        LUtils.showToask(baseContext, "请您先去登录");
                        return;
                    }
                    if (fgOrderM.getCode() == 1) {
                        if (fgOrderM.getData().getLists().size() != 0) {
                            // Page 1 replaces the rows, and later pages are appended to them.
                            if (pageNum == 1) {
                                strings.clear();
                            }
                            adapterPublish.notifyDataSetChanged();
                            strings.addAll(fgOrderM.getData().getLists());
                            mLayTotalEmpty.setVisibility(View.GONE);
                        } else {
                            // An empty page with page_total 0 means there are no orders at all, so
                            // the rows are cleared and the empty view is shown. With page_total
                            // above 0 the request asked past the last page (for example page_total
                            // 3 and pageNum 4), and only the no-more-data toast appears.
                            if (fgOrderM.getData().getPage_total() == 0) {
                                strings.clear();
                                adapterPublish.notifyDataSetChanged();
                                mLayTotalEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mLayTotalEmpty.setVisibility(View.GONE);
                                LUtils.showToask(baseContext, "没有更多数据了");
                            }
                        }
                    }
                    break;
            }
        }
    };
}
