package com.selbelor.fixbee_metals.metalsbusiness.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.utils.DynamicTimeFormat;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Date;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the main screen's tab fragments: hands the loading dialog and the signed request
 * builders on to the hosting BaseActivity, keeps its own refresh header and footer, and receives
 * MessageEvents through onEventBus.
 */
public class BaseFragment extends Fragment {
    /**
     * The hosting screen; every fragment here lives in a BaseActivity.
     */
    public BaseActivity baseContext;
    public LinearLayoutManager linearLayoutManager;
    /**
     * This fragment's own refresh views: a view has one parent, so they are not shared with the
     * activity or other fragments.
     */
    public ClassicsFooter mClassicsFooter;
    public ClassicsHeader mClassicsHeader;
    protected ImmersionBar mImmersionBar;
    /**
     * The last request built by GetData / GetData_G; each call replaces it.
     */
    public Request request;
    /**
     * Paging starts at page 1.
     */
    public int pageNum = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that is not a BaseActivity fails here with a ClassCastException.
        this.baseContext = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the hosting activity, not to this fragment.
        this.mImmersionBar = ImmersionBar.with(getActivity());
        // Runs after onAttach, so baseContext is already set and getResources() works.
        initSmartRefresh();
        if (isEventBusOnCreate()) {
            registerEventBus();
        }
    }

    /**
     * Same look as the activity's header (BaseActivity.initSmartRefresh), built for this fragment.
     */
    private void initSmartRefresh() {
        this.mClassicsHeader = new ClassicsHeader(this.baseContext);
        this.mClassicsFooter = new ClassicsFooter(this.baseContext);
        // A random offset below 604800000 ms (seven days); for example 86400000 puts the last
        // update one day before now.
        int deta = new Random().nextInt(604800000);
        this.mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - deta));
        this.mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        this.mClassicsHeader.setEnableLastTime(false);
        this.mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        this.mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.white));
    }

    /**
     * Whether onCreate registers for events. LazyBaseFragment waits until its content exists.
     */
    protected boolean isEventBusOnCreate() {
        return true;
    }

    protected void registerEventBus() {
        // The guard lets this be called again (LazyBaseFragment calls it for each new view),
        // because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The old header and footer stay with the view being destroyed; a view created again (a
     * ViewPager page coming back) gets new ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // baseContext is null only if onAttach never ran.
        if (this.baseContext != null) {
            initSmartRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until onDestroy, past onDestroyView, so handlers may run while the
        // fragment has no view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so handlers may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
    }

    public void showDialog(boolean isshow) {
        // All fragments share the host's single loading dialog.
        this.baseContext.showDialog(isshow);
    }

    public void hideDialog() {
        this.baseContext.hideDialog();
    }

    public OkHttpClient getUnsafeOkHttpClient() {
        return this.baseContext.getUnsafeOkHttpClient();
    }

    /**
     * Signed POST built by the host; also kept in this.request.
     */
    public Request GetData(String Str_Head, RequestBody formBody) {
        this.request = this.baseContext.GetData(Str_Head, formBody);
        return this.request;
    }

    /**
     * Signed GET built by the host; formBody is not sent. Also kept in this.request.
     */
    public Request GetData_G(String Str_Head, RequestBody formBody) {
        this.request = this.baseContext.GetData_G(Str_Head, formBody);
        return this.request;
    }
}
