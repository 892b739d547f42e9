/*
 * Connects Certification_A to a view tree, which by default is the activity's decor view. The
 * constructor fills twelve fields. Five of those views (the three rows ll_cardback, ll_cardtop and
 * ll_license, plus tv_comit and ll_location) also send taps to onViewClicked and are kept for
 * unbind. A missing view, or a view of another type, stops binding with an exception at that
 * lookup. unbind may run only once: it nulls all twelve fields and removes the five listeners.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.fixbee_metals.metalsbusiness.R;

public class Certification_A_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind.
   */
  private Certification_A target;

  private View view2131296470;

  private View view2131296477;

  private View view2131296484;

  private View view2131296491;

  private View view2131296498;

  @UiThread
  public Certification_A_ViewBinding(Certification_A target) {
    // For the activity itself: binds against the window's decor view, so setContentView must
    // already have run or the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Certification_A_ViewBinding(final Certification_A target, View source) {
    this.target = target;

    View view;
    // The three pictures are bound as fields only and get no click listener here.
    target.ig_cardtop = Utils.findRequiredViewAsType(source, R.id.ig_cardtop, "field 'ig_cardtop'", RoundedImageView.class);
    target.ig_cardback = Utils.findRequiredViewAsType(source, R.id.ig_cardback, "field 'ig_cardback'", RoundedImageView.class);
    target.ig_license = Utils.findRequiredViewAsType(source, R.id.ig_license, "field 'ig_license'", RoundedImageView.class);
    // When a view is both a field and a click target, one lookup serves both: castView only checks
    // the type of the view already found, and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_cardback, "field 'll_cardback' and method 'onViewClicked'");
    target.ll_cardback = Utils.castView(view, R.id.ll_cardback, "field 'll_cardback'", LinearLayout.class);
    view2131296470 = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has finished with it, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cardtop, "field 'll_cardtop' and method 'onViewClicked'");
    target.ll_cardtop = Utils.castView(view, R.id.ll_cardtop, "field 'll_cardtop'", LinearLayout.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_license, "field 'll_license' and method 'onViewClicked'");
    target.ll_license = Utils.castView(view, R.id.ll_license, "field 'll_license'", LinearLayout.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comit, "field 'tv_comit' and method 'onViewClicked'");
    target.tv_comit = Utils.castView(view, R.id.tv_comit, "field 'tv_comit'", TextView.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no listener; unbind only nulls them.
    target.et_businessName = Utils.findRequiredViewAsType(source, R.id.et_businessName, "field 'et_businessName'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'll_location' and method 'onViewClicked'");
    target.ll_location = Utils.castView(view, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_cardID = Utils.findRequiredViewAsType(source, R.id.et_cardID, "field 'et_cardID'", EditText.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Certification_A target = this.target;
    // A second unbind throws here instead of failing later on the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ig_cardtop = null;
    target.ig_cardback = null;
    target.ig_license = null;
    target.ll_cardback = null;
    target.ll_cardtop = null;
    target.ll_license = null;
    target.tv_comit = null;
    target.et_businessName = null;
    target.et_address = null;
    target.ll_location = null;
    target.et_cardID = null;
    target.tv_location = null;

    // Listeners are removed through the kept view fields, not the target's fields, which are
    // already null at this point.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
  }
}
