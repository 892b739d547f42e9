/*
 * Lists the product categories under one parent id and closes itself once a category choice has
 * been announced. onCreate reads parent_id and shopTName from the intent, puts the adapter over
 * the shared listsBeans list and starts the request. The OkHttp callback runs off the main thread,
 * so it parses the reply there and passes the result to mHandler as message 1 for failure or 2 for
 * a parsed reply. mHandler then refills listsBeans in place and tells the adapter to redraw. An
 * EventBus event named EB_SHOPTYPE, delivered on the main thread, finishes the activity.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.adapter.ShopCategoryAdapter;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ShopTypeM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;
import com.selbelor.fixbee_metals.metalsbusiness.widget.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCategory_A extends BaseActivity {

    @BindView(R.id.ry_shopCatetype)
    RecyclerView ry_shopCatetype;

    /**
     * The value is 0 when the starting intent carries no parent_id, and 0 is then sent to the
     * server as is.
     */
    private int parent_id;
    private String shopTName;
    /**
     * The adapter is given this same list instance, so updates must change its contents; assigning
     * a new list would leave the adapter showing the old one.
     */
    private List<ShopTypeM.DataBean.ListsBean> listsBeans = new ArrayList<>();
    private ShopCategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_category_);
        init_title("商品类型");
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // has just been inflated.
        ButterKnife.bind(this);
        parent_id = getIntent().getIntExtra("parent_id",0);
        shopTName = getIntent().getStringExtra("shopTName");
        // linearLayoutManager is a field inherited from BaseActivity and is not declared in this
        // class.
        linearLayoutManager = new WrapContentLinearLayoutManager(baseContext);
        ry_shopCatetype.setLayoutManager(linearLayoutManager);
        categoryAdapter = new ShopCategoryAdapter(baseContext,R.layout.item_shoptype,listsBeans,shopTName);
        ry_shopCatetype.setAdapter(categoryAdapter);
        // The request starts only after the adapter is attached, so the handler always has an
        // adapter to notify.
        httpShopCateType();
    }

    private void httpShopCateType() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder().build();
        // The URL is relative, for example parent_id 3 gives
        // "products/category?access_token=<token>&parent_id=3"; the token comes from the
        // "UserToken" preference and is empty if it was never stored.
        request = GetData_G("products/category?access_token="+PreferencesUtils.getString(baseContext,"UserToken","")+"&parent_id="+parent_id,formBody);
        okhttp3.Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // A network failure is turned into message 1, the same code the handler uses for
                // an unparseable reply.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // The body can only be read once, and here it is read on OkHttp's worker thread,
                // never on the UI thread.
                String s = response.body().string();
                ShopTypeM shopTypeM = JSONObject.isValid(s) ? JSONObject.parseObject(s, ShopTypeM.class) : null;

                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = shopTypeM == null ? 1 : 2;
                message.obj = shopTypeM;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 收到商品类型已选定的事件后关闭本页
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        // Every MessageEvent reaches this subscriber, and only the EB_SHOPTYPE name closes the
        // page.
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)&&strname.equals("EB_SHOPTYPE")){
            ShopCategory_A.this.finish();
        }
    }


    /**
     * The no-argument Handler attaches to the looper of the thread that creates the activity,
     * which is the main thread, so the list and the adapter are only touched there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // hideDialog runs on failure only, and the success path does not call it.
                    hideDialog();
                    LUtils.showToask(baseContext, "网络请求失败");
                    break;
                case 2:
                    ShopTypeM shopTypeM = (ShopTypeM) msg.obj;
                    // When status is false nothing is shown and the list keeps its earlier rows.
                    if (shopTypeM.isStatus()){
                        // The old rows are cleared before the new ones are added, so reloading
                        // replaces the list instead of adding to it.
                        if (listsBeans.size()!=0){
                            listsBeans.clear();
                        }
                        // The rows are added in the order the server returned them.
                        listsBeans.addAll(shopTypeM.getData().getLists());
                        categoryAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

}
