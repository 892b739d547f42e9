/*
 * Connects the ShopSetting screen's layout views to its fields and sends clicks from five of them
 * to the screen's single onViewClicked method, then undoes both in unbind. The constructor looks
 * up each id under the source view and casts it to the field's type. If an id is missing or has
 * the wrong type, Utils throws, and the quoted description names the field or method in the error.
 * The views that get click listeners are also kept in this object's own fields so unbind can
 * detach them. unbind may run only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class ShopSetting_ViewBinding implements Unbinder {
  /**
   * The screen being bound. unbind sets it to null, and a null value means the bindings are
   * already cleared.
   */
  private ShopSetting target;

  /**
   * These five fields hold the views that got a listener. They are kept so unbind can detach
   * listeners even from views that have no field on the target.
   */
  private View view2131296481;
  private View view2131296685;
  private View view2131296414;
  private View view2131296770;
  private View view2131296482;

  @UiThread
  public ShopSetting_ViewBinding(ShopSetting target) {
    // With no source given, the search starts at the window's decor view, so each id may sit
    // anywhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSetting_ViewBinding(final ShopSetting target, View source) {
    this.target = target;

    View view;
    // This view fills a target field and also gets a listener, so it is looked up once and then
    // cast, not found twice.
    view = Utils.findRequiredView(source, R.id.ll_chooseaddres, "field 'll_chooseaddres' and method 'onViewClicked'");
    target.ll_chooseaddres = Utils.castView(view, R.id.ll_chooseaddres, "field 'll_chooseaddres'", LinearLayout.class);
    view2131296481 = view;
    // All five listeners call the same onViewClicked, so that method has to tell the views apart
    // by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one call, and no reference to them is kept
    // here.
    target.tv_choosead = Utils.findRequiredViewAsType(source, R.id.tv_choosead, "field 'tv_choosead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_base_right, "field 'mTvBaseRight' and method 'onViewClicked'");
    target.mTvBaseRight = Utils.castView(view, R.id.tv_base_right, "field 'mTvBaseRight'", TextView.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_shopName = Utils.findRequiredViewAsType(source, R.id.et_shopName, "field 'et_shopName'", EditText.class);
    target.et_desAddress = Utils.findRequiredViewAsType(source, R.id.et_desAddress, "field 'et_desAddress'", EditText.class);
    target.et_phoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'et_phoneNum'", EditText.class);
    target.et_peoName = Utils.findRequiredViewAsType(source, R.id.et_peoName, "field 'et_peoName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ig_logo, "field 'ig_logo' and method 'onViewClicked'");
    target.ig_logo = Utils.castView(view, R.id.ig_logo, "field 'ig_logo'", ImageView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_storedescript = Utils.findRequiredViewAsType(source, R.id.et_storedescript, "field 'et_storedescript'", EditText.class);
    target.tv_Btime = Utils.findRequiredViewAsType(source, R.id.tv_Btime, "field 'tv_Btime'", TextView.class);
    target.ry_day = Utils.findRequiredViewAsType(source, R.id.ry_day, "field 'ry_day'", RecyclerView.class);
    target.ry_shopsetting = Utils.findRequiredViewAsType(source, R.id.ry_shopsetting, "field 'ry_shopsetting'", RecyclerView.class);
    // tv_sting is looked up only to attach a listener. The target has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_sting, "method 'onViewClicked'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_choosetime also exists here only as a click source, so this object's own field is its
    // sole reference.
    view = Utils.findRequiredView(source, R.id.ll_choosetime, "method 'onViewClicked'");
    view2131296482 = view;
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
    ShopSetting target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer points at the screen even
    // while the rest of unbind runs.
    this.target = null;

    target.ll_chooseaddres = null;
    target.tv_choosead = null;
    target.mTvBaseRight = null;
    target.et_shopName = null;
    target.et_desAddress = null;
    target.et_phoneNum = null;
    target.et_peoName = null;
    target.ig_logo = null;
    target.et_storedescript = null;
    target.tv_Btime = null;
    target.ry_day = null;
    target.ry_shopsetting = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target. Nulling the fields then releases the views themselves.
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
  }
}
