/*
 * Fragment for the personal page, which shows a title bar and a set of rows that each open another
 * screen. onCreateView inflates the layout, binds the views and keeps the Unbinder. onViewCreated
 * then hides the search area, sets the title text and sets up the immersive status and navigation
 * bars. onViewClicked maps each of six row ids to the start of an Activity, and onDestroyView
 * releases the bindings.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseFragment;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.moresever.About_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.moresever.FeedBack_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.moresever.HelpCenter_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.payset.UpdatePayPwd_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.ChangePhoneNum_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ShopSetting;

public class FG_Mine extends BaseFragment {

    /**
     * Root view from onCreateView; the parameter of onViewCreated has the same name and hides this
     * field inside that method.
     */
    private View view;
    /**
     * Set in onCreateView and used in onDestroyView, which runs only after a view has been
     * created, so it is set by then.
     */
    private Unbinder unbinder;


    @BindView(R.id.lay_base_totalc)
    LinearLayout layBaseTotalc;
    @BindView(R.id.ig_search)
    LinearLayout igLayout;
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fg__mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview();
    }

    /**
     * mImmersionBar and baseContext come from BaseFragment. layBaseTotalc is made visible before
     * it is handed to ImmersionBar as the title bar. The second chain asks for dark status-bar
     * text and sets a separate font colour for Flyme OS.
     */
    private void initIMM() {
        layBaseTotalc.setVisibility(View.VISIBLE);
        mImmersionBar.titleBar(layBaseTotalc).navigationBarColor(R.color.black).init();
        ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).flymeOSStatusBarFontColor(R.color.blacks).init();
    }

    /**
     * Runs from onViewCreated, after onCreateView has bound the views, so the fields used here are
     * already set.
     */
    private void initview() {
        igLayout.setVisibility(View.GONE);
        tvTitleMain.setText("我的");
        initIMM();
    }

    /**
     * ButterKnife sends clicks on all six ids here; the switch has no default, so any other id is
     * ignored.
     */
    @OnClick({R.id.ll_shoptype, R.id.ll_about, R.id.ll_changePhone, R.id.ll_uppwd, R.id.ll_feed, R.id.ll_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shoptype:
                Intent intent_s = new Intent(baseContext, ShopSetting.class);
                // ShopSetting is the only screen in this switch that is started with an extra: the
                // boolean "protect" set to true.
                intent_s.putExtra("protect", true);
                startActivity(intent_s);
                break;
            case R.id.ll_about:
                startActivity(new Intent(baseContext, About_A.class));
                break;
            case R.id.ll_help:
                startActivity(new Intent(baseContext, HelpCenter_A.class));
                break;
            case R.id.ll_changePhone:
                startActivity(new Intent(baseContext, ChangePhoneNum_A.class));
                break;
            case  R.id.ll_feed:
                startActivity(new Intent(baseContext, FeedBack_A.class));
                break;
            case R.id.ll_uppwd:
                startActivity(new Intent(baseContext, UpdatePayPwd_A.class));
                break;

        }
    }

    // 在Fragment中，只需要在onDestroyView中进行解绑
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment does not keep them after its view is destroyed;
        // the next onCreateView makes a new binding.
        unbinder.unbind();
    }

}
