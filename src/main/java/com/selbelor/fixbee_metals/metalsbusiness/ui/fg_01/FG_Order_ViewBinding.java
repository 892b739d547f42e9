/*
 * Binds FG_Order's view fields to the views found by id in its inflated layout and nulls them
 * again on unbind. ButterKnife.bind(this, view) in FG_Order creates it, and FG_Order.onDestroyView
 * calls unbind.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class FG_Order_ViewBinding implements Unbinder {
  private FG_Order target;

  @UiThread
  public FG_Order_ViewBinding(FG_Order target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type, so a
    // layout change fails at bind time.
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.tablayoutMyorders = Utils.findRequiredViewAsType(source, R.id.tablayout_myorders, "field 'tablayoutMyorders'", TabLayout.class);
    target.vpMyorders = Utils.findRequiredViewAsType(source, R.id.vp_myorders, "field 'vpMyorders'", ViewPager.class);
    target.layBaseTotalc = Utils.findRequiredViewAsType(source, R.id.lay_base_totalc, "field 'layBaseTotalc'", LinearLayout.class);
    target.ig_search = Utils.findRequiredViewAsType(source, R.id.ig_search, "field 'ig_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_Order target = this.target;
    // A second unbind throws; clearing target on the first call is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMain = null;
    target.tablayoutMyorders = null;
    target.vpMyorders = null;
    target.layBaseTotalc = null;
    target.ig_search = null;
  }
}
