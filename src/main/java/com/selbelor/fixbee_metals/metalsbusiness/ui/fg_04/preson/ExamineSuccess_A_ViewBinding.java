/*
 * Connects ExamineSuccess_A to its layout. The constructor finds the required tv_gofix view under
 * the given root and sends its clicks to target.onViewClicked through ButterKnife's debouncing
 * listener. unbind detaches that listener and drops both references, and it may be called only
 * once.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class ExamineSuccess_A_ViewBinding implements Unbinder {
  private ExamineSuccess_A target;

  private View viewTvGofix;

  @UiThread
  public ExamineSuccess_A_ViewBinding(ExamineSuccess_A target) {
    // Uses the window's decor view as the root, so the lookup searches the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineSuccess_A_ViewBinding(final ExamineSuccess_A target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no tv_gofix, and the description string names
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_gofix, "method 'onViewClicked'");
    viewTvGofix = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap calls onViewClicked only once.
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
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvGofix.setOnClickListener(null);
    viewTvGofix = null;
  }
}
