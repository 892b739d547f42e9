/*
 * Binds the five views of the web activity by ID and clears them again on unbind. Each lookup
 * fails, with the field name in its message, if the view is missing or has the wrong type.
 */
package com.selbelor.fixbee_metals.metalsbusiness.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class BaseWeb_A_ViewBinding implements Unbinder {
  private BaseWeb_A target;

  @UiThread
  public BaseWeb_A_ViewBinding(BaseWeb_A target) {
    // Uses the window's decor view as the root, so views anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWeb_A_ViewBinding(BaseWeb_A target, View source) {
    this.target = target;

    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.webBase = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webBase'", WebView.class);
    target.tvTitleWeb = Utils.findRequiredViewAsType(source, R.id.tv_title_web, "field 'tvTitleWeb'", TextView.class);
    target.tvTimeWeb = Utils.findRequiredViewAsType(source, R.id.tv_time_web, "field 'tvTimeWeb'", TextView.class);
    target.layTitleWeb = Utils.findRequiredViewAsType(source, R.id.lay_title_web, "field 'layTitleWeb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWeb_A target = this.target;
    // On a second unbind the target is already null, so this throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.webBase = null;
    target.tvTitleWeb = null;
    target.tvTimeWeb = null;
    target.layTitleWeb = null;
  }
}
