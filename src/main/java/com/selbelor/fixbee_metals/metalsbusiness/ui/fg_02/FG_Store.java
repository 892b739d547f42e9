/*
 * Shows the Store tab: the shop header figures and a paged list of products on sale, with actions
 * to open the put-on-sale and take-off-sale screens. HttpStore, HttpShopList and Httpoffline
 * enqueue OkHttp requests and pass their parsed results to mHandler as message codes. The codes
 * are 1 list failure, 2 store header, 3 product page, 4 offline result, and 5 store or offline
 * failure. mHandler then updates the views. The inherited pageNum is the shared page cursor:
 * refresh and reloads set it to 1, load more raises it, and a failed load lowers it. Views are
 * bound in onCreateView and released in onDestroyView, where pending messages are also dropped.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_02;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseFragment;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.adapter.ShopdesAdapter;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.FgStoreM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ShopListM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.DownShop_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.UpShop_A;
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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_Store extends BaseFragment {


    @BindView(R.id.ry_shops)
    RecyclerView ry_shops;

    @BindView(R.id.lay_base_totalc)
    LinearLayout layBaseTotalc;
    @BindView(R.id.ig_storebgs)
    ImageView ig_storebgs;
    @BindView(R.id.ig_logs)
    ImageView ig_logs;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.tv_storeAddress)
    TextView tv_storeAddress;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.tv_orderN)
    TextView tv_orderN;
    @BindView(R.id.tv_Tprice)
    TextView tv_Tprice;

    @BindView(R.id.refrsh_store)
    SmartRefreshLayout refrsh_store;
    @BindView(R.id.lay_total_empty)
    LinearLayout mLayTotalEmpty;
    @BindView(R.id.ig_search)
    LinearLayout igLayout;
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.tv_downShop)
    TextView tv_downShop;
    /**
     * Rows shown by shopdesAdapter; a non-empty page 1 replaces them, and later pages append to
     * them.
     */
    private List<ShopListM.DataBean.ProductsBean> stringList = new ArrayList<>();

    private ShopdesAdapter shopdesAdapter;
    /**
     * Kept from onCreateView so that onDestroyView can clear the bound view fields.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fg_store, container, false);
        unbinder = ButterKnife.bind(this ,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initview creates shopdesAdapter and configures refrsh_store before any request starts;
        // the reply handling in mHandler uses both.
        initview();
        HttpStore();
        HttpShopList();
    }
    /**
     * Fetches one page of on-sale products (is_sale=1), reading pageNum at call time; after a
     * refresh and two load-mores, for example, the query carries page=3. The form body is empty,
     * and the parameters travel in the path string given to GetData_G.
     */
    private void HttpShopList() {
        // The dialog opened here is hidden again in case 1 or case 3 of mHandler.
        showDialog(false);
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .build();
        request = GetData_G("products?access_token="+PreferencesUtils.getString(baseContext,"UserToken","")+"&is_sale=1&page="+pageNum, formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs enqueue callbacks on a background thread, so the body is only read
                // and parsed here, and every view change is left to mHandler.
                String strings = response.body().string();
                // The isValid check keeps non-JSON text from reaching parseObject; null then
                // selects the failure code below.
                final ShopListM shopListM = JSONObject.isValid(strings) ? JSONObject.parseObject(strings, ShopListM.class) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = shopListM == null ? 1 : 3;
                message.obj = shopListM;
                mHandler.sendMessage(message);
            }
        });
    }
    /**
     * Loads the store header data. It opens no dialog, and its failure code 5 leaves the refresh
     * layout and pageNum untouched.
     */
    private void HttpStore() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBodys = new FormBody.Builder()
                .build();
        request = GetData_G("homes/shop?access_token="+PreferencesUtils.getString(baseContext,"UserToken"), formBodys);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(5);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String strings = response.body().string();
                final FgStoreM fgStoreM = JSONObject.isValid(strings) ? JSONObject.parseObject(strings, FgStoreM.class) : null;
                Message msg= new Message();
                // An error page or an empty body is handled as a failed request.
                msg.what = fgStoreM == null ? 5 : 2;
                msg.obj = fgStoreM;
                mHandler.sendMessage(msg);
            }
        });
    }
    /**
     * Shows the title layout and hands it to the immersion bar as its title bar, then sets dark
     * status-bar text.
     */
    private void initIMM() {
        layBaseTotalc.setVisibility(View.VISIBLE);
        mImmersionBar.titleBar(layBaseTotalc)
                .navigationBarColor(R.color.black)
                .init();
        ImmersionBar.with(baseContext)
                .statusBarDarkFont(true,0.2f)
                .flymeOSStatusBarFontColor(R.color.blacks)
                .init();
    }

    private void initview() {
        // Hides the search entry, sets the title, and shows the take-off-sale button, so this
        // shared title layout fits the store tab.
        igLayout.setVisibility(View.GONE);
        tvTitleMain.setText("店铺");
        tv_downShop.setVisibility(View.VISIBLE);
        initIMM();
        mLayTotalEmpty.setVisibility(View.GONE);

        refrsh_store.setRefreshHeader(mClassicsHeader);
        refrsh_store.setRefreshFooter(mClassicsFooter);
        refrsh_store.setEnableLoadMore(true);//启用加载
        refrsh_store.setEnableRefresh(true);//启用刷新

        refrsh_store.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, case 1 lowers it
                // again, so the next pull asks for the same page.
                pageNum++;
                HttpShopList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes a non-empty reply replace the list instead of
                // appending to it.
                pageNum = 1;
                HttpShopList();
            }

        });

        linearLayoutManager = new WrapContentLinearLayoutManager(baseContext);
        shopdesAdapter = new ShopdesAdapter(baseContext,R.layout.item_upshop,stringList);
        ry_shops.setLayoutManager(linearLayoutManager);
        ry_shops.setAdapter(shopdesAdapter);
    }
    /**
     * Receives the results of all three requests and applies them to the views, away from the
     * OkHttp callback threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                // The view is gone (unbound): a reply that came after onDestroyView is dropped.
                return;
            }
            switch (msg.what) {
                // Finishes both the load-more and refresh animations, because this code does not
                // record which one started the request.
                case 1:
                    hideDialog();
                    LUtils.showToask(baseContext, "网络请求失败");
                    refrsh_store.finishLoadMore();
                    refrsh_store.finishRefresh();
                    // A failed load more asks for the same page again next time.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    break;
                case 2:
                    FgStoreM fgStoreM = (FgStoreM) msg.obj;
                    // A 401 only shows a login hint; the header is still filled if status is true.
                    if (fgStoreM.getCode()==401){
                        LUtils.showToask(baseContext,"请您去登录");
                    }
                    if (fgStoreM.isStatus()){
                    LUtils.ShowImgHead(baseContext,ig_storebgs,fgStoreM.getData().getBk_image(),2);//背景
                    LUtils.ShowImgHead(baseContext,ig_logs,fgStoreM.getData().getLogo(),1);//头像
                    storeName.setText(fgStoreM.getData().getName());//名称
                    //地址
                    tv_storeAddress.setText("地址："+fgStoreM.getData().getAddress());
                    tv_tel.setText("电话："+fgStoreM.getData().getTel());
                    tv_product.setText(fgStoreM.getData().getTotal_product());//商品数量
                    tv_orderN.setText(fgStoreM.getData().getToday_order());//订单数量
                    tv_Tprice.setText(fgStoreM.getData().getToday_price());//订单收入
                    }
                    break;
                // Loading state ends before the payload is checked, so every outcome below stops
                // the spinner.
                case 3:
                    hideDialog();
                    refrsh_store.finishLoadMore();
                    refrsh_store.finishRefresh();
                    ShopListM shopListM = (ShopListM) msg.obj;
                    // A reply without data is re-sent as code 1, which shows the failure toast and
                    // rolls back pageNum.
                    if (shopListM.getData() == null) {
                        mHandler.sendEmptyMessage(1);
                        break;
                    }
                    // A non-empty page fills the list: page 1 clears it first, later pages append.
                    // For example, 10 items on page 1 then 10 on page 2 leave 20 rows.
                    if(shopListM.getData().getProducts().size() != 0){
                        if (pageNum == 1){
                            stringList.clear();
                        }
                        shopdesAdapter.notifyDataSetChanged();
                        stringList.addAll(shopListM.getData().getProducts());
                        mLayTotalEmpty.setVisibility(View.GONE);
                    }else
                    if (shopListM.getData().getPage_total()== 0){
                        if (stringList.size()!=0){
                            stringList.clear();
                            shopdesAdapter.notifyDataSetChanged();
                            stringList.addAll(shopListM.getData().getProducts());
                        }
                        mLayTotalEmpty.setVisibility(View.VISIBLE);
                    }else {
                        mLayTotalEmpty.setVisibility(View.GONE);
                        LUtils.showToask(baseContext,"没有更多数据了");
                    }
                    break;
                // Result of taking a product off sale. The server message is always shown, and on
                // success the list reloads from page 1 and the header counts are fetched again.
                case 4:
                    JSONObject object = (JSONObject) msg.obj;
                    LUtils.showToask(baseContext,object.getString("message"));
                    if (object.getBoolean("status")){
                        pageNum = 1;
                        HttpShopList();
                        HttpStore();
                    }
                    break;
                // Failure of the header or offline request only shows a toast; it touches neither
                // the dialog nor the refresh layout.
                case 5:
                    LUtils.showToask(baseContext, "网络请求失败");
                    break;
            }

        }
    };

    /**
     * The two buttons open the take-off-sale and put-on-sale screens.
     */
    @OnClick({R.id.tv_upshop, R.id.tv_downShop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_downShop:
                startActivity(new Intent(baseContext, DownShop_A.class));
                break;
            case R.id.tv_upshop:
                startActivity(new Intent(baseContext, UpShop_A.class));
                break;
        }
    }

    /**
     * Delivered on the main thread. EB_DOWNSHOP carries a product id in value01 and takes that
     * product off sale; EB_REFRSHPSHOP reloads page 1 and the header.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_DOWNSHOP")){//下架商品消息
                String id = message.value01;
                Httpoffline(id);
            }
            if (strname.equals("EB_REFRSHPSHOP")){
                pageNum = 1;
                HttpShopList();
                HttpStore();
            }
        }
    }
    /**
     * Sends the token and product id as form fields through GetData, not in the path as the two
     * list requests do; the reply arrives as code 4 or 5.
     */
    private void Httpoffline(String ids) {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("access_token", PreferencesUtils.getString(baseContext,"UserToken"))
                .add("product_id", ids)
                .build();
        request = GetData("products/offline", formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(5);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                JSONObject jsonObject = JSONObject.isValid(s) ? JSONObject.parseObject(s) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = jsonObject == null ? 5 : 4;
                message.obj = jsonObject;
                mHandler.sendMessage(message);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and clearing the handler queue drops replies already
        // posted. A reply posted after this point is caught by the getView() check in
        // handleMessage.
        unbinder.unbind();
        if (mHandler != null) { mHandler.removeCallbacksAndMessages(null);}
    }
}
