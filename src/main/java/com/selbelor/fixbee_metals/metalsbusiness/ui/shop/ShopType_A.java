/*
 * Shows the list of product categories. On creation it attaches an adapter backed by stringList
 * and requests the categories from the server, passing the saved user token. The OkHttp callback
 * runs off the main thread, so it only parses the reply and posts it to mHandler. On the main
 * thread, mHandler either shows a failure toast or refills the list and refreshes the adapter. An
 * EventBus event named EB_SHOPTYPE closes the screen.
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
import com.selbelor.fixbee_metals.metalsbusiness.ui.adapter.ShopTypeAdapter;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ShopTypeM;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopType_A extends BaseActivity {
    @BindView(R.id.ry_shoptype)
    RecyclerView ry_shoptype;
    private ShopTypeAdapter shopTypeAdapter;
    /**
     * The adapter is built with this exact list instance, so the list must be refilled in place.
     * Assigning a new list would leave the adapter showing the old entries.
     */
    private List<ShopTypeM.DataBean.ListsBean> stringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_type_);
        ButterKnife.bind(this);
        init_title("商品类型");
        // linearLayoutManager is a field inherited from BaseActivity, not one declared here.
        linearLayoutManager = new WrapContentLinearLayoutManager(baseContext);
        ry_shoptype.setLayoutManager(linearLayoutManager);

        shopTypeAdapter = new ShopTypeAdapter(baseContext, R.layout.item_shoptype, stringList);
        ry_shoptype.setAdapter(shopTypeAdapter);
        // The request starts only after the adapter is attached, so a fast reply always has a live
        // adapter to notify.
        httpShopType();
    }

    private void httpShopType() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        // The form body is empty. The token travels in the query string instead, and it is an
        // empty value when none has been saved.
        RequestBody formBody = new FormBody
                .Builder()
                .build();
        request = GetData_G("products/category"
                + "?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", ""), formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is reported with code 1, the same code used for a reply that
                // cannot be parsed.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status arrives here. The body can be read only once, so it is kept in
                // s.
                String s = response.body().string();
                // Checking validity first means a non-JSON body gives null instead of a parse
                // exception on this background thread.
                ShopTypeM shopTypeM = JSONObject.isValid(s) ? JSONObject.parseObject(s, ShopTypeM.class) : null;
                // Hand the parsed result over to the main thread
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = shopTypeM == null ? 1 : 2;
                message.obj = shopTypeM;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Message codes: 1 means the request failed and carries no object, 2 means obj holds a parsed
     * ShopTypeM that is never null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hideDialog();
                    // The toast reads "network request failed".
                    LUtils.showToask(baseContext, "网络请求失败");
                    break;
                case 2:
                    ShopTypeM shopTypeM = (ShopTypeM) msg.obj;
                    // If status is false, nothing happens: the list keeps its old contents and no
                    // toast is shown.
                    if (shopTypeM.isStatus()) {
                        if (stringList.size() != 0) {
                            stringList.clear();
                        }
                        // The old entries are replaced, not added to, so repeated fetches never
                        // duplicate items. For example, 3 old entries and a reply of 5 leave
                        // exactly 5.
                        stringList.addAll(shopTypeM.getData().getLists());
                        shopTypeAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        // Events with a null or empty name are ignored, and the guard also keeps the equals call
        // below from running on null.
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_SHOPTYPE")) {
                // Any name other than EB_SHOPTYPE leaves the screen open.
                finish();
            }
        }
    }
}
