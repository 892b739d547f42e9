/*
 * Binds the single RecyclerView of the ShopType_A screen to its ry_shoptype field, searching the
 * window's decor view when no source view is given. No click listeners are attached, so unbind
 * only marks the binding cleared and nulls that field. A second unbind throws.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class ShopType_A_ViewBinding implements Unbinder {
  private ShopType_A target;

  @UiThread
  public ShopType_A_ViewBinding(ShopType_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopType_A_ViewBinding(ShopType_A target, View source) {
    this.target = target;

    // This throws if the layout lacks ry_shoptype or if that view is not a RecyclerView.
    target.ry_shoptype = Utils.findRequiredViewAsType(source, R.id.ry_shoptype, "field 'ry_shoptype'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopType_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_shoptype = null;
  }
}
