/*
 * Builds the product form and saves it either as a new product or as an update to an existing one.
 * The category comes back from ShopType_A as EB_SHOPTYPE. A new product's specifications come from
 * RuleSetting as Base64 JSON in EB_CHOOSERULE, while an existing product's are edited by
 * RuleSetting2 and reloaded on EB_EDITRULE. Both pictures share one PictureUpload, and
 * ImgChoseType tells which picture a result belongs to. Every network reply reaches mHandler by
 * what: 1 failure, 2 product details, 3 picture upload, 4 save result, 5 specification list.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.adapter.RuledesAdapter;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ShopDesM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.UploadM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.dialog.UpSucessDialog;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布商品 / 编辑商品. Without extra "productid" it publishes a new product (products/create,
 * specifications from RuleSetting); with it, it loads the product and its specifications and
 * saves through products/update (specifications edited on the server by RuleSetting2).
 */
public class UpShop_A extends BaseActivity {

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
    @BindView(R.id.ry_rulelook)
    RecyclerView ry_rulelook;

    private PictureUpload picture = new PictureUpload(this);
    /**
     * Must be set before picture.choose, since onActivityResult reads it to pick the preview and
     * the upload type; as a plain field it starts at 1 again in a new instance.
     */
    private int ImgChoseType = 1;//1 商品小图 2 详情图

