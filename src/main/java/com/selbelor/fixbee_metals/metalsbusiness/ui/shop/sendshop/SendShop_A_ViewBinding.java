/*
 * Binds SendShop_A's ry_shopdes field to its RecyclerView and clears it again; the one-argument
 * constructor searches the activity window's decor view, and unbind may run only once.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop.sendshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class SendShop_A_ViewBinding implements Unbinder {
  private SendShop_A target;

  @UiThread
  public SendShop_A_ViewBinding(SendShop_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendShop_A_ViewBinding(SendShop_A target, View source) {
    this.target = target;

    // Throws if source has no view with this id or that view is not a RecyclerView, so a layout
    // without it fails at bind time.
    target.ry_shopdes = Utils.findRequiredViewAsType(source, R.id.ry_shopdes, "field 'ry_shopdes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendShop_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_shopdes = null;
  }
}
