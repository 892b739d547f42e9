/*
 * Lets the user build a local list of product specifications (name, price, weight, stock), select
 * and delete entries, and hand the finished list to another screen. Entries from the four input
 * fields are validated and appended to ruleList, which RuleAdapter displays directly, so every
 * change to the list is followed by notifyDataSetChanged. Saving, from the title's right-hand
 * button or from the close prompt, turns ruleList into a JSON array, Base64-encodes it and posts
 * it on EventBus under "EB_CHOOSERULE" before finishing. The back key does not leave directly; it
 * opens CloseDialog, which either saves or finishes without saving.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.AddRuleM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.widget.WrapContentLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RuleSetting extends BaseActivity {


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

    /**
     * Each add builds a fresh AddRuleM here, so entries already stored in ruleList are never
     * overwritten by a later add.
     */
    private AddRuleM addRuleM;
    private RuleAdapter ruleAdapter;
    /**
     * RuleAdapter receives this same list instance, so adding or removing here and then calling
     * notifyDataSetChanged is how the screen updates; assigning a new list to the field would
     * detach it from the adapter.
     */
    private List<AddRuleM> ruleList = new ArrayList<>();
    /**
     * A new confirmation dialog is built on each delete click; the field lets its button listeners
     * dismiss it.
     */
    private NormalDialog dialog_Exit;
    /**
     * Created on the first back press and reused for later ones.
     */
    private CloseDialog closeDialog;//关闭提示框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_setting);
        init_title("设置规格","保存");
        // Binding has to follow setContentView so the @BindView fields and the @OnClick handler
        // find their views, and initView below uses ry_rule, so it must come after binding.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        linearLayoutManager = new WrapContentLinearLayoutManager(baseContext);
        ry_rule.setLayoutManager(linearLayoutManager);
        ruleAdapter = new RuleAdapter(baseContext,R.layout.item_rule,ruleList);
        ry_rule.setAdapter(ruleAdapter);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the close prompt instead of leaving at once; the dialog's buttons decide
        // whether the list is saved before the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            NoSave();
        }
        return false;
    }

    private void NoSave() {
        if (closeDialog == null) {
            closeDialog = new CloseDialog(baseContext);
        }
        closeDialog.show();
    }

    /**
     * Binds each AddRuleM to an item_rule row. The check image reflects the model's select flag,
     * so recycled rows redraw with the right state.
     */
    class RuleAdapter extends CommonAdapter<AddRuleM>{

        public RuleAdapter(Context context, int layoutId, List<AddRuleM> datas) {
            super(context, layoutId, datas);
            mContext = context;
        }

        @Override
        protected void convert(ViewHolder holder, final AddRuleM addRuleM, final int position) {
            holder.setText(R.id.tv_ruleName,addRuleM.getRuleName());
            // The unit is appended to the stored text, e.g. a price of "12.5" is shown as "12.5元".
            holder.setText(R.id.tv_ruleMoney,addRuleM.getRuleMoney()+"元");
            holder.setText(R.id.tv_ruleWeight,addRuleM.getRuleWeight()+"kg");
            holder.setText(R.id.tv_ruleKucun,addRuleM.getRuleKuCun()+"件");
            ImageView ig_click = holder.getView(R.id.ig_click);
            if (addRuleM.isSelect()){
                ig_click.setBackgroundResource(R.mipmap.ig_click);
            }else {
                ig_click.setBackgroundResource(R.mipmap.ig_noclick);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter's data is ruleList, so the bound item and ruleList.get(position)
                    // are the same object; because every change calls notifyDataSetChanged, all
                    // rows rebind and the captured position stays in step with the list.
                    ruleList.get(position).setSelect(!addRuleM.isSelect());
                    ruleAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @OnClick({R.id.ll_UpRule,R.id.tv_base_right,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_UpRule:
                // Values are trimmed, so a field holding only spaces counts as empty.
                String ruleName = et_ruleName.getText().toString().trim();
                String ruleMoney = et_ruleMoney.getText().toString().trim();
                String ruleWeight = et_ruleWeight.getText().toString().trim();
                String rulekucun = et_rulekucun.getText().toString().trim();
                // Each break leaves the switch at the first empty field, so only one message
                // appears: with name and price both empty, only the name message is shown.
                // Non-empty text is accepted without any numeric check.
                if (TextUtils.isEmpty(ruleName)) {
                    LUtils.showToask(baseContext, "规格名不能为空");
                    break;
                }
                if (TextUtils.isEmpty(ruleMoney)) {
                    LUtils.showToask(baseContext, "金额不能为空");
                    break;
                }
                if (TextUtils.isEmpty(ruleWeight)) {
                    LUtils.showToask(baseContext, "重量不能为空");
                    break;
                }
                if (TextUtils.isEmpty(rulekucun)) {
                    LUtils.showToask(baseContext, "库存不能为空");
                    break;
                }
                addRuleM = new AddRuleM();
                addRuleM.setRuleName(ruleName);
                addRuleM.setRuleMoney(ruleMoney);
                addRuleM.setRuleWeight(ruleWeight);
                addRuleM.setRuleKuCun(rulekucun);
                // The input fields are not cleared, so pressing add again appends another entry
                // with the same values; duplicates are allowed.
                ruleList.add(addRuleM);
                ruleAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_base_right:
                saveRule();
                break;
            case R.id.tv_delete:
                // Becomes true if any entry is selected; the loop visits every entry rather than
                // stopping early.
                boolean chosen = false;
                for (AddRuleM rule : ruleList) {
                    chosen = chosen || rule.isSelect();
                }
                if (!chosen) {
                    LUtils.showToask(baseContext, "请选择需要删除的规格");
                } else {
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
                    // Listeners attach in button order: the first only closes the dialog, the
                    // second closes it and removes every selected entry.
                    dialog_Exit.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog_Exit.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog_Exit.dismiss();
                            ruleAdapter.notifyDataSetChanged();
                            // iterate backwards so removals don't skip the following item
                            for (int i = ruleList.size() - 1; i >= 0; i--) {
                                if (ruleList.get(i).isSelect()){
                                    ruleList.remove(ruleList.get(i));
                                }
                            }
                            ruleAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Also reached from CloseDialog's submit button. With an empty list a message is shown and the
     * screen stays open; otherwise the list is sent and the activity finishes.
     */
    private void saveRule() {
        if (ruleList.size() == 0){
            LUtils.showToask(baseContext,"无规格保存");
        }else {
            String json = null;
            try {
                json = GoodIn2Json(ruleList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Base64.DEFAULT wraps the output into lines of 76 characters and ends it with a
            // newline, so the receiving side has to decode in a way that tolerates those line
            // breaks.
            String rulebase = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
            // Only subscribers registered for MessageEvent at the moment of posting receive the
            // list, and they have to match on the "EB_CHOOSERULE" key.
            EventBus.getDefault().post(new MessageEvent("EB_CHOOSERULE", rulebase));
            finish();
        }
    }

    /**
     * Builds one JSON object per rule with keys name, price, stock and weight, in list order. A
     * null list gives "" and an empty list gives "[]"; for example one rule with name "A", price
     * "10", stock "5" and weight "2" becomes a one-element array holding those four pairs.
     */
    public String GoodIn2Json(List<AddRuleM> items) throws JSONException {
        if (items == null) {
            return "";
        } else {
            JSONArray array = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                AddRuleM info = items.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name",info.getRuleName());
                jsonObject.put("price",info.getRuleMoney());
                jsonObject.put("stock",info.getRuleKuCun());
                jsonObject.put("weight",info.getRuleWeight());
                array.put(jsonObject);
            }
            return array.toString();
        }
    }

    /**
     * Close prompt shown on back: cancel leaves without saving, submit tries to save first.
     */
    public class CloseDialog extends BaseDialog {
        private Context mContext;
        private TextView tv_btn_cancel;
        private TextView tv_btn_submit;

        public CloseDialog(Context context) {
            super(context);
            mContext = context;
            // Makes the dialog 85% of the screen width.
            widthScale(0.85f);
        }

        @Override
        public View onCreateView() {
            // The stopdialog layout has to contain tv_btn_submit and tv_btn_cancel; setUiBeforShow
            // relies on the views found here, so this lookup must run first.
            View inflate = View.inflate(mContext, R.layout.stopdialog, null);
            tv_btn_submit = inflate.findViewById(R.id.tv_btn_submit);
            tv_btn_cancel = inflate.findViewById(R.id.tv_btn_cancel);
            return inflate;
        }
        @Override
        public void setUiBeforShow() {
            tv_btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before finish closes the dialog's window before the activity goes
                    // away.
                    dismiss();
                    finish();
                }
            });
            tv_btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // saveRule finishes the activity only when ruleList is non-empty; with an
                    // empty list the user sees a message, the dialog closes and the screen stays.
                    saveRule();
                    dismiss();
                }
            });
        }
        @Override
        public void dismiss() {
            super.dismiss();
        }
    }

}
