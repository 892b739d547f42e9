/*
 * Bottom-sheet picker with linked province, city and optional district wheels, fed from a PADDataM
 * list that is read at construction. Callers construct it with level 2 or 3 and then call
 * ShowCustomBottom_Dialog with a callback. The inner dialog inflates the layout and stores the
 * view fields in onCreateView, and setUiBeforShow attaches the adapters and button listeners. Each
 * lower wheel's adapter reads the current positions of the wheels above it whenever it is asked.
 * When a higher wheel stops scrolling, the lower wheels are reset to index 0. OK reports the
 * chosen names and ids through doWork.
 */
package com.selbelor.fixbee_metals.metalsbusiness.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.PADDataM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;
import com.selbelor.fixbee_metals.metalsbusiness.widget.wheelview.OnWheelScrollListener;
import com.selbelor.fixbee_metals.metalsbusiness.widget.wheelview.WheelView;
import com.selbelor.fixbee_metals.metalsbusiness.widget.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:三级城市选择器
 */
public class CitySelectRoll_Dialog {
    /**
     * Recreated on each ShowCustomBottom_Dialog call. The button and dismiss listeners refer to
     * this field to close the current dialog.
     */
    private CustomBaseDialog dialog_Trader;
    //选择级数：2 为省市，3 为省市区
    private int Select_Types = 2;
    private LinearLayout mLayoutSexDialog;
    private FrameLayout mLaySsxCancel;
    private FrameLayout mLaySsxOk;
    /**
     * The wheel and button fields are assigned only in onCreateView. The update methods use them,
     * so they must run only after that method, as they do from setUiBeforShow and the scroll
     * listeners.
     */
    private WheelView mWheelP;
    private WheelView mWheelC;
    private WheelView mWheelD;
    /**
     * Holds the last confirmed selection and is overwritten on each OK press. The ids are the
     * model ids concatenated into decimal strings.
     */
    private String str_Pid = "", str_Cid = "", str_Did = "";
    private String str_Pname = "", str_Cname = "", str_Dname = "";
    private Activity baseContext;
    //省列表
    private List<PADDataM.ListBean> mlist_P = new ArrayList<>();
    //获取数据的三级联动线程
    private Thread getssx = new Thread();

    /**
     * Loads the region list right away, so the data is in memory before any dialog is shown.
     */
    public CitySelectRoll_Dialog(int Select_Type, Activity context) {
        Select_Types = Select_Type;
        baseContext = context;
        initSSX();
    }

    private void initSSX() {
        //从本地取出数据
        LUtils.initSSX(baseContext);
        // Reads the PADDataM stored under LUtils.CITY_DATA_KEY once LUtils.initSSX has run. When
        // nothing is stored, mlist_P stays empty and the province wheel has no items.
        PADDataM padDataM = (PADDataM) PreferencesUtils.getObject(baseContext, LUtils.CITY_DATA_KEY);
        if (padDataM != null) {
            mlist_P.clear();
            // Clear followed by addAll replaces the list contents rather than appending to them.
            mlist_P.addAll(padDataM.getList());
        }

    }

    public void ShowCustomBottom_Dialog(Activity content,
                                        final onSelectFinishCallBack popupWindowCallBack) {
        // Stored before show because the OK listener attached during showing calls it.
        callBack = popupWindowCallBack;
        dialog_Trader = new CustomBaseDialog(baseContext);
        dialog_Trader.show();
    }

    public class CustomBaseDialog extends BottomBaseDialog<CustomBaseDialog> {
        public CustomBaseDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.dialog_city_select, null);
            mLayoutSexDialog = inflate.findViewById(R.id.layout_sex_dialog);
            mLaySsxCancel = inflate.findViewById(R.id.lay_ssx_cancel);
            mLaySsxOk = inflate.findViewById(R.id.lay_ssx_ok);
            mWheelP = inflate.findViewById(R.id.wheel_p);
            mWheelC = inflate.findViewById(R.id.wheel_c);
            mWheelD = inflate.findViewById(R.id.wheel_d);

