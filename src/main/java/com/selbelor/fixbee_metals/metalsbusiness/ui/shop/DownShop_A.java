/*
 * Shows off-sale products in a pull-to-refresh list loaded five per page, and lets a row put its
 * product back on sale. HttpDown and HttpUpShop send OkHttp requests whose callbacks run off the
 * main thread. The callbacks parse the JSON with fastjson and pass the result to mHandler, which
 * updates the list, the empty view and toasts on the main thread. Refresh resets the inherited
 * pageNum to 1, and load more increments it. An EB_RESTUPSHOP event triggers the put-on-sale
 * request, and a successful one reloads page 1.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.adapter.DownAdapter;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ShopListM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;
import com.selbelor.fixbee_metals.metalsbusiness.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
*           下架商品界面
* */
public class DownShop_A extends BaseActivity {

    /**
     * Backing list shared with DownAdapter; mHandler case 2 clears it and appends to it.
     */
    private List<ShopListM.DataBean.ProductsBean> stringList = new ArrayList<>();
    private DownAdapter downAdapter;
    @BindView(R.id.rlv_downshop)
    RecyclerView rlv_downshop;
    @BindView(R.id.lay_total_empty)
    LinearLayout mLayTotalEmpty;
    @BindView(R.id.refresh_fol)
    SmartRefreshLayout mRefreshFol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_shop_);
        init_title("下架商品");
        ButterKnife.bind(this);
        initview();
        HttpDown();
    }

    private void initview() {
        mImgBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts EB_REFRSHPSHOP with value "1" before finishing, the same as the back key
                // does.
                EventBus.getDefault().post(new MessageEvent("EB_REFRSHPSHOP","1"));
                finish();
            }
        });

        mRefreshFol.setRefreshHeader(mClassicsHeader);
        mRefreshFol.setRefreshFooter(mClassicsFooter);
        // Both directions reuse HttpDown, and only pageNum differs. After pages 1 and 2, a load
        // more asks for page 3, while a refresh goes back to 1 and replaces the list.
        mRefreshFol.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                HttpDown();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                HttpDown();
            }
        });
        linearLayoutManager = new WrapContentLinearLayoutManager(baseContext);
        rlv_downshop.setLayoutManager(linearLayoutManager);
        downAdapter = new DownAdapter(baseContext, R.layout.item_downshop, stringList);
        rlv_downshop.setAdapter(downAdapter);
    }


    /**
     * Created with the activity, so it runs on the main thread. It dispatches by what: 1 means the
     * page request failed, 2 a page result, 3 a put-on-sale result, 4 a failed put-on-sale
     * request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hideDialog();
                    LUtils.showToask(baseContext, "网络请求失败");
                    mRefreshFol.finishRefresh();
                    mRefreshFol.finishLoadMore();
                    // A failed load more asks for the same page again next time.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    break;
                case 2:
                    ShopListM shopListM = (ShopListM) msg.obj;
                    // A reply without data is handed on to case 1, so it gets the failure toast
                    // and the page rollback.
                    if (shopListM.getData() == null) {
                        mHandler.sendEmptyMessage(1);
                        break;
                    }
                    if (shopListM.getData().getProducts().size() != 0) {
                        // Page 1 replaces the list and later pages append, so a refresh never
                        // keeps earlier rows.
                        if (pageNum == 1) {
                            stringList.clear();
                        }
                        downAdapter.notifyDataSetChanged();
                        stringList.addAll(shopListM.getData().getProducts());
                        mLayTotalEmpty.setVisibility(View.GONE);
                    } else {
                        // With page_total 0 the list is cleared and the empty view shown. With any
                        // other page_total the rows stay and a no-more-data toast appears.
                        if (shopListM.getData().getPage_total() == 0) {
                            if (stringList.size() != 0) {
                                stringList.clear();
                                downAdapter.notifyDataSetChanged();
                                stringList.addAll(shopListM.getData().getProducts());
                            }
                            mLayTotalEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mLayTotalEmpty.setVisibility(View.GONE);
                            LUtils.showToask(baseContext, "没有更多数据了");
                        }
                    }
                    break;
                case 3:
                    // The server's message is toasted whether or not the request succeeded; only
                    // status decides the reload.
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    LUtils.showToask(baseContext,jsonObject.getString("message"));
                    // After a successful put-on-sale, reloads from page 1.
                    if (jsonObject.getBoolean("status")){
                        pageNum = 1;
                        HttpDown();
                    }
                    break;
                case 4:
                    LUtils.showToask(baseContext, "网络请求失败");
                    break;
            }
        }
    };

    private void HttpDown() {
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .build();
        // The access token comes from preferences, empty when missing, and the query asks for page
        // pageNum with page_size 5. The form body is empty, and GetData_G turns the path and body
        // into the request.
        request = GetData_G("products?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", "") + "&is_sale=2&page=" + pageNum + "&page_size=5", formBody);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The refresh and load-more indicators are stopped as soon as any response
                // arrives, before the body is read.
                mRefreshFol.finishRefresh();
                mRefreshFol.finishLoadMore();
                // The body can be read only once; its text is checked with JSONObject.isValid
                // before parsing into ShopListM.
                String string = response.body().string();
                ShopListM shopListM = JSONObject.isValid(string) ? JSONObject.parseObject(string, ShopListM.class) : null;
                Message msg = new Message();
                // An error page or an empty body is handled as a failed request.
                msg.what = shopListM == null ? 1 : 2;
                msg.obj = shopListM;
                mHandler.sendMessage(msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages already queued, so no list or toast update from them runs after the
        // activity is gone.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            // A row asks for its product to be put back on sale; value01 holds the product id.
            if (strname.equals("EB_RESTUPSHOP")) {
                String id = message.value01;
                HttpUpShop(id);
            }
        }
    }

    private void HttpUpShop(String ids) {
        // Sends the token and product id as form fields. The result goes to case 3, or to case 4
        // when the call fails or the body is not valid JSON.
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("access_token", PreferencesUtils.getString(baseContext, "UserToken", ""))
                .add("product_id", ids)
                .build();
        request = GetData("products/online", formBody);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                JSONObject jsonObject = JSONObject.isValid(string) ? JSONObject.parseObject(string) : null;
                Message message= new Message();
                message.obj = jsonObject;
                // An error page or an empty body is handled as a failed request.
                message.what = jsonObject == null ? 4 : 3;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the same EB_REFRSHPSHOP event as the title back button and finishes;
        // false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new MessageEvent("EB_REFRSHPSHOP","1"));
            finish();
        }
        return  false;
    }
}
