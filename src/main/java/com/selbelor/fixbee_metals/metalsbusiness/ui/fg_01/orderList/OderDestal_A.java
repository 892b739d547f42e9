/*
 * Shows one order's details for an order id and status code passed in the starting intent, and
 * lets the user confirm the order from it. onCreate picks the status icon and text, then initview
 * wires the product list and starts HttpOrderDes. Both network calls finish on OkHttp's background
 * threads and only post a Message to mHandler, which applies the result to the views: what 1 means
 * failure, 2 a loaded order, 3 a confirm reply. The strings list is shared with ShopAdapter, so
 * the handler refills it in place rather than replacing it.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.orderList;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.adapter.ShopAdapter;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.OrderDesM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;
import com.selbelor.fixbee_metals.metalsbusiness.widget.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OderDestal_A extends BaseActivity {

    @BindView(R.id.ry_shop)
    RecyclerView ry_shop;
    @BindView(R.id.ig_success)
    ImageView ig_success;
    @BindView(R.id.tv_upshop)
    TextView tv_upshop;
    @BindView(R.id.tv_statetext)
    TextView tv_statetext;
    @BindView(R.id.tv_OrdSName)
    TextView tv_OrdSName;
    @BindView(R.id.tv_shopAddress)
    TextView tv_shopAddress;
    @BindView(R.id.tv_paytype)
    TextView tv_paytype;
    @BindView(R.id.tv_buyName)
    TextView tv_buyName;
    @BindView(R.id.tv_buyphone)
    TextView tv_buyphone;
    @BindView(R.id.tv_buyaddress)
    TextView tv_buyaddress;
    @BindView(R.id.tv_downtime)
    TextView tv_downtime;
    @BindView(R.id.tv_finish_time)
    TextView tv_finish_time;
    @BindView(R.id.tv_totalM)
    TextView tv_totalM;

    /**
     * Order id from the "orderid" extra, or -1 when absent; it is sent as-is in both requests.
     */
    private int orderid;


    private ShopAdapter adapter;
    /**
     * Backing list handed to ShopAdapter by reference; only the handler changes it.
     */
    private List<OrderDesM.DataBean.ProductsBean> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oder_destal);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // window's decor view that the layout fills.
        ButterKnife.bind(this);
        init_title("订单详情");
        orderid = getIntent().getIntExtra("orderid", -1);

        // Status 2 is the only case that shows the confirm button tv_upshop; 3, 4 and 5 hide it.
        // Any other value, including -1 for a missing extra, leaves icon, button and text as the
        // layout defines them.
        if (getIntent().getIntExtra("state", -1) == 2) {
            ig_success.setBackgroundResource(R.mipmap.waitsend);
            tv_upshop.setVisibility(View.VISIBLE);
            tv_statetext.setText("待处理");
        } else if (getIntent().getIntExtra("state", -1) == 3) {
            ig_success.setBackgroundResource(R.mipmap.seeing);
            tv_upshop.setVisibility(View.GONE);
            tv_statetext.setText("进行中");
        } else if (getIntent().getIntExtra("state", -1) == 4) {
            ig_success.setBackgroundResource(R.mipmap.igsuccess);
            tv_upshop.setVisibility(View.GONE);
            tv_statetext.setText("已完成");
        } else if (getIntent().getIntExtra("state", -1) == 5) {
            ig_success.setBackgroundResource(R.mipmap.igfail);
            tv_upshop.setVisibility(View.GONE);
            tv_statetext.setText("已取消");
        }


        // Runs after the status branch, so the header is set before the detail request is sent.
        initview();
    }

    private void HttpOrderDes() {
        // The progress dialog opened here is closed by handler case 1 or 2.
        showDialog(false);
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .build();
        // The order id goes into the path and the stored token into the query string, e.g. orderid
        // 42 gives "orders/42?access_token=" followed by the token; the token is an empty string
        // when none is stored.
        request = GetData_G("orders/" + orderid + "?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", ""), formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read here on the background thread; only the parsed object
                // travels to the handler in message.obj.
                String json = response.body().string();
                OrderDesM orderDesM = JSONObject.isValid(json) ? JSONObject.parseObject(json, OrderDesM.class) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = orderDesM == null ? 1 : 2;
                message.obj = orderDesM;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * The adapter must be attached before HttpOrderDes runs, since the handler later fills strings
     * and notifies this adapter.
     */
    private void initview() {
        linearLayoutManager = new WrapContentLinearLayoutManager(baseContext);
        adapter = new ShopAdapter(baseContext, R.layout.item_shopdessettle, strings);
        ry_shop.setLayoutManager(linearLayoutManager);
        ry_shop.setAdapter(adapter);
        HttpOrderDes();
    }

    /**
     * Only tv_upshop triggers work; clicks on ig_success and orddes are bound but do nothing.
     */
    @OnClick({R.id.ig_success, R.id.orddes,R.id.tv_upshop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upshop:
                HttpUpshop();
                break;
            case R.id.ig_success:
                break;
            case R.id.orddes:
                break;
        }
    }

    /**
     * Posts the token and order id as form fields to orders/confirm; no progress dialog is shown
     * for it, and its reply arrives as what 3.
     */
    private void HttpUpshop() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("access_token", PreferencesUtils.getString(baseContext, "UserToken"))
                .add("order_id", String.valueOf(orderid))
                .build();
        request = GetData("orders/confirm", formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                JSONObject jsonObject = JSONObject.isValid(string) ? JSONObject.parseObject(string) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = jsonObject == null ? 1 : 3;
                message.obj = jsonObject;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it dispatches on
     * the main thread's looper, where touching views is allowed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            {
                switch (msg.what) {
                    case 1:
                        hideDialog();
                        // Failures from either request land here, so this one toast covers both
                        // the detail load and the confirm.
                        LUtils.showToask(baseContext, "网络请求失败");
                        break;
                    case 2:
                        hideDialog();
                        OrderDesM orderDesM = (OrderDesM) msg.obj;
                        // A refused request (status false) may come with no data: nothing to show.
                        if (!orderDesM.isStatus()) {
                            break;
                        }
                        tv_OrdSName.setText(orderDesM.getData().getShop_name());
                        tv_shopAddress.setText(orderDesM.getData().getAddress());
                        tv_paytype.setText(orderDesM.getData().getDeliver_name());

                        tv_buyName.setText(orderDesM.getData().getAddress_name());
                        tv_buyphone.setText(orderDesM.getData().getAddress_telephone());
                        tv_buyaddress.setText(orderDesM.getData().getAddress());
                        tv_downtime.setText(orderDesM.getData().getPaid_date());
                        tv_finish_time.setText(orderDesM.getData().getFinished_date());

                        tv_totalM.setText(orderDesM.getData().getTotal_price());
                        // Clearing first keeps products from piling up if a detail reply is
                        // delivered more than once.
                        if (strings.size() != 0) {
                            strings.clear();
                        }
                        adapter.notifyDataSetChanged();
                        strings.addAll(orderDesM.getData().getProducts());
                        break;

                    // Case 3 needs no hideDialog, since HttpUpshop never shows one.
                    case 3:
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        // A true status tells EventBus subscribers with an "EB_ORDER" event and
                        // closes the screen; the server's message is toasted whether or not it
                        // succeeded.
                        if (jsonObject.getBoolean("status")) {
                            EventBus.getDefault().post(new MessageEvent("EB_ORDER", 1));
                            finish();
                        }
                        LUtils.showToask(baseContext,jsonObject.getString("message"));
                        break;


                    default:
                        break;
                }
            }
        }
    };
}
