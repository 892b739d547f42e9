/*
 * Connects the UpShop_A screen's layout views to its fields and sends clicks from five views to
 * the screen's single onViewClicked method. The constructor looks up each id under the source view
 * and casts it to the field's type. If an id is missing or has the wrong type, Utils throws, and
 * the quoted description names the field or method in the error. The clickable views are also kept
 * in this object's own fields, so unbind can detach their listeners after clearing the target's
 * fields. unbind may run only once per binding.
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

public class UpShop_A_ViewBinding implements Unbinder {
  /**
   * The screen being bound. unbind sets it to null, and a null value means the bindings are
   * already cleared.
   */
  private UpShop_A target;

  /**
   * These five fields hold the views that got a listener. unbind uses them, since two of those
   * views have no field on the target.
   */
  private View view2131296497;
  private View view2131296487;
  private View view2131296785;
  private View view2131296498;
  private View view2131296486;

  @UiThread
  public UpShop_A_ViewBinding(UpShop_A target) {
    // With no source given, the search starts at the window's decor view, so each id may sit
    // anywhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpShop_A_ViewBinding(final UpShop_A target, View source) {
    this.target = target;

    View view;
    // This view fills a target field and also gets a listener, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_rule, "field 'll_rule' and method 'onViewClicked'");
    target.ll_rule = Utils.castView(view, R.id.ll_rule, "field 'll_rule'", LinearLayout.class);
    view2131296497 = view;
    // All five listeners call the same onViewClicked, so that method has to tell the views apart
    // by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_shopmoney = Utils.findRequiredViewAsType(source, R.id.et_shopmoney, "field 'et_shopmoney'", EditText.class);
    target.tv_shoptype = Utils.findRequiredViewAsType(source, R.id.tv_shoptype, "field 'tv_shoptype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_easypic, "field 'll_easypic' and method 'onViewClicked'");
    target.ll_easypic = Utils.castView(view, R.id.ll_easypic, "field 'll_easypic'", LinearLayout.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_ShName = Utils.findRequiredViewAsType(source, R.id.ed_ShName, "field 'ed_ShName'", EditText.class);
    // The two image views get no listener of their own. Clicks reach the handler through the
    // ll_easypic and ll_despic views.
    target.ig_easypic = Utils.findRequiredViewAsType(source, R.id.ig_easypic, "field 'ig_easypic'", ImageView.class);
    target.ig_despic = Utils.findRequiredViewAsType(source, R.id.ig_despic, "field 'ig_despic'", ImageView.class);
    target.ed_SHinfo = Utils.findRequiredViewAsType(source, R.id.ed_SHinfo, "field 'ed_SHinfo'", EditText.class);
    // tv_upstore is both a field on the target and a click source.
    view = Utils.findRequiredView(source, R.id.tv_upstore, "field 'tv_upstore' and method 'onViewClicked'");
    target.tv_upstore = Utils.castView(view, R.id.tv_upstore, "field 'tv_upstore'", TextView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_SHdescribe = Utils.findRequiredViewAsType(source, R.id.ed_SHdescribe, "field 'ed_SHdescribe'", EditText.class);
    target.tv_settingrule = Utils.findRequiredViewAsType(source, R.id.tv_settingrule, "field 'tv_settingrule'", TextView.class);
    target.ry_rulelook = Utils.findRequiredViewAsType(source, R.id.ry_rulelook, "field 'ry_rulelook'", RecyclerView.class);
    // ll_shoptype is looked up only to attach a listener. The target has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_shoptype, "method 'onViewClicked'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_despic likewise exists here only as a click source, so this object's own field is its
    // sole reference.
    view = Utils.findRequiredView(source, R.id.ll_despic, "method 'onViewClicked'");
    view2131296486 = view;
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
    UpShop_A target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first. The listeners are still reachable through this
    // object's own fields, which is why those fields exist.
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
    target.ry_rulelook = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
