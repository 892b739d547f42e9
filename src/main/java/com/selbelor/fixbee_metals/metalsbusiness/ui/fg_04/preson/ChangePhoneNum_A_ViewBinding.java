/*
 * Connects ChangePhoneNum_A to its views. tv_Upyzm becomes both a field and a click target, and
 * tv_next only a click target; taps on either reach onViewClicked with the tapped view. unbind may
 * run only once: it nulls the field and removes both listeners.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class ChangePhoneNum_A_ViewBinding implements Unbinder {
  private ChangePhoneNum_A target;

  private View view2131296547;

  private View view2131296554;

  @UiThread
  public ChangePhoneNum_A_ViewBinding(ChangePhoneNum_A target) {
    // Binds against the decor view, which holds the activity's layout only once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNum_A_ViewBinding(final ChangePhoneNum_A target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_Upyzm, "field 'tv_Upyzm' and method 'onViewClicked'");
    target.tv_Upyzm = Utils.castView(view, R.id.tv_Upyzm, "field 'tv_Upyzm'", TextView.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_next has no field, so the kept view field is the only reference unbind can use to remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131296554 = view;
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
    ChangePhoneNum_A target = this.target;
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Upyzm = null;

    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
