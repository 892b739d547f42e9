/*
 * Connects the ShopDestal_A activity's twelve fields to views in its layout: a RecyclerView, two
 * LinearLayouts, four EditTexts, two ImageViews and three TextViews. The constructor finds each
 * view by id under the given root and casts it to the field's class. It throws if any view is
 * absent or has another type, so every id here must exist in the layout that is inflated. No click
 * listeners are attached. unbind nulls all twelve fields, and a second call throws
 * IllegalStateException.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class ShopDestal_A_ViewBinding implements Unbinder {
  private ShopDestal_A target;

  @UiThread
  public ShopDestal_A_ViewBinding(ShopDestal_A target) {
    // The one-argument form searches from the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDestal_A_ViewBinding(ShopDestal_A target, View source) {
    this.target = target;

    // Lookups stop at the first failure, so one missing id means none of the later fields are set.
    target.ry_rulelook = Utils.findRequiredViewAsType(source, R.id.ry_rulelook, "field 'ry_rulelook'", RecyclerView.class);
    target.ll_rule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'll_rule'", LinearLayout.class);
    target.et_shopmoney = Utils.findRequiredViewAsType(source, R.id.et_shopmoney, "field 'et_shopmoney'", EditText.class);
    target.tv_shoptype = Utils.findRequiredViewAsType(source, R.id.tv_shoptype, "field 'tv_shoptype'", TextView.class);
    target.ll_easypic = Utils.findRequiredViewAsType(source, R.id.ll_easypic, "field 'll_easypic'", LinearLayout.class);
    target.ed_ShName = Utils.findRequiredViewAsType(source, R.id.ed_ShName, "field 'ed_ShName'", EditText.class);
    target.ig_easypic = Utils.findRequiredViewAsType(source, R.id.ig_easypic, "field 'ig_easypic'", ImageView.class);
    target.ig_despic = Utils.findRequiredViewAsType(source, R.id.ig_despic, "field 'ig_despic'", ImageView.class);
    target.ed_SHinfo = Utils.findRequiredViewAsType(source, R.id.ed_SHinfo, "field 'ed_SHinfo'", EditText.class);
    target.tv_upstore = Utils.findRequiredViewAsType(source, R.id.tv_upstore, "field 'tv_upstore'", TextView.class);
    target.ed_SHdescribe = Utils.findRequiredViewAsType(source, R.id.ed_SHdescribe, "field 'ed_SHdescribe'", EditText.class);
    target.tv_settingrule = Utils.findRequiredViewAsType(source, R.id.tv_settingrule, "field 'tv_settingrule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDestal_A target = this.target;
    // target is cleared before the fields, so the check above turns any repeat call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even while this binding object is still
    // referenced.
    target.ry_rulelook = null;
    target.ll_rule = null;
    target.et_shopmoney = null;
    target.tv_shoptype = null;
    target.ll_easypic = null;
    target.ed_ShName = null;
    target.ig_easypic = null;
    target.ig_despic = null;
    target.ed_SHinfo = null;
    target.tv_upstore = null;
    target.ed_SHdescribe = null;
    target.tv_settingrule = null;
  }
}
