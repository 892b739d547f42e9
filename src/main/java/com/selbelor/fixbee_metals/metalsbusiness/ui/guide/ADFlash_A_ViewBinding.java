/*
 * Connects ADFlash_A's three views to its fields and makes each one a click target that calls
 * onViewClicked with the tapped view. Each view is looked up once, cast for its field, and the
 * same reference is kept for unbind. A lookup throws if the view is missing or has another type.
 * unbind may run only once: it nulls the three fields and removes the three listeners.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class ADFlash_A_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private ADFlash_A target;

  private View view2131296407;

  private View view2131296414;

  private View view2131296421;

  @UiThread
  public ADFlash_A_ViewBinding(ADFlash_A target) {
    // Uses the window's decor view, so the activity must have set its layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADFlash_A_ViewBinding(final ADFlash_A target, View source) {
    this.target = target;

    View view;
    // Both the field and the listener use this single lookup; castView only checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_flash, "field 'imgFlash' and method 'onViewClicked'");
    target.imgFlash = Utils.castView(view, R.id.img_flash, "field 'imgFlash'", ImageView.class);
    view2131296407 = view;
    // Debounced, so a burst of taps leads to one onViewClicked call at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_flash, "field 'tvTimeFlash' and method 'onViewClicked'");
    target.tvTimeFlash = Utils.castView(view, R.id.tv_time_flash, "field 'tvTimeFlash'", TextView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_time_flash, "field 'layTimeFlash' and method 'onViewClicked'");
    target.layTimeFlash = Utils.castView(view, R.id.lay_time_flash, "field 'layTimeFlash'", FrameLayout.class);
    view2131296421 = view;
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
    ADFlash_A target = this.target;
    // Throws on a second call rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFlash = null;
    target.tvTimeFlash = null;
    target.layTimeFlash = null;

    // Listeners are removed through the kept references because the target's fields were nulled
    // just above.
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