            //显示区域
            if (Select_Types == 2) {
                // Level 2 hides the district wheel, and any other value shows it. Only level 3
                // ever gives it an adapter through upData_City.
                mWheelD.setVisibility(View.GONE);
            } else {
                mWheelD.setVisibility(View.VISIBLE);
            }


            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Fills the wheels first, and then attaches the dismiss and button listeners.
            showPCDdata();

            // On dismiss, a getssx thread that is still alive gets interrupted and the reference
            // is dropped. An exception during that step also clears the reference.
            dialog_Trader.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (getssx != null) {
                        try {
                            if (getssx.isAlive()) {
                                getssx.interrupt();
                                getssx = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getssx = null;
                        }
                    }
                }
            });
            mLaySsxCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel closes the dialog without calling either callback method.
                    dialog_Trader.dismiss();

                }
            });
            mLaySsxOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index lookups below assume every province has at least one city; a city
                    // without districts gives an empty district name and id.
                    int wp = mWheelP.getCurrentItem();
                    // Positions are read at click time. Both buttons are made unclickable while
                    // any wheel scrolls, so OK cannot fire before the lower wheels have been
                    // reset.
                    int wc = mWheelC.getCurrentItem();
                    int wa = mWheelD.getCurrentItem();
                    List<PADDataM.AreaBean> area = mlist_P.get(wp).getCity().get(wc).getArea();

                    str_Pname = mlist_P.get(wp).getShort_name();
                    str_Pid = mlist_P.get(wp).getId() + "";
                    str_Cname = mlist_P.get(wp).getCity().get(wc).getShort_name();
                    str_Cid = mlist_P.get(wp).getCity().get(wc).getId() + "";
                    str_Dname = area.isEmpty() ? "" : area.get(wa).getShort_name();
                    str_Did = area.isEmpty() ? "" : area.get(wa).getId() + "";

                    // doWork receives the values before the dialog is dismissed.
                    callBack.doWork(str_Pname, str_Pid, str_Cname, str_Cid,
                            str_Dname, str_Did);
                    dialog_Trader.dismiss();
                }
            });


        }


    }

    /**
     * Resets the city wheel to its first item. At level 3 it rebuilds the district wheel first,
     * then replaces the city adapter.
     */
    private void upData_City() {
        mWheelC.setCurrentItem(0);

        if (Select_Types == 3) {
            upData_Area();
        }
        // Any exception while attaching the adapter or listener is swallowed, and the wheel keeps
        // its previous state.
        try {
            mWheelC.setViewAdapter(new WheelViewAdapter() {
                @Override
                public int getItemsCount() {
                    // Read on every call rather than captured, so the count follows the current
                    // province. For example, after the province wheel stops at 4, this returns the
                    // city count of mlist_P.get(4).
                    int wp = mWheelP.getCurrentItem();
                    int list_size = mlist_P.get(wp).getCity().size();
                    return list_size;
                }

                @Override
                public View getItem(int index, View convertView, ViewGroup parent) {

                    if (convertView == null) {
                        convertView =
                                LayoutInflater.from(baseContext).inflate(R.layout.citywheel_item, null);

                    }
                    // City rows alone get an explicit white background; province and district rows
                    // keep the layout's default.
                    convertView.setBackgroundColor(baseContext.getResources().getColor(R.color.white));

                    TextView tv_name = convertView.findViewById(R.id.tv_name);
                    int wp = mWheelP.getCurrentItem();
                    tv_name.setText(mlist_P.get(wp).getCity().get(index).getShort_name());
                    tv_name.setLines(1);
                    return convertView;
                }

                @Override
                public View getEmptyItem(View convertView, ViewGroup parent) {
                    return null;
                }

                @Override
                public void registerDataSetObserver(DataSetObserver dataSetObserver) {
                }

                @Override
                public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

                }
            });
            // While the city wheel scrolls, both buttons are disabled. When it stops, level 3
            // reloads the districts of the newly selected city, and then the buttons are
            // re-enabled.
            mWheelC.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                    mLaySsxOk.setClickable(false);
                    mLaySsxCancel.setClickable(false);
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                    if (Select_Types == 3) {
                        upData_Area();
                    }
                    mLaySsxOk.setClickable(true);
                    mLaySsxCancel.setClickable(true);
                }
            });
        } catch (Exception ee) {
        }

    }

    /**
     * Resets the district wheel to index 0 and installs an adapter. The adapter looks up districts
     * from the current province and city positions each time it is asked.
     */
    private void upData_Area() {
        mWheelD.setCurrentItem(0);
        try {
            mWheelD.setViewAdapter(new WheelViewAdapter() {
                @Override
                public int getItemsCount() {
                    int wp = mWheelP.getCurrentItem();
                    int wc = mWheelC.getCurrentItem();
                    // A city with no districts gives 0 here, so the wheel is empty. The OK
                    // handler's isEmpty check then reports blank district values.
                    int item_co = mlist_P.get(wp).getCity().get(wc).getArea().size();
                    return item_co;
                }

                @Override
                public View getItem(int index, View convertView, ViewGroup parent) {

                    if (convertView == null) {
                        convertView =
                                LayoutInflater.from(baseContext).inflate(R.layout.citywheel_item, null);

                    }

                    int wp = mWheelP.getCurrentItem();
                    int wc = mWheelC.getCurrentItem();
                    TextView tv_name = convertView.findViewById(R.id.tv_name);
                    tv_name.setText(mlist_P.get(wp).getCity().get(wc).getArea().get(index).getShort_name());
                    tv_name.setLines(1);
                    return convertView;
                }

                @Override
                public View getEmptyItem(View convertView, ViewGroup parent) {
                    return null;
                }

                @Override
                public void registerDataSetObserver(DataSetObserver dataSetObserver) {
                }

                @Override
                public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

                }
            });

        } catch (Exception ee) {
        }

    }

    private void showPCDdata() {


        try {
            // The city and district adapters are installed first, so they are already filled for
            // the province wheel's starting position when the province adapter is set.
            upData_City();

            mWheelP.setViewAdapter(new WheelViewAdapter() {
                @Override
                public int getItemsCount() {
                    // The province count is simply the size of the list loaded at construction.
                    return mlist_P.size();
                }

                @Override
                public View getItem(int index, View convertView, ViewGroup parent) {

                    if (convertView == null) {
                        convertView =
                                LayoutInflater.from(baseContext).inflate(R.layout.citywheel_item, null);

                    }

                    TextView tv_name = convertView.findViewById(R.id.tv_name);
                    tv_name.setText(mlist_P.get(index).getShort_name());
                    tv_name.setLines(1);
                    return convertView;
                }

                @Override
                public View getEmptyItem(View convertView, ViewGroup parent) {
                    return null;
                }

                @Override
                public void registerDataSetObserver(DataSetObserver dataSetObserver) {
                }

                @Override
                public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

                }
            });
            // When the province wheel stops, the buttons are re-enabled and upData_City resets the
            // city wheel, and at level 3 the district wheel, to the first entry.
            mWheelP.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                    mLaySsxOk.setClickable(false);
                    mLaySsxCancel.setClickable(false);
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    mLaySsxOk.setClickable(true);
                    mLaySsxCancel.setClickable(true);
                    upData_City();
                }
            });
        } catch (Exception eee) {

        }


    }

    public interface onSelectFinishCallBack {
        /**
         * Called only from the OK listener. The district name and id are empty strings when the
         * chosen city has no areas.
         */
        void doWork(String Pname, String Pid, String Cname, String Cid,
                    String Dname, String Did);

        void doBack();
    }

    /**
     * Assigned in ShowCustomBottom_Dialog and null until then.
     */
    private onSelectFinishCallBack callBack;

}
