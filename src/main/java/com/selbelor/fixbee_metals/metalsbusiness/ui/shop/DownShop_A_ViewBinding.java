/*
 * Looks up the list, refresh layout and empty-view container of DownShop_A by id and stores them
 * in its fields, then clears them again on unbind. Each lookup throws, naming the field, when the
 * view is missing or of another type.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DownShop_A_ViewBinding implements Unbinder {
  private DownShop_A target;

  @UiThread
  public DownShop_A_ViewBinding(DownShop_A target) {
    // Searches from the window's decor view, so setContentView must run before binding, as
    // DownShop_A.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownShop_A_ViewBinding(DownShop_A target, View source) {
    this.target = target;

    target.rlv_downshop = Utils.findRequiredViewAsType(source, R.id.rlv_downshop, "field 'rlv_downshop'", RecyclerView.class);
    target.mRefreshFol = Utils.findRequiredViewAsType(source, R.id.refresh_fol, "field 'mRefreshFol'", SmartRefreshLayout.class);
    target.mLayTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'mLayTotalEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownShop_A target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_downshop = null;
    target.mRefreshFol = null;
    target.mLayTotalEmpty = null;
  }
}
