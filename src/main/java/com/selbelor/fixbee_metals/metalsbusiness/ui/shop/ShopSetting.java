/*
 * Collects a shop's profile and sends it to homes/shop-update. The region comes from
 * CitySelectRoll_Dialog, the logo from PictureUpload, and the opening hours and days from
 * ChooseTime_A, which reports back through the EB_CHOOSETIME event. In protect mode the screen
 * first loads the saved shop from homes/shop. Every network reply reaches mHandler as a message
 * whose what picks the step: 1 failure, 2 loaded shop, 3 logo upload, 4 save result. setDays
 * rebuilds the weekday list, which is kept in a static list shared with ChooseTime_A.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.storesetting.StoreProtect_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.DayforWeekM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.FgStoreM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.UploadM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.ActivityStack;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;
import com.selbelor.fixbee_metals.metalsbusiness.widget.CitySelectRoll_Dialog;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺设置: name, region, address, phone, contact, logo, description and opening hours.
 * Opened without extra "protect" (state 6) it saves and goes on to MainActivity; with
 * protect=true it shows the saved values from homes/shop and closes after saving.
 */
public class ShopSetting extends BaseActivity {

    /**
     * The seven weekdays (Monday first, sid 1-7) with the chosen ones selected; ChooseTime_A
     * copies it in mode chos=2.
     */
    public static List<DayforWeekM> dayforWeek = new ArrayList<>();

    /**
     * These fields are null until ButterKnife.bind in onCreate, so no method below may touch them
     * earlier.
     */
    @BindView(R.id.ll_chooseaddres)
    LinearLayout ll_chooseaddres;
    @BindView(R.id.tv_choosead)
    TextView tv_choosead;
    @BindView(R.id.tv_base_right)
    TextView mTvBaseRight;
    @BindView(R.id.et_shopName)
    EditText et_shopName;
    @BindView(R.id.et_desAddress)
    EditText et_desAddress;
    @BindView(R.id.et_phoneNum)
    EditText et_phoneNum;
    @BindView(R.id.et_peoName)
    EditText et_peoName;
    @BindView(R.id.ig_logo)
    ImageView ig_logo;
    @BindView(R.id.et_storedescript)
    EditText et_storedescript;
    @BindView(R.id.tv_Btime)
    TextView tv_Btime;
    @BindView(R.id.ry_day)
    RecyclerView ry_day;
    @BindView(R.id.ry_shopsetting)
    RecyclerView ry_shopsetting;

    /**
     * Holds this activity; the activity's onActivityResult must forward every result to it, or a
     * picked logo is never uploaded.
     */
    private PictureUpload picture = new PictureUpload(this);

