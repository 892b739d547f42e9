/*
 * ButterKnife view binding for OderDestal_A: the two-argument constructor copies each required
 * view from a source view into the activity's fields and routes clicks on three of them to
 * onViewClicked, and unbind undoes all of it. The clickable views are also kept in this object's
 * own fields, since unbind must detach their listeners after the activity's fields are already
 * null. Calls must go constructor first, then unbind at most once.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.orderList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class OderDestal_A_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private OderDestal_A target;

  private View igSuccessView;
  private View tvUpshopView;
  private View orddesView;

  @UiThread
  public OderDestal_A_ViewBinding(OderDestal_A target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OderDestal_A_ViewBinding(final OderDestal_A target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw an exception naming the field when the id is absent from the
    // layout or the view has another type.
    target.ry_shop = Utils.findRequiredViewAsType(source, R.id.ry_shop, "field 'ry_shop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ig_success, "field 'ig_success' and method 'onViewClicked'");
    target.ig_success = Utils.castView(view, R.id.ig_success, "field 'ig_success'", ImageView.class);
    igSuccessView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's queue re-enables
    // them, so a fast double tap does not call onViewClicked twice and send two confirm requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upshop, "field 'tv_upshop' and method 'onViewClicked'");
    target.tv_upshop = Utils.castView(view, R.id.tv_upshop, "field 'tv_upshop'", TextView.class);
    tvUpshopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_statetext = Utils.findRequiredViewAsType(source, R.id.tv_statetext, "field 'tv_statetext'", TextView.class);
    target.tv_OrdSName = Utils.findRequiredViewAsType(source, R.id.tv_OrdSName, "field 'tv_OrdSName'", TextView.class);
    target.tv_shopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shopAddress, "field 'tv_shopAddress'", TextView.class);
    target.tv_paytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tv_paytype'", TextView.class);
    target.tv_buyName = Utils.findRequiredViewAsType(source, R.id.tv_buyName, "field 'tv_buyName'", TextView.class);
    target.tv_buyphone = Utils.findRequiredViewAsType(source, R.id.tv_buyphone, "field 'tv_buyphone'", TextView.class);
    target.tv_buyaddress = Utils.findRequiredViewAsType(source, R.id.tv_buyaddress, "field 'tv_buyaddress'", TextView.class);
    target.tv_downtime = Utils.findRequiredViewAsType(source, R.id.tv_downtime, "field 'tv_downtime'", TextView.class);
    target.tv_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
    target.tv_totalM = Utils.findRequiredViewAsType(source, R.id.tv_totalM, "field 'tv_totalM'", TextView.class);
    // orddes is bound only for its click handler, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.orddes, "method 'onViewClicked'");
    orddesView = view;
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
    OderDestal_A target = this.target;
    // A second call throws here instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_shop = null;
    target.ig_success = null;
    target.tv_upshop = null;
    target.tv_statetext = null;
    target.tv_OrdSName = null;
    target.tv_shopAddress = null;
    target.tv_paytype = null;
    target.tv_buyName = null;
    target.tv_buyphone = null;
    target.tv_buyaddress = null;
    target.tv_downtime = null;
    target.tv_finish_time = null;
    target.tv_totalM = null;

    // Listeners are removed so the views stop holding the anonymous listeners that reference the
    // activity.
    igSuccessView.setOnClickListener(null);
    igSuccessView = null;
    tvUpshopView.setOnClickListener(null);
    tvUpshopView = null;
    orddesView.setOnClickListener(null);
    orddesView = null;
  }
}
