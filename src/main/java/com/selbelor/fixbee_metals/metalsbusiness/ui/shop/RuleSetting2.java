/*
 * Edits the specifications of an existing product on the server rather than in memory: the screen
 * loads the product's rules, creates one for each valid form submission and deletes the selected
 * ones by id. Each request runs through an OkHttp callback off the main thread and reports back
 * through mHandler, whose message code decides what happens on the main thread: 1 for a failed or
 * unreadable response, 2 for the loaded list, 3 for a create result and 4 for a delete result. A
 * successful create or delete calls httRuleEdit again, so ruleList is refreshed from the server
 * instead of being edited locally. The back arrow, the save button and the hardware back key all
 * finish the screen and post "EB_EDITRULE" with 1.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.AddRuleM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.RuleEditM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;
import com.selbelor.fixbee_metals.metalsbusiness.widget.WrapContentLinearLayoutManager;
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

import org.greenrobot.eventbus.EventBus;

public class RuleSetting2 extends BaseActivity {


    @BindView(R.id.et_ruleName)
    EditText et_ruleName;
    @BindView(R.id.et_ruleMoney)
    EditText et_ruleMoney;
    @BindView(R.id.et_ruleWeight)
    EditText et_ruleWeight;
    @BindView(R.id.ll_UpRule)
    LinearLayout ll_UpRule;
    @BindView(R.id.et_rulekucun)
    EditText et_rulekucun;
    @BindView(R.id.ry_rule)
    RecyclerView ry_rule;

    private AddRuleM addRuleM;
    private RulesAdapter ruleAdapter;
    /**
     * Backs RulesAdapter; its contents are only replaced in place with clear and addAll, so the
     * adapter keeps seeing the same list.
     */
    private List<RuleEditM.DataBean.AttrItemValuesBean> ruleList = new ArrayList<>();
    private NormalDialog dialog_Exit;
    /**
     * Taken from the "productid" extra and used by the load, create and delete requests alike.
     */
    private String productid;
    /**
     * Comma-joined ids of the selected rules, rebuilt on each delete click and read again when the
     * delete is confirmed.
     */
    private String attr_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_setting2);
        init_title("设置规格", "保存");
        ButterKnife.bind(this);
        // The product id has to be read before httRuleEdit, which puts it into the request URL.
        productid = getIntent().getStringExtra("productid");
        initView();
        httRuleEdit();
        // The title's back arrow is rewired so that, like save and the hardware back key, it tells
        // subscribers through "EB_EDITRULE" that editing ended.
        mImgBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new MessageEvent("EB_EDITRULE", 1));
            }
        });
    }

    @OnClick({R.id.ll_UpRule, R.id.tv_base_right, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_UpRule:
                IsUpattr();
                break;
            case R.id.tv_base_right:
                finish();
                EventBus.getDefault().post(new MessageEvent("EB_EDITRULE", 1));
                break;
            case R.id.tv_delete:
                // Reset first so ids from an earlier delete attempt do not pile up.
                attr_id = "";
                for (int i = 0; i < ruleList.size(); i++) {
                    if (ruleList.get(i).isSelect()) {
                        // Each selected id is followed by a comma; with ids 7 and 9 selected the
                        // result is "7,9,", trailing comma included, and it is sent that way.
                        attr_id = attr_id+ruleList.get(i).getId()+",";
                    }
                }
                // An empty string here means no rule was selected.
                if ("".equals(attr_id)){
                    LUtils.showToask(baseContext,"请选择需要删除的规格");
                }else{
                    dialog_Exit = new NormalDialog(baseContext).content("是否删除选中的规格？");
                    dialog_Exit.style(NormalDialog.STYLE_TWO)
                            .titleTextColor(Color.parseColor("#1a88f7"))
                            .widthScale(0.8f)
                            .showAnim(DialogIn)
                            .dismissAnim(DialogOut)
                            .btnText("忽略", "确定")
                            .showAnim(DialogIn)
                            .dismissAnim(DialogOut)
                            .show();
                    dialog_Exit.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog_Exit.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog_Exit.dismiss();
                            // Uses attr_id as built on the click that opened this dialog.
                            httRuleDelete(attr_id);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored token, the product id and the comma-joined ids through GetDatadelete to
     * "products/attr"; the outcome reaches mHandler as code 4 or, on failure, code 1.
     */
    private void httRuleDelete(String attr_id) {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("access_token", PreferencesUtils.getString(baseContext, "UserToken", ""))
                .add("product_id", productid)
                .add("attr_id", attr_id)
                .build();
        request = GetDatadelete("products/attr", formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read into a string before parsing; text
                // that is not valid JSON is turned into null.
                String string = response.body().string();
                JSONObject jsonObject = JSONObject.isValid(string) ? JSONObject.parseObject(string) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = jsonObject == null ? 1 : 4;
                message.obj = jsonObject;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Validates like the local version: only the first empty field is reported, and nothing is
     * sent until all four fields hold text.
     */
    private void IsUpattr() {
        String ruleName = et_ruleName.getText().toString().trim();
        String ruleMoney = et_ruleMoney.getText().toString().trim();
        String ruleWeight = et_ruleWeight.getText().toString().trim();
        String rulekucun = et_rulekucun.getText().toString().trim();
        if (TextUtils.isEmpty(ruleName)) {
            LUtils.showToask(baseContext, "规格名不能为空");
        }else if (TextUtils.isEmpty(ruleMoney)) {
            LUtils.showToask(baseContext, "金额不能为空");
        }else if (TextUtils.isEmpty(ruleWeight)) {
            LUtils.showToask(baseContext, "重量不能为空");
        }else if (TextUtils.isEmpty(rulekucun)) {
            LUtils.showToask(baseContext, "库存不能为空");
        }else {
            httpRuleCrate(ruleName,ruleMoney,ruleWeight,rulekucun);
        }
    }

    /**
     * Posts one new rule to "products/attr/create" with fields name, price, stock and weight. The
     * loading dialog shown first is hidden by mHandler in case 1 or case 3, whichever the response
     * leads to.
     */
    private void httpRuleCrate(String ruleName, String ruleMoney, String ruleWeight, String rulekucun) {
        showDialog(false);
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("access_token", PreferencesUtils.getString(baseContext, "UserToken", ""))
                .add("product_id", productid)
                .add("name", ruleName)
                .add("price", ruleMoney)
                .add("stock", rulekucun)
                .add("weight", ruleWeight)
                .build();
        request = GetData("products/attr/create", formBody);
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
                message.obj = jsonObject;
                // An error page or an empty body is handled as a failed request.
                message.what = jsonObject == null ? 1 : 3;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Loads the product's rules; the token travels in the query string and the form body is empty.
     * A parsed RuleEditM arrives as code 2, anything unreadable as code 1.
     */
    private void httRuleEdit() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .build();
        request = GetData_G("products/attr/" + productid + "?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", ""), formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                // The whole response is mapped onto RuleEditM in one step, so the list under
                // data.attr_item_values arrives as typed beans.
                RuleEditM ruleEditM = JSONObject.isValid(string) ? JSONObject.parseObject(string, RuleEditM.class) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = ruleEditM == null ? 1 : 2;
                message.obj = ruleEditM;
                mHandler.sendMessage(message);
            }
        });
    }

    private void initView() {
        linearLayoutManager = new WrapContentLinearLayoutManager(baseContext);
        ry_rule.setLayoutManager(linearLayoutManager);
        ruleAdapter = new RulesAdapter(baseContext, R.layout.item_rule, ruleList);
        ry_rule.setAdapter(ruleAdapter);
    }

    /**
     * Reports the end of editing and finishes, without any save prompt, because every change has
     * already gone to the server.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new MessageEvent("EB_EDITRULE", 1));
            finish();
        }
        return false;
    }

    /**
     * Same row binding as the local screen, but over the server's rule beans, using their name,
     * price, weight and stock.
     */
    public class RulesAdapter extends CommonAdapter<RuleEditM.DataBean.AttrItemValuesBean> {
        private Context mContext;

        public RulesAdapter(Context context, int layoutId, List<RuleEditM.DataBean.AttrItemValuesBean> datas) {
            super(context, layoutId, datas);
            mContext = context;
        }

        @Override
        protected void convert(ViewHolder holder, final RuleEditM.DataBean.AttrItemValuesBean addRuleM, final int position) {
            holder.setText(R.id.tv_ruleName, addRuleM.getName());
            holder.setText(R.id.tv_ruleMoney, addRuleM.getPrice() + "元");
            holder.setText(R.id.tv_ruleWeight, addRuleM.getWeight() + "kg");
            holder.setText(R.id.tv_ruleKucun, addRuleM.getStock() + "件");
            ImageView ig_click = holder.getView(R.id.ig_click);
            if (addRuleM.isSelect()) {
                ig_click.setBackgroundResource(R.mipmap.ig_click);
            } else {
                ig_click.setBackgroundResource(R.mipmap.ig_noclick);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter's data is ruleList, so the bound bean and ruleList.get(position)
                    // are one object; the full rebind after each toggle keeps the captured
                    // position current.
                    ruleList.get(position).setSelect(!addRuleM.isSelect());
                    ruleAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so messages sent from the
     * OkHttp callbacks are handled on the main thread, where views and ruleList may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shared by every failure path; hideDialog also covers the loading dialog shown
                // for a create.
                case 1:
                    hideDialog();
                    LUtils.showToask(baseContext, "网络请求失败");
                    break;
                case 2:
                    RuleEditM ruleEditM = (RuleEditM) msg.obj;
                    // When status is false the current list is left as it is.
                    if (ruleEditM.isStatus()) {
                        if (ruleList.size() != 0) {
                            ruleList.clear();
                        }
                        // clear followed by addAll keeps the list instance the adapter holds while
                        // replacing its contents with the server's.
                        ruleList.addAll(ruleEditM.getData().getAttr_item_values());
                        ruleAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    hideDialog();
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    // The server's message is shown for either outcome, but the list is reloaded
                    // only when status is true; fastjson's getBooleanValue gives false when the
                    // key is missing.
                    LUtils.showToask(baseContext, jsonObject.getString("message"));
                    if (jsonObject.getBooleanValue("status")) {
                        httRuleEdit();
                    }
                    break;
                case 4:
                    // Handles a delete result the same way as a create result, minus the loading
                    // dialog, which the delete request never shows.
                    JSONObject jsonObject1 = (JSONObject) msg.obj;
                    LUtils.showToask(baseContext, jsonObject1.getString("message"));
                    if (jsonObject1.getBooleanValue("status")) {
                        httRuleEdit();
                    }
                    break;
            }
        }
    };
}
