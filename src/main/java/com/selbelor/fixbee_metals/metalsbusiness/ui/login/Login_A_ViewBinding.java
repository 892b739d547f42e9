/*
 * Connects Login_A to its layout. Two inputs become fields, tv_getyzm_reg becomes both a field and
 * a click target, and btn_reg only a click target; both taps go to onViewClicked with the tapped
 * view. unbind may run only once: it nulls the three fields and removes the two listeners.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class Login_A_ViewBinding implements Unbinder {
  private Login_A target;

  private View view2131296428;

  private View view2131296435;

  @UiThread
  public Login_A_ViewBinding(Login_A target) {
    // Uses the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_A_ViewBinding(final Login_A target, View source) {
    this.target = target;

    View view;
    target.et_tel_login = Utils.findRequiredViewAsType(source, R.id.et_tel_login, "field 'et_tel_login'", EditText.class);
    target.et_yzm_login = Utils.findRequiredViewAsType(source, R.id.et_yzm_login, "field 'et_yzm_login'", EditText.class);
    // One lookup serves the field, the listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.tv_getyzm_reg, "field 'tv_getyzm_reg' and method 'onViewClicked'");
    target.tv_getyzm_reg = Utils.castView(view, R.id.tv_getyzm_reg, "field 'tv_getyzm_reg'", TextView.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_reg has no field, so the kept view field is the only reference unbind can use to remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_reg, "method 'onViewClicked'");
    view2131296435 = view;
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
    Login_A target = this.target;
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_tel_login = null;
    target.et_yzm_login = null;
    target.tv_getyzm_reg = null;

    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