    /**
     * Index i names the weekday whose sid is i + 1, so Monday is sid 1 and Sunday is sid 7.
     */
    private String Stittle[] = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private boolean protect;
    private CitySelectRoll_Dialog citySelect;
    /**
     * Set by the region dialog or by the loaded shop; only region_id is required to save, and the
     * other two are sent as empty text when null.
     */
    private String province_id, city_id, region_id;
    private String str_logo;                       //logo路径（上传后）或已保存的链接
    private String starttime, endtime, days;       //营业时间 与 营业日 如 "1,3,"
    /**
     * Holds only the selected days, as the same objects that are in dayforWeek, and backs
     * DayAdapter.
     */
    private List<DayforWeekM> dayShow = new ArrayList<>();
    private DayAdapter dayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        init_title("店铺设置", "保存");
        ButterKnife.bind(this);
        // A missing extra means first-time setup.
        protect = getIntent().getBooleanExtra("protect", false);
        ry_day.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false));
        dayAdapter = new DayAdapter();
        ry_day.setAdapter(dayAdapter);
        // Must follow the adapter's creation, since setDays notifies it; it also resets the static
        // day list left by any earlier screen to seven unselected days.
        setDays(null);
        if (protect) {
            // Only an existing shop is loaded; a new shop starts with an empty form.
            HttpStore();
        }
    }

    @OnClick({R.id.ll_chooseaddres, R.id.tv_base_right, R.id.ig_logo, R.id.tv_sting, R.id.ll_choosetime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chooseaddres:
                // Made on the first tap and reused on later taps.
                if (citySelect == null) {
                    citySelect = new CitySelectRoll_Dialog(3, baseContext);
                }
                citySelect.ShowCustomBottom_Dialog(baseContext, new CitySelectRoll_Dialog.onSelectFinishCallBack() {
                    @Override
                    public void doWork(String pName, String pId, String sName, String sId, String qName, String qId) {
                        // The shown text joins the three names; the ids are stored separately
                        // because they are what the save sends.
                        tv_choosead.setText(pName + sName + qName);
                        province_id = pId;
                        city_id = sId;
                        region_id = qId;
                    }

                    @Override
                    public void doBack() {
                    }
                });
                break;
            case R.id.ig_logo:
                picture.choose();
                break;
            case R.id.tv_sting:
                startActivity(new Intent(baseContext, StoreProtect_A.class));
                break;
            case R.id.ll_choosetime:
                Intent intent = new Intent(baseContext, ChooseTime_A.class);
                // When both times are already chosen, ChooseTime_A opens in mode 2 with them and
                // with the current days.
                if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime)) {
                    // Fresh day objects: ChooseTime_A takes them over and toggles them even when
                    // it is left without saving.
                    setDays(days);
                    intent.putExtra("chos", 2);
                    intent.putExtra("starttime", starttime);
                    intent.putExtra("endtime", endtime);
                } else {
                    // ChooseTime_A appends its seven days to its static list in this mode.
                    ChooseTime_A.dayforWeek.clear();
                    intent.putExtra("chos", 1);
                }
                startActivity(intent);
                break;
            case R.id.tv_base_right:
                ISHaveInit();
                break;
        }
    }

    /**
     * 营业时间页保存后: value01 开始, value02 结束, value03 营业日 "1,3,"
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        // Other events on the bus are ignored; value03 may be null, which setDays treats as no
        // days.
        if (!TextUtils.isEmpty(strname) && strname.equals("EB_CHOOSETIME")) {
            starttime = message.value01;
            endtime = message.value02;
            tv_Btime.setText(starttime + "-" + endtime);
            setDays(message.value03);
        }
    }

    /**
     * Rebuilds the seven weekdays from ids like "1,3," and shows the chosen ones in ry_day.
     */
    private void setDays(String ids) {
        // Example: "1,3," splits into "1" and "3" (split drops the trailing empty part), so Monday
        // and Wednesday are selected; null becomes "", which matches no sid, so all seven are
        // unselected.
        days = ids == null ? "" : ids;
        List<String> idList = Arrays.asList(days.split(","));
        // Both lists are emptied and refilled with new objects, so anyone still holding the old
        // day objects no longer affects this screen.
        dayforWeek.clear();
        dayShow.clear();
        for (int i = 0; i < 7; i++) {
            DayforWeekM dayforWeekM = new DayforWeekM();
            dayforWeekM.setSname(Stittle[i]);
            dayforWeekM.setSid(i + 1);
            dayforWeekM.setSelect(idList.contains(String.valueOf(i + 1)));
            dayforWeek.add(dayforWeekM);
            if (dayforWeekM.isSelect()) {
                dayShow.add(dayforWeekM);
            }
        }
        // One notify covers any change in the count of chosen days.
        dayAdapter.notifyDataSetChanged();
    }

    /**
     * Checks run in order and stop at the first empty field with a toast; only a complete form is
     * sent. The time check also rejects hours chosen with no day selected, since days is then
     * empty.
     */
    private void ISHaveInit() {
        if (TextUtils.isEmpty(et_shopName.getText().toString().trim())) {
            LUtils.showToask(baseContext, "店铺名称不能为空");
        } else if (TextUtils.isEmpty(region_id)) {
            LUtils.showToask(baseContext, "请选择所在地区");
        } else if (TextUtils.isEmpty(et_desAddress.getText().toString().trim())) {
            LUtils.showToask(baseContext, "详细地址不能为空");
        } else if (TextUtils.isEmpty(et_phoneNum.getText().toString().trim())) {
            LUtils.showToask(baseContext, "联系电话不能为空");
        } else if (TextUtils.isEmpty(et_peoName.getText().toString().trim())) {
            LUtils.showToask(baseContext, "联系人不能为空");
        } else if (TextUtils.isEmpty(str_logo)) {
            LUtils.showToask(baseContext, "请上传店铺logo");
        } else if (TextUtils.isEmpty(et_storedescript.getText().toString().trim())) {
            LUtils.showToask(baseContext, "店铺描述不能为空");
        } else if (TextUtils.isEmpty(starttime) || TextUtils.isEmpty(endtime) || TextUtils.isEmpty(days)) {
            LUtils.showToask(baseContext, "请选择营业时间");
        } else {
            HttpShopUpdate();
        }
    }

    private void HttpShopUpdate() {
        // The handler's case 1 or case 4 hides the progress dialog again.
        showDialog(false);
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        // OkHttp's form builder rejects null values, so every value added is either checked
        // non-empty by ISHaveInit or mapped from null to empty text.
        RequestBody formBody = new FormBody.Builder()
                .add("access_token", PreferencesUtils.getString(baseContext, "UserToken", ""))
                .add("name", et_shopName.getText().toString().trim())
                .add("province_id", province_id == null ? "" : province_id)
                .add("city_id", city_id == null ? "" : city_id)
                .add("region_id", region_id)
                .add("address", et_desAddress.getText().toString().trim())
                .add("telephone", et_phoneNum.getText().toString().trim())
                .add("contact", et_peoName.getText().toString().trim())
                .add("logo", str_logo)
                .add("description", et_storedescript.getText().toString().trim())
                .add("start_time", starttime)
                .add("end_time", endtime)
                .add("days", days)
                .build();
        // request is a shared field; the Call is made from it at once, so a later request on this
        // screen does not change this one.
        request = GetData("homes/shop-update", formBody);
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
                // Parsed as a plain JSON object because case 4 only reads code and message.
                message.obj = JSONObject.isValid(s) ? JSONObject.parseObject(s) : null;
                // An error page or an empty body is handled as a failed request.
                message.what = message.obj == null ? 1 : 4;
                mHandler.sendMessage(message);
            }
        });
    }

    private void HttpStore() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        RequestBody formBody = new FormBody.Builder().build();
        // The token goes in the query; the empty form body is only what GetData_G is given here.
        request = GetData_G("homes/shop?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", ""), formBody);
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
                message.obj = JSONObject.isValid(s) ? JSONObject.parseObject(s, FgStoreM.class) : null;
                // An error page or an empty body is handled as a failed request.
                message.what = message.obj == null ? 1 : 2;
                mHandler.sendMessage(message);
            }
        });
    }

    //==========================================================拍照或选择图片==========================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Type 0 is passed on, but case 3 here ignores arg1 since the logo is the only picture.
        picture.onResult(requestCode, resultCode, data, ig_logo, mHandler, 0);
    }

    /**
     * Created during field setup on the main thread, so it runs on the main looper and its cases
     * may update views.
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
                    // Also reached for a failed homes/shop load or logo upload, where no dialog
                    // was shown.
                    hideDialog();
                    LUtils.showToask(baseContext, "网络请求失败");
                    break;
                case 2:
                    FgStoreM fgStoreM = (FgStoreM) msg.obj;
                    // The 401 toast does not stop the status check below.
                    if (fgStoreM.getCode() == 401) {
                        LUtils.showToask(baseContext, "请您去登录");
                    }
                    if (fgStoreM.isStatus() && fgStoreM.getData() != null) {
                        FgStoreM.DataBean data = fgStoreM.getData();
                        et_shopName.setText(data.getName());
                        tv_choosead.setText(data.getRegion());
                        province_id = data.getProvince_id();
                        city_id = data.getCity_id();
                        region_id = data.getRegion_id();
                        et_desAddress.setText(data.getAddress());
                        et_phoneNum.setText(data.getTel());
                        et_peoName.setText(data.getContact());
                        // The saved link is kept as the logo value and sent back unchanged unless
                        // a new logo is uploaded.
                        str_logo = data.getLogo();
                        LUtils.ShowImgHead(baseContext, ig_logo, data.getLogo());
                        et_storedescript.setText(data.getDescription());
                        starttime = data.getStart_time();
                        endtime = data.getEnd_time();
                        // Times are shown only when both are present; setDays still runs with
                        // whatever days came back.
                        if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime)) {
                            tv_Btime.setText(starttime + "-" + endtime);
                        }
                        setDays(data.getDays());
                    }
                    break;
                case 3:
                    UploadM uploadM = (UploadM) msg.obj;
                    if (uploadM.isStatus()) {
                        // The path, not the link, is what the save sends; PictureUpload has
                        // already set the preview.
                        str_logo = uploadM.getData().getPath();
                    }
                    LUtils.showToask(baseContext, uploadM.getMessage());
                    break;
                case 4:
                    hideDialog();
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    LUtils.showToask(baseContext, jsonObject.getString("message"));
                    // Only code 1 counts as saved; any other code leaves the form open with the
                    // server's message.
                    if (jsonObject.getIntValue("code") == 1) {
                        // First-time setup goes on to MainActivity and clears every other screen
                        // from the stack; protect mode just closes.
                        if (!protect) {
                            startActivity(new Intent(baseContext, MainActivity.class));
                            ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);
                        }
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * 营业日列表: one TextView per chosen day.
     */
    class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item is a bare TextView with right padding, built in code without a layout
            // file.
            TextView textView = new TextView(parent.getContext());
            textView.setPadding(0, 0, 20, 0);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(dayShow.get(position).getSname());
        }

        @Override
        public int getItemCount() {
            return dayShow.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued messages; a reply that arrives later is still sent, and the isDestroyed
            // check in handleMessage discards it.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
