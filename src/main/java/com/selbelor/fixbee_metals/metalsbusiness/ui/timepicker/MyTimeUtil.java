/*
 * Shows a TimePickerView of the given type and reports the picked time as text: the picker starts
 * at a fixed preset time, and on selection the Date is formatted with the caller's pattern and
 * passed to the callback.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.timepicker;

import android.content.Context;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTimeUtil {
    public static final String TAG = "hello";
    public interface  TimerPickerCallBack{
        void onTimeSelect(String date);
    }

    public interface  OnWheelViewClick{
        void onClick(View view, int postion);
    }

    public static void alertTimerPicker(Context context,final TimePickerView.Type type, final String format, final TimerPickerCallBack callBack) {
        TimePickerView pvTime = new TimePickerView(context, type);
        String sdate = "2019-05-01 09-00-00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        long times = 0;
        // If the preset string fails to parse, times stays 0 and the picker starts at the epoch.
        try {
            times = sdf.parse(sdate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date t=new Date(times);
        pvTime.setTime(t);
        pvTime.setCyclic(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // A pattern such as yyyy-MM-dd yields only the day part of the picked time.
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                callBack.onTimeSelect(sdf.format(date));
            }
        });
        pvTime.setTextSize(18f);
        pvTime.show();
    }

}
