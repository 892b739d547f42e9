/*
 * Connects FG_Mine to a view tree. The constructor looks up three views into the fragment's fields
 * and sends taps on six rows to its onViewClicked. It keeps each tapped view so that unbind can
 * detach that view's listener. A lookup throws at once if the layout lacks the view or the view
 * has another type. unbind may run only once: it clears the fragment's fields and every listener,
 * after which the views no longer refer to the fragment.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class FG_Mine_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a second unbind finds it null and throws.
   */
  private FG_Mine target;

  private View view2131296505;

  private View view2131296512;

  private View view2131296519;

  private View view2131296526;

  private View view2131296533;

  private View view2131296540;

  @UiThread
  public FG_Mine_ViewBinding(final FG_Mine target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the matching view field keeps each one for unbind.
    View view;
    target.layBaseTotalc = Utils.findRequiredViewAsType(source, R.id.lay_base_totalc, "field 'layBaseTotalc'", LinearLayout.class);
    target.igLayout = Utils.findRequiredViewAsType(source, R.id.ig_search, "field 'igLayout'", LinearLayout.class);
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    // These six rows are bound only for clicks. No fragment field holds them, so the kept view
    // field is the only reference unbind has.
    view = Utils.findRequiredView(source, R.id.ll_shoptype, "method 'onViewClicked'");
    view2131296505 = view;
    // Every row gets its own listener, and all of them call the same onViewClicked. The tapped
    // view is passed as p0, which is the only thing that tells the calls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changePhone, "method 'onViewClicked'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_uppwd, "method 'onViewClicked'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feed, "method 'onViewClicked'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    view2131296540 = view;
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
    FG_Mine target = this.target;
    // Stops a second unbind before it touches fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBaseTotalc = null;
    target.igLayout = null;
    target.tvTitleMain = null;

    // Removing the listeners breaks the link from each view back to the fragment, which the
    // anonymous listeners hold through target.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
