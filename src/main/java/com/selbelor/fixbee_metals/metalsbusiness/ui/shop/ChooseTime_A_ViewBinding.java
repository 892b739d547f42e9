/*
 * Binds ChooseTime_A's views by resource id and sends clicks on four views to its onViewClicked,
 * then undoes all of it in unbind. The constructor fills the target's view fields and keeps each
 * clicked view in a field of its own, so unbind can detach the listeners that hold the target.
 * Bind once, on the UI thread, after the layout is set; unbind may be called only once.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class ChooseTime_A_ViewBinding implements Unbinder {
  private ChooseTime_A target;

  /**
   * These four fields keep the clicked views, one per listener, only so that unbind can remove the
   * listeners again.
   */
  private View view2131296442;

  private View view2131296449;

  private View view2131296456;

  private View view2131296463;

  @UiThread
  public ChooseTime_A_ViewBinding(ChooseTime_A target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTime_A_ViewBinding(final ChooseTime_A target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    target.ry_choosedate = Utils.findRequiredViewAsType(source, R.id.ry_choosedate, "field 'ry_choosedate'", RecyclerView.class);
    target.ig_alls = Utils.findRequiredViewAsType(source, R.id.ig_alls, "field 'ig_alls'", ImageView.class);
    // ll_allselect is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_allselect, "field 'll_allselect' and method 'onViewClicked'");
    target.ll_allselect = Utils.castView(view, R.id.ll_allselect, "field 'll_allselect'", LinearLayout.class);
    view2131296442 = view;
    // All four listeners call the same onViewClicked, which tells the views apart by id; the
    // debouncing base class drops further clicks until the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_right, "method 'onViewClicked'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'onViewClicked'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end, "method 'onViewClicked'");
    view2131296463 = view;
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
    ChooseTime_A target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start = null;
    target.tv_startTime = null;
    target.tv_end = null;
    target.tv_endTime = null;
    target.ry_choosedate = null;
    target.ig_alls = null;
    target.ll_allselect = null;

    // Removing the listeners drops the last references to the target that these views hold.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
