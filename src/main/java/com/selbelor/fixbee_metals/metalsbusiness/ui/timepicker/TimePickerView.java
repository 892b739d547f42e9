/*
 * A dialog anchored to the bottom of the screen that shows two number wheels, either year and
 * month or hour and minute, and reports the picked time. The constructor adds the wheels through
 * addWheel and then calls setTime(null) to turn them to the current time. On confirm, getTime
 * copies the shared calendar, writes each wheel's value into that wheel's Calendar field and
 * passes the Date to the listener before the dialog closes. The month wheel shows 1 to 12 while
 * Calendar.MONTH counts from 0, so setTime adds one and getTime subtracts one.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.ui.timepicker.adapter.WheelAdapter;
import com.selbelor.fixbee_metals.metalsbusiness.ui.timepicker.utils.PickerViewAnimateUtil;
import com.selbelor.fixbee_metals.metalsbusiness.widget.wheelview.WheelView;
import com.selbelor.fixbee_metals.metalsbusiness.widget.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器：从底部弹出，按类型显示年月或时分的数字滚轮，确定时回调选中的时间，取消则关闭。
 */
public class TimePickerView extends Dialog {

    /**
     * Which parts of the time get a wheel.
     */
    public enum Type {
        YEAR_MONTH, HOURS_MINS
    }

    /**
     * Called with the picked time when the confirm button is pressed.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * The year wheel has 201 rows (1900 to 2100). For a setTime year outside this range, indexOf
     * returns -1, and that -1 goes to setCurrentItem unchanged.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    //当前时间，未显示滚轮的部分保持 setTime 给定的值
    private final Calendar calendar = Calendar.getInstance();
    private final View contentView;
    /**
     * wheels, adapters and fields are kept index-aligned, so entry i of each belongs to the same
     * wheel. addWheel is the only place that adds to them.
     */
    private final List<WheelView> wheels = new ArrayList<>();
    private final List<NumberItemAdapter> adapters = new ArrayList<>();
    //每个滚轮对应的 Calendar 字段
    private final List<Integer> fields = new ArrayList<>();
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(R.layout.pickerview_time, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With full width, wrap-content height and bottom gravity, the dialog sits as a strip
            // along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
        }
        setCanceledOnTouchOutside(true);

        contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeSelectListener != null) {
                    // The listener gets a new Date built from the wheels. The dialog is dismissed
                    // whether or not a listener is set.
                    timeSelectListener.onTimeSelect(getTime());
                }
                dismiss();
            }
        });

        LinearLayout timepicker = contentView.findViewById(R.id.timepicker);
        if (type == Type.YEAR_MONTH) {
            addWheel(timepicker, Calendar.YEAR, new NumericWheelAdapter(START_YEAR, END_YEAR), "年");
            addWheel(timepicker, Calendar.MONTH, new NumericWheelAdapter(1, 12), "月");
        } else {
            addWheel(timepicker, Calendar.HOUR_OF_DAY, new NumericWheelAdapter(0, 23), "时");
            addWheel(timepicker, Calendar.MINUTE, new NumericWheelAdapter(0, 59), "分");
        }
        // This must come after the addWheel calls. With no wheels yet, the loop in setTime would
        // position nothing.
        setTime(null);
    }

    private void addWheel(LinearLayout parent, int field, WheelAdapter<Integer> data, String unit) {
        WheelView wheel = new WheelView(getContext());
        NumberItemAdapter adapter = new NumberItemAdapter(data, unit);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(adapter);
        // A width of 0 with weight 1 splits the row equally among the wheels.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.add(wheel);
        adapters.add(adapter);
        fields.add(field);
    }

    /**
     * Sets the time the wheels start at; null means now.
     */
    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
        for (int i = 0; i < wheels.size(); i++) {
            int field = fields.get(i);
            // For example, March is MONTH 2 in the calendar. Adding one gives 3, and indexOf(3) on
            // the 1 to 12 adapter gives row 2.
            int value = calendar.get(field) + (field == Calendar.MONTH ? 1 : 0);
            wheels.get(i).setCurrentItem(adapters.get(i).data.indexOf(value));
        }
    }

    /**
     * Cyclic wheels go on from the last value to the first.
     */
    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    /**
     * Text size of the wheel rows, in sp.
     */
    public void setTextSize(float size) {
        for (NumberItemAdapter adapter : adapters) {
            adapter.textSize = size;
            adapter.observable.notifyChanged();
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    /**
     * The time set by setTime with the wheel values put in; a day past the end of the picked
     * month becomes the month's last day.
     */
    private Date getTime() {
        // Working on a clone leaves the stored calendar as setTime set it, so pressing confirm
        // repeatedly starts from the same base each time.
        Calendar picked = (Calendar) calendar.clone();
        int day = picked.get(Calendar.DAY_OF_MONTH);
        // Setting the day to 1 before changing the month stops a lenient roll-over. Without it, 31
        // January moved to February would spill into March.
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < wheels.size(); i++) {
            int field = fields.get(i);
            int value = adapters.get(i).data.getItem(wheels.get(i).getCurrentItem());
            picked.set(field, value - (field == Calendar.MONTH ? 1 : 0));
        }
        // The original day is then clamped to the new month's length. For example, day 31 with
        // February 2023 picked gives min(31, 28) = 28.
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return picked.getTime();
    }

    @Override
    public void show() {
        super.show();
        // The animation starts only after super.show() has attached the content view. It is
        // skipped when the helper returns -1.
        int anim = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true);
        if (anim != -1) {
            contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), anim));
        }
    }

    /**
     * Whole numbers from min to max.
     */
    private static class NumericWheelAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;

        NumericWheelAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // For example, 1900 to 2100 gives 201 rows and 0 to 59 gives 60.
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            if (index < 0 || index >= getItemsCount()) {
                return null;
            }
            return min + index;
        }

        @Override
        public int indexOf(Integer o) {
            // A null value or a value outside min..max gives -1 rather than an index past either
            // end.
            if (o == null || o < min || o > max) {
                return -1;
            }
            return o - min;
        }
    }

    /**
     * Shows each number two digits wide with its unit, centred.
     */
    private class NumberItemAdapter implements WheelViewAdapter {
        private final WheelAdapter<Integer> data;
        private final String unit;
        private final DataSetObservable observable = new DataSetObservable();
        /**
         * The default is 18 sp. setTextSize changes it and notifies the observers registered
         * through registerDataSetObserver, so they can rebuild the rows.
         */
        private float textSize = 18f;

        NumberItemAdapter(WheelAdapter<Integer> data, String unit) {
            this.data = data;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return data.getItemsCount();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView textView;
            // A TextView passed back for reuse skips the one-time setup of gravity, colour and
            // padding. Size and text are still set on every call, because a reused view may hold
            // another row's values.
            if (convertView instanceof TextView) {
                textView = (TextView) convertView;
            } else {
                textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setTextColor(0xFF333333);
                // Converts 8 dp into pixels for the current screen density.
                int pad = (int) (8 * getContext().getResources().getDisplayMetrics().density);
                textView.setPadding(0, pad, 0, pad);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // %02d pads single digits, so 5 becomes "05". Locale.US keeps the digits ASCII
            // whatever the device language is.
            textView.setText(String.format(Locale.US, "%02d", data.getItem(index)) + unit);
            return textView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
