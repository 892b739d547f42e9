/*
 * Connects OrderSearch_A to its layout: it assigns the RecyclerView with id rlv_search to the
 * activity's rlv_search field, and nulls it again in unbind. The one-argument constructor uses the
 * activity window's decor view as the root, so it works only once the content view has been set.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class OrderSearch_A_ViewBinding implements Unbinder {
  private OrderSearch_A target;

  @UiThread
  public OrderSearch_A_ViewBinding(OrderSearch_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearch_A_ViewBinding(OrderSearch_A target, View source) {
    this.target = target;

    target.rlv_search = Utils.findRequiredViewAsType(source, R.id.rlv_search, "field 'rlv_search'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearch_A target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_search = null;
  }
}
