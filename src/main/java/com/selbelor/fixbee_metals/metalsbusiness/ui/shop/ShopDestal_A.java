/*
 * Loads one product by the productid from the intent and shows its small image. HttpShopDes sends
 * the request on an OkHttp worker thread, parses the reply into ShopDesM and passes it to mHandler
 * as message 1 for failure or 2 for a parsed reply. mHandler ignores messages once the activity is
 * destroyed. On a good reply it loads the small image into ig_easypic. On a bad status or missing
 * data it shows the server's message. No other bound view is filled by this class.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ShopDesM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShopDestal_A extends BaseActivity {


    @BindView(R.id.ry_rulelook)
    RecyclerView ry_rulelook;
    @BindView(R.id.ll_rule)
    LinearLayout ll_rule;
    @BindView(R.id.et_shopmoney)
    EditText et_shopmoney;
    @BindView(R.id.tv_shoptype)
    TextView tv_shoptype;
    @BindView(R.id.ll_easypic)
    LinearLayout ll_easypic;
    @BindView(R.id.ed_ShName)
    EditText ed_ShName;
    @BindView(R.id.ig_easypic)
    ImageView ig_easypic;
    @BindView(R.id.ig_despic)
    ImageView ig_despic;
    @BindView(R.id.ed_SHinfo)
    EditText ed_SHinfo;
    @BindView(R.id.tv_upstore)
    TextView tv_upstore;
    @BindView(R.id.ed_SHdescribe)
    EditText ed_SHdescribe;
    @BindView(R.id.tv_settingrule)
    TextView tv_settingrule;

    private int ImgChoseType = 5;//选择图片的种类

    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    protected static Uri tempUri;

    private Uri uritempFile;
    private int productid,category_id=-1;
    private String attrs,str_IMG1,str_IMG2,str_imghead="";
    private Bitmap photo;
    private File file;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_destal_);
        init_title("商品详情");
        ButterKnife.bind(this);
        // The value is 0 if the intent lacks productid, and the request still goes out with that
        // 0.
        productid = getIntent().getIntExtra("productid",0);
        // The request is sent after ButterKnife.bind, so ig_easypic is already set by the time a
        // reply can arrive.
        HttpShopDes();
    }


    private void HttpShopDes() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder().build();
        // For example, productid 42 gives "products/42?access_token=<token>", with the token read
        // from the "UserToken" preference and empty if none is stored.
        request = GetData_G("products/" + productid + "?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", ""), formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed network call and a reply that cannot be parsed both end up as message
                // 1.
                mHandler.sendEmptyMessage(1);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, on the callback's worker thread; views must not be
                // touched here, which is why the result is posted.
                String s = response.body().string();
                ShopDesM shopDesM = JSONObject.isValid(s) ? JSONObject.parseObject(s, ShopDesM.class) : null;

                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = shopDesM == null ? 1 : 2;
                message.obj = shopDesM;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs where
     * views and Glide may be used.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) {
                // A reply that comes after the screen is closed is dropped (Glide refuses a destroyed activity).
                return;
            }
            switch (msg.what) {
                case 1:
                    // hideDialog and the toast run only on the failure path.
                    hideDialog();
                    LUtils.showToask(baseContext, "网络请求失败");
                    break;
                case 2:
                    ShopDesM shopDesM = (ShopDesM) msg.obj;
                    // A false status and a null data block are handled the same way: the server's
                    // message is shown and nothing is drawn.
                    if (!shopDesM.isStatus() || shopDesM.getData() == null) {
                        LUtils.showToask(baseContext, shopDesM.getMessage());
                        break;
                    }
                    // Only the small image is shown, and the other fields of data are left unused
                    // here.
                    LUtils.ShowImgHead(baseContext,ig_easypic,shopDesM.getData().getImage_small());
                    break;
            }
        }
    };

}