    private String productid;                       //为空时是发布新商品
    /**
     * -1 means no category has been chosen yet; ISHaveInit refuses to save with it.
     */
    private int category_id = -1;
    private String attrs, str_IMG1, str_IMG2;       //规格json 小图 详情图
    /**
     * Backs the specification list; refilled from EB_CHOOSERULE for a new product or from
     * HttpRules for an existing one.
     */
    private List<ShopDesM.DataBean.AttrItemBean.AttrItemValuesBean> ruleList = new ArrayList<>();
    private RuledesAdapter ruledesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_shop);
        productid = getIntent().getStringExtra("productid");
        // An empty or missing productid means a new product, and that also decides the request,
        // the specification screen and the success path.
        init_title(TextUtils.isEmpty(productid) ? "发布商品" : "编辑商品");
        ButterKnife.bind(this);
        linearLayoutManager = new WrapContentLinearLayoutManager(baseContext);
        ry_rulelook.setLayoutManager(linearLayoutManager);
        ruledesAdapter = new RuledesAdapter(baseContext, R.layout.item_rule, ruleList);
        ry_rulelook.setAdapter(ruledesAdapter);
        // Editing: details and specifications are fetched at once and handled by separate cases,
        // in whatever order the replies arrive.
        if (!TextUtils.isEmpty(productid)) {
            tv_upstore.setText("保存");
            HttpShopDes();
            HttpRules();
        }
    }

    @OnClick({R.id.ll_rule, R.id.ll_easypic, R.id.tv_upstore, R.id.ll_shoptype, R.id.ll_despic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shoptype:
                startActivity(new Intent(baseContext, ShopType_A.class));
                break;
            case R.id.ll_easypic:
                // 1 is the small picture and 2 the detail picture; the value travels as the
                // upload's arg1.
                ImgChoseType = 1;
                picture.choose();
                break;
            case R.id.ll_despic:
                ImgChoseType = 2;
                picture.choose();
                break;
            case R.id.ll_rule:
                // A new product has no id on the server, so its specifications are kept locally;
                // an existing one is edited by id.
                if (TextUtils.isEmpty(productid)) {
                    startActivity(new Intent(baseContext, RuleSetting.class));
                } else {
                    Intent intent = new Intent(baseContext, RuleSetting2.class);
                    intent.putExtra("productid", productid);
                    startActivity(intent);
                }
                break;
            case R.id.tv_upstore:
                ISHaveInit();
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        // An event without a name is ignored before any comparison.
        if (TextUtils.isEmpty(strname)) {
            return;
        }
        // message.type carries the chosen category's id.
        if (strname.equals("EB_SHOPTYPE")) {            //商品类型: 名称, 子类型id
            tv_shoptype.setText(message.value01);
            category_id = message.type;
        } else if (strname.equals("EB_CHOOSERULE")) {   //新商品规格: Base64 的规格 json
            // The decoded JSON is kept in attrs so that products/create can send it as is, and it
            // is parsed once more only to show the list.
            attrs = new String(Base64.decode(message.value01, Base64.DEFAULT));
            ruleList.clear();
            // The list is replaced, not merged, so the shown specifications match attrs.
            ruleList.addAll(JSONObject.parseArray(attrs, ShopDesM.DataBean.AttrItemBean.AttrItemValuesBean.class));
            ruledesAdapter.notifyDataSetChanged();
        } else if (strname.equals("EB_EDITRULE")) {     //已有商品的规格改过了
            // The server copy changed, so the list is fetched again instead of parsed from the
            // event.
            HttpRules();
        }
    }

    /**
     * Checks stop at the first missing value with a toast. Specifications are required only for a
     * new product; an edit keeps the ones stored on the server.
     */
    private void ISHaveInit() {
        if (TextUtils.isEmpty(ed_ShName.getText().toString().trim())) {
            LUtils.showToask(baseContext, "商品名称不能为空");
        } else if (TextUtils.isEmpty(et_shopmoney.getText().toString().trim())) {
            LUtils.showToask(baseContext, "商品价格不能为空");
        } else if (category_id == -1) {
            LUtils.showToask(baseContext, "请选择商品类型");
        } else if (TextUtils.isEmpty(str_IMG1)) {
            LUtils.showToask(baseContext, "请上传商品小图");
        } else if (TextUtils.isEmpty(str_IMG2)) {
            LUtils.showToask(baseContext, "请上传商品详情图");
        } else if (TextUtils.isEmpty(ed_SHinfo.getText().toString().trim())) {
            LUtils.showToask(baseContext, "商品信息不能为空");
        } else if (TextUtils.isEmpty(ed_SHdescribe.getText().toString().trim())) {
            LUtils.showToask(baseContext, "商品描述不能为空");
        } else if (TextUtils.isEmpty(productid) && TextUtils.isEmpty(attrs)) {
            LUtils.showToask(baseContext, "请设置商品规格");
        } else {
            HttpUpShop();
        }
    }

    private void HttpUpShop() {
        // Hidden again in handler case 1 or 4.
        showDialog(false);
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        // Every added value is non-null, as OkHttp's form builder requires: the texts and pictures
        // are checked by ISHaveInit, and category_id is a number.
        FormBody.Builder builder = new FormBody.Builder()
                .add("access_token", PreferencesUtils.getString(baseContext, "UserToken", ""))
                .add("name", ed_ShName.getText().toString().trim())
                .add("price", et_shopmoney.getText().toString().trim())
                .add("category_id", String.valueOf(category_id))
                .add("image", str_IMG1)
                .add("images", str_IMG2)
                .add("info", ed_SHinfo.getText().toString().trim())
                .add("description", ed_SHdescribe.getText().toString().trim());
        // Create sends the specification JSON; update sends the id instead of attrs.
        if (TextUtils.isEmpty(productid)) {
            request = GetData("products/create", builder.add("attrs", attrs).build());
        } else {
            request = GetData("products/update", builder.add("id", productid).build());
        }
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so only the parsed object is passed to
                // mHandler, which updates the views.
                String s = response.body().string();
                Message message = new Message();
                message.obj = JSONObject.isValid(s) ? JSONObject.parseObject(s) : null;
                // An error page or an empty body is handled as a failed request.
                message.what = message.obj == null ? 1 : 4;
                mHandler.sendMessage(message);
            }
        });
    }

    private void HttpShopDes() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder().build();
        // The product id goes into the path and the token into the query.
        request = GetData_G("products/" + productid + "?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", ""), formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                Message message = new Message();
                message.obj = JSONObject.isValid(s) ? JSONObject.parseObject(s, ShopDesM.class) : null;
                // An error page or an empty body is handled as a failed request.
                message.what = message.obj == null ? 1 : 2;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 规格列表 products/attr/{id}: data.attr_item_values
     */
    private void HttpRules() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder().build();
        // Fetched on open and again after every EB_EDITRULE.
        request = GetData_G("products/attr/" + productid + "?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", ""), formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                Message message = new Message();
                message.obj = JSONObject.isValid(s) ? JSONObject.parseObject(s) : null;
                // An error page or an empty body is handled as a failed request.
                message.what = message.obj == null ? 1 : 5;
                mHandler.sendMessage(message);
            }
        });
    }

    //==========================================================拍照或选择图片==========================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same ImgChoseType chooses the preview view and becomes the upload's arg1, so a
        // change between choose and result would put the picture in the wrong slot.
        picture.onResult(requestCode, resultCode, data, ImgChoseType == 1 ? ig_easypic : ig_despic, mHandler, ImgChoseType);
    }

    /**
     * Created on the main thread during field setup, so its cases run on the main looper and may
     * touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) {
                // A reply that comes after the screen is closed is dropped (Glide refuses a destroyed activity).
                return;
            }
            switch (msg.what) {
                case 1:
                    // Hides a dialog that only a save shows; the loads and uploads also reach here
                    // when they fail.
                    hideDialog();
                    LUtils.showToask(baseContext, "网络请求失败");
                    break;
                case 2:
                    ShopDesM shopDesM = (ShopDesM) msg.obj;
                    // The 401 toast does not stop the status check below.
                    if (shopDesM.getCode() == 401) {
                        LUtils.showToask(baseContext, "请您去登录");
                    }
                    if (shopDesM.isStatus() && shopDesM.getData() != null) {
                        ShopDesM.DataBean data = shopDesM.getData();
                        ed_ShName.setText(data.getName());
                        et_shopmoney.setText(data.getPrice());
                        // Taking the saved category and pictures lets an unchanged product pass
                        // ISHaveInit without picking them again; the picture links are sent back
                        // as is unless replaced.
                        category_id = data.getCategory_id();
                        tv_shoptype.setText(data.getCategory_name());
                        str_IMG1 = data.getImage_small();
                        str_IMG2 = data.getImage();
                        LUtils.ShowImgHead(baseContext, ig_easypic, data.getImage_small());
                        LUtils.ShowImgHead(baseContext, ig_despic, data.getImage());
                        ed_SHinfo.setText(data.getInfo());
                        ed_SHdescribe.setText(data.getDescription());
                    }
                    break;
                case 3:
                    UploadM uploadM = (UploadM) msg.obj;
                    if (uploadM.isStatus()) {
                        // arg1 1 is the small picture; any other value, which here can only be 2,
                        // is the detail picture.
                        if (msg.arg1 == 1) {
                            str_IMG1 = uploadM.getData().getPath();
                        } else {
                            str_IMG2 = uploadM.getData().getPath();
                        }
                    }
                    LUtils.showToask(baseContext, uploadM.getMessage());
                    break;
                case 4:
                    hideDialog();
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    // Only code 1 counts as success; both outcomes show the server's message,
                    // except for a new product, which shows the success dialog instead.
                    if (jsonObject.getIntValue("code") == 1) {
                        // Posted before the page closes, so subscribers to EB_REFRSHPSHOP can
                        // reload.
                        EventBus.getDefault().post(new MessageEvent("EB_REFRSHPSHOP", 1));
                        if (TextUtils.isEmpty(productid)) {
                            // 发布成功提示, 片刻后关闭本页
                            final UpSucessDialog upSucessDialog = new UpSucessDialog(baseContext);
                            upSucessDialog.show();
                            // The delayed close is queued on mHandler, so onDestroy's
                            // removeCallbacksAndMessages cancels it if the page goes away first.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    upSucessDialog.dismiss();
                                    finish();
                                }
                            }, 1500);
                        } else {
                            LUtils.showToask(baseContext, jsonObject.getString("message"));
                            finish();
                        }
                    } else {
                        // On failure the form stays open for another try.
                        LUtils.showToask(baseContext, jsonObject.getString("message"));
                    }
                    break;
                case 5:
                    JSONObject rules = (JSONObject) msg.obj;
                    // Only a successful reply with data replaces the list; the null check on
                    // values leaves it empty when no array could be parsed.
                    if (rules.getBooleanValue("status") && rules.getJSONObject("data") != null) {
                        ruleList.clear();
                        List<ShopDesM.DataBean.AttrItemBean.AttrItemValuesBean> values = JSONObject.parseArray(
                                rules.getJSONObject("data").getString("attr_item_values"), ShopDesM.DataBean.AttrItemBean.AttrItemValuesBean.class);
                        if (values != null) {
                            ruleList.addAll(values);
                        }
                        // Notified even when values was null, so the cleared list is shown.
                        ruledesAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Also cancels a pending delayed close after a publish.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
