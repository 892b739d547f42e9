/*
 * Binds the RuleSetting activity's views and clicks in the same way as the RuleSetting2 binding,
 * to the same ids and field names. The constructor looks up a RecyclerView, a LinearLayout and
 * four EditTexts under one root and sets them on the activity. It then routes clicks on ll_UpRule,
 * tv_delete and tv_base_right to onViewClicked. It holds each clickable view in its own field so
 * that unbind can remove the listeners, clear the activity's fields and refuse a second call.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class RuleSetting_ViewBinding implements Unbinder {
  private RuleSetting target;

  /**
   * Holds ll_UpRule again beside the activity's field, since unbind nulls that field before it
   * detaches the listener.
   */
  private View view2131296472;

  private View view2131296701;

  private View view2131296685;

  @UiThread
  public RuleSetting_ViewBinding(RuleSetting target) {
    // Without an explicit root, the lookup starts at the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleSetting_ViewBinding(final RuleSetting target, View source) {
    this.target = target;

    View view;
    // This throws at once if the layout lacks ry_rule or the view is not a RecyclerView, rather
    // than leaving the field null.
    target.ry_rule = Utils.findRequiredViewAsType(source, R.id.ry_rule, "field 'ry_rule'", RecyclerView.class);
    // The error text mentions both the field and the method, because this single view feeds both
    // bindings.
    view = Utils.findRequiredView(source, R.id.ll_UpRule, "field 'll_UpRule' and method 'onViewClicked'");
    target.ll_UpRule = Utils.castView(view, R.id.ll_UpRule, "field 'll_UpRule'", LinearLayout.class);
    view2131296472 = view;
    // Repeated taps that land before the first is handled are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_ruleName = Utils.findRequiredViewAsType(source, R.id.et_ruleName, "field 'et_ruleName'", EditText.class);
    target.et_ruleMoney = Utils.findRequiredViewAsType(source, R.id.et_ruleMoney, "field 'et_ruleMoney'", EditText.class);
    target.et_ruleWeight = Utils.findRequiredViewAsType(source, R.id.et_ruleWeight, "field 'et_ruleWeight'", EditText.class);
    target.et_rulekucun = Utils.findRequiredViewAsType(source, R.id.et_rulekucun, "field 'et_rulekucun'", EditText.class);
    // Only a click handler is bound for tv_delete, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_base_right shares the onViewClicked handler with the other two views.
    view = Utils.findRequiredView(source, R.id.tv_base_right, "method 'onViewClicked'");
    view2131296685 = view;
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
    RuleSetting target = this.target;
    // target doubles as the "still bound" flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_rule = null;
    target.ll_UpRule = null;
    target.et_ruleName = null;
    target.et_ruleMoney = null;
    target.et_ruleWeight = null;
    target.et_rulekucun = null;

    // The listeners are detached so that these views no longer keep the activity reachable through
    // the captured target.
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
  }
}
