/*
 * Lets the user pick opening and closing hours (HH:mm) and a set of weekdays, then posts them as
 * an EB_CHOOSETIME MessageEvent and finishes. onCreate binds the views and attaches ChooseAdapter
 * to the static dayforWeek list. initview fills that list with seven entries, or, when the
 * intent's chos extra is 2, with ShopSetting.dayforWeek plus preset times. Taps on a day or on the
 * select-all row change the entries' select flags, and JudgeISAll and initSelect keep the
 * select-all icon in step. Leaving through the title back button or the back key opens
 * CloseDialog, which either saves or finishes without saving.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.DayforWeekM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.timepicker.MyTimeUtil;
import com.selbelor.fixbee_metals.metalsbusiness.ui.timepicker.TimePickerView;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
*    选择时间界面
* */
public class ChooseTime_A extends BaseActivity {
    /**
     * Static, so the list is shared by every instance of this activity and outlives it. The
     * adapter holds this same list. initview appends to it, and it is emptied only in the chos ==
     * 2 branch or on an EB_CHOOSEDAY event.
     */
    public static List<DayforWeekM> dayforWeek = new ArrayList<>();
    @BindView(R.id.tv_start)                    //开始时间 默认选择时间
            TextView tv_start;
    @BindView(R.id.tv_startTime)                //开始时间 选择时间
            TextView tv_startTime;
    @BindView(R.id.tv_end)                      //结束时间 默认选择时间
            TextView tv_end;
    @BindView(R.id.tv_endTime)                  //结束时间 选择时间
            TextView tv_endTime;
    @BindView(R.id.ry_choosedate)               //星期几 列表
            RecyclerView ry_choosedate;
    @BindView(R.id.ig_alls)
    ImageView ig_alls;                      //全选imageview
    @BindView(R.id.ll_allselect)
    LinearLayout ll_allselect;              //全选
    /**
     * True when every day is selected; it drives the select-all icon and is flipped by the
     * select-all row.
     */
    private boolean ISAll = false;
    private ChooseAdapter chooseAdapter;     //选择时间适配器
    private CloseDialog closeDialog;
    private String starttime, endtime;
    /**
     * Day labels for the seven entries; index i becomes an entry with sid i + 1, so sids run from
     * 1 to 7.
     */
    private String Stittle[] = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Comma-terminated list of selected sids built by saveTime, for example "1,3,".
     */
    private String dayforWeekId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time_);
        init_title("营业时间", "保存");
        ButterKnife.bind(this);
        mImgBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoSave();
            }
        });
        // Three columns, so the seven days lay out in rows of 3, 3 and 1.
        gridLayoutManager = new GridLayoutManager(baseContext, 3);
        ry_choosedate.setLayoutManager(gridLayoutManager);
        // ChooseAdapter reads dayforWeek directly, so filling or clearing the list later changes
        // what the grid shows after a notify.
        chooseAdapter = new ChooseAdapter(baseContext, R.layout.item_choose, dayforWeek);
        ry_choosedate.setAdapter(chooseAdapter);
        initview();
    }

    /*
    *   判断是否全选
    * */
    private void JudgeISAll() {
        // Starts at true and drops to false on any unselected entry, then refreshes the icon. For
        // example, six of seven selected gives false and ig_noclick; an empty list gives true.
        ISAll = true;
        for (DayforWeekM dayforWeekM : dayforWeek) {
            if (!dayforWeekM.isSelect()) {
                ISAll = false;
            }
        }
        initSelect();
    }

    private void initview() {
        chooseAdapter.notifyDataSetChanged();
        for (int i = 0; i < 7; i++) {           //初始化列表
            DayforWeekM dayforWeekM = new DayforWeekM();
            dayforWeekM.setSname(Stittle[i]);
            dayforWeekM.setSid(i + 1);
            dayforWeekM.setSelect(false);
            dayforWeek.add(dayforWeekM);
        }
        // When the chos extra is 2, the start and end times come from the starttime and endtime
        // extras, and the default labels are blanked. The seven fresh entries are replaced by the
        // entries of ShopSetting.dayforWeek, which are the same objects, so toggling them here
        // also changes them there. JudgeISAll then sets the icon from their flags.
        if (getIntent().getIntExtra("chos",0)==2){
            tv_startTime.setText(getIntent().getStringExtra("starttime"));
            tv_endTime.setText(getIntent().getStringExtra("endtime"));
            tv_start.setText("");
            tv_end.setText("");
            if (dayforWeek.size()!=0){
                dayforWeek.clear();
            }
            chooseAdapter.notifyDataSetChanged();
            dayforWeek.addAll(ShopSetting.dayforWeek);
            JudgeISAll();
        }
    }

    /*
        button 绑定事件
        */
    @OnClick({R.id.tv_base_right, R.id.ll_start, R.id.ll_end, R.id.ll_allselect})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_allselect:             //全选
                // Flips ISAll and writes it to every entry. With three days selected and ISAll
                // false, one tap selects all seven and a second tap clears all.
                ISAll = !ISAll;
                for (int k = 0; k < dayforWeek.size(); k++) {
                    dayforWeek.get(k).setSelect(ISAll);
                }
                chooseAdapter.notifyDataSetChanged();
                initSelect();
                break;

            case R.id.ll_end:           //结束时间
                MyTimeUtil.alertTimerPicker(v.getContext(), TimePickerView.Type.HOURS_MINS, "HH:mm", new MyTimeUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {
                        if (null != date) {
                            tv_endTime.setText(date);
                        }
                    }
                });
                // The default label is cleared as soon as the picker opens, before any time is
                // chosen. The picked time lands in tv_endTime only when the callback gives a
                // non-null value.
                tv_end.setText("");
                break;

            case R.id.ll_start:         //开始时间
                MyTimeUtil.alertTimerPicker(v.getContext(), TimePickerView.Type.HOURS_MINS, "HH:mm", new MyTimeUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {
                        if (null != date) {
                            tv_startTime.setText(date);
                        }
                    }
                });
                // Same as the end picker: the default label is cleared on opening, and only a
                // non-null pick fills tv_startTime.
                tv_start.setText("");
                break;

            case R.id.tv_base_right:        //保存
                saveTime();
                break;
            default:
                break;
        }
    }

    /*
        初始化 按钮状态
        */
    private void initSelect() {
        if (ISAll) {
            ig_alls.setBackgroundResource(R.mipmap.ig_click);
        } else {
            ig_alls.setBackgroundResource(R.mipmap.ig_noclick);
        }
    }

    /*
    *  保存时间
    * */
    private void saveTime() {
        // Only tv_startTime and tv_endTime are read; text in tv_start and tv_end never counts as a
        // chosen time.
        starttime = tv_startTime.getText().toString();
        endtime = tv_endTime.getText().toString();
        // Checks run in the order start, end, days, and only the first missing one is toasted.
        if (TextUtils.isEmpty(starttime)) {
            LUtils.showToask(baseContext, "请选择开始营业时间");
        } else if (TextUtils.isEmpty(endtime)) {
            LUtils.showToask(baseContext, "请选择结束营业时间");
        } else {
            // Reset first because the field keeps the previous attempt's value. Each selected
            // entry adds its sid and a comma, so Monday and Wednesday give "1,3," with a trailing
            // comma.
            dayforWeekId = "";
            for (DayforWeekM dayforWeekM : dayforWeek) {
                if (dayforWeekM.isSelect()) {
                    dayforWeekId += dayforWeekM.getSid() + ",";
                }
            }
            // With no day selected nothing is posted and the screen stays open. Otherwise the
            // event carries the start time, end time and sid string in that order, and the
            // activity finishes.
            if (dayforWeekId.equals("")) {
                LUtils.showToask(baseContext, "请选择营业工作日");
            } else {
                //1开始时间 2结束时间 3营业工作日
                EventBus.getDefault().post(new MessageEvent("EB_CHOOSETIME", starttime, endtime, dayforWeekId));
                finish();
            }
        }
    }


    /**
     * Creates the dialog on first use and reuses it on later back presses.
     */
    private void NoSave() {
        if (null == closeDialog) {
            closeDialog = new CloseDialog(baseContext);
        }
        closeDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same dialog as the title back button. super.onKeyDown is not
        // called, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NoSave();
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Overrides the base class's event handler; on EB_CHOOSEDAY it empties the shared static day
     * list.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_CHOOSEDAY")) {
                if (dayforWeek.size()!=0){
                    dayforWeek.clear();
                }
            }
        }
    }

    /*
    *   选择星期适配器
    * */
    public class ChooseAdapter extends CommonAdapter<DayforWeekM> {
        public ChooseAdapter(Context context, int layoutId, List<DayforWeekM> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final DayforWeekM s, final int position) {
            holder.setText(R.id.tv_six, s.getSname());
            ImageView imageView = holder.getView(R.id.ig_sixs);
            if (s.isSelect()) {
                imageView.setBackgroundResource(R.mipmap.ig_click);
            } else {
                imageView.setBackgroundResource(R.mipmap.ig_noclick);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the tapped entry by position using the bound entry's current flag
                    // and redraws the whole grid. It then rechecks whether all days are selected,
                    // so the select-all icon follows single taps.
                    dayforWeek.get(position).setSelect(!s.isSelect());
                    chooseAdapter.notifyDataSetChanged();
                    //判断选择那天 后 是否全选
                    JudgeISAll();
                }
            });
        }
    }

    /*
    *   未保存退出 确认对话框
    * */
    public class CloseDialog extends BaseDialog {
        private Context mContext;
        private TextView tv_btn_cancel, tv_btn_submit;

        public CloseDialog(Context context) {
            super(context);
            mContext = context;
            // Sizes the dialog with a 0.85 width scale.
            widthScale(0.85f);
        }

        @Override
        public View onCreateView() {
            // Inflated without a parent; the two buttons are kept so setUiBeforShow can attach
            // their listeners.
            View view = View.inflate(mContext, R.layout.stopdialog, null);
            tv_btn_submit = view.findViewById(R.id.tv_btn_submit);
            tv_btn_cancel = view.findViewById(R.id.tv_btn_cancel);
            return view;
        }

        @Override
        public void setUiBeforShow() {
            // Cancel closes the dialog and finishes the activity without posting anything.
            tv_btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    ChooseTime_A.this.finish();
                }
            });
            tv_btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submit runs the same validation as the title save button. When it passes,
                    // the event is posted and the activity finishes. When it fails, the toast
                    // shows, the dialog closes and the user stays on the screen.
                    saveTime();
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
