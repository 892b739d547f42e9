/*
 * Connects MyGuide_A to its layout. The constructor finds the required ViewPager under the given
 * root and stores it in target.inViewpager, and unbind clears that field. unbind may be called
 * only once.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class MyGuide_A_ViewBinding implements Unbinder {
  private MyGuide_A target;

  @UiThread
  public MyGuide_A_ViewBinding(MyGuide_A target) {
    // Uses the window's decor view as the root, so the lookup searches the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuide_A_ViewBinding(MyGuide_A target, View source) {
    this.target = target;

    // Throws when in_viewpager is missing or is not a ViewPager, and names the field in the error.
    target.inViewpager = Utils.findRequiredViewAsType(source, R.id.in_viewpager, "field 'inViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuide_A target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inViewpager = null;
  }
}
