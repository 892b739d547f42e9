/*
 * Connects FG_Store to its inflated view: it assigns fifteen view fields by id and routes clicks
 * on tv_downShop and tv_upshop to onViewClicked. unbind reverses this by nulling those fields and
 * removing both click listeners. The constructor needs a source view that contains every listed
 * id, and unbind may be called once only.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_02;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FG_Store_ViewBinding implements Unbinder {
  private FG_Store target;

  /**
   * Holds the tv_downShop view so that unbind can remove its click listener.
   */
  private View view2131296705;

  /**
   * Holds the tv_upshop view for the same purpose. That view has no field in FG_Store, so this is
   * the only reference to it.
   */
  private View view2131296784;

  @UiThread
  public FG_Store_ViewBinding(final FG_Store target, View source) {
    this.target = target;

    View view;
    target.ry_shops = Utils.findRequiredViewAsType(source, R.id.ry_shops, "field 'ry_shops'", RecyclerView.class);
    target.layBaseTotalc = Utils.findRequiredViewAsType(source, R.id.lay_base_totalc, "field 'layBaseTotalc'", LinearLayout.class);
    target.ig_storebgs = Utils.findRequiredViewAsType(source, R.id.ig_storebgs, "field 'ig_storebgs'", ImageView.class);
    target.ig_logs = Utils.findRequiredViewAsType(source, R.id.ig_logs, "field 'ig_logs'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.tv_storeAddress = Utils.findRequiredViewAsType(source, R.id.tv_storeAddress, "field 'tv_storeAddress'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.tv_orderN = Utils.findRequiredViewAsType(source, R.id.tv_orderN, "field 'tv_orderN'", TextView.class);
    target.tv_Tprice = Utils.findRequiredViewAsType(source, R.id.tv_Tprice, "field 'tv_Tprice'", TextView.class);
    target.refrsh_store = Utils.findRequiredViewAsType(source, R.id.refrsh_store, "field 'refrsh_store'", SmartRefreshLayout.class);
    target.mLayTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'mLayTotalEmpty'", LinearLayout.class);
    target.igLayout = Utils.findRequiredViewAsType(source, R.id.ig_search, "field 'igLayout'", LinearLayout.class);
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    // tv_downShop is both a field and a click source, so it is looked up once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_downShop, "field 'tv_downShop' and method 'onViewClicked'");
    target.tv_downShop = Utils.castView(view, R.id.tv_downShop, "field 'tv_downShop'", TextView.class);
    view2131296705 = view;
    // Clicks pass through ButterKnife's debouncing listener, which collapses rapid repeated taps
    // before forwarding them to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_upshop is bound only for its click; onViewClicked tells the two buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_upshop, "method 'onViewClicked'");
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_Store target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_shops = null;
    target.layBaseTotalc = null;
    target.ig_storebgs = null;
    target.ig_logs = null;
    target.storeName = null;
    target.tv_storeAddress = null;
    target.tv_tel = null;
    target.tv_product = null;
    target.tv_orderN = null;
    target.tv_Tprice = null;
    target.refrsh_store = null;
    target.mLayTotalEmpty = null;
    target.igLayout = null;
    target.tvTitleMain = null;
    target.tv_downShop = null;

    // Removing the listeners drops the views' references to the listeners that call target, after
    // the fields themselves have been nulled.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
  }
}
