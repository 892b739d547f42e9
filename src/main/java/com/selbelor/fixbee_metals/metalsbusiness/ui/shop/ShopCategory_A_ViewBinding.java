/*
 * Connects the ShopCategory_A activity to its one RecyclerView, ry_shopCatetype, and has no click
 * handlers. The constructor finds the view under the given root and assigns it, and it throws if
 * the view is missing. unbind nulls the field and throws if it is called a second time.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class ShopCategory_A_ViewBinding implements Unbinder {
  private ShopCategory_A target;

  @UiThread
  public ShopCategory_A_ViewBinding(ShopCategory_A target) {
    // The layout is searched from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCategory_A_ViewBinding(ShopCategory_A target, View source) {
    this.target = target;

    target.ry_shopCatetype = Utils.findRequiredViewAsType(source, R.id.ry_shopCatetype, "field 'ry_shopCatetype'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategory_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.ry_shopCatetype = null;
  }
}
