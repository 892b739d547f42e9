/*
 * Connects AccountList_A's annotated fields to views in its layout, sends clicks on the date row
 * to onViewClicked, and undoes both in unbind. The one-argument constructor searches the
 * activity's whole decor view, while the two-argument one searches the given source view. The
 * target and the date row view are held so that unbind can clear the fields and detach the
 * listener. Each binding can be unbound only once.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_03;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class AccountList_A_ViewBinding implements Unbinder {
    private AccountList_A target;

    /**
     * Kept so unbind can still remove the click listener after the target's ll_dateChoose field
     * has been set to null.
     */
    private View llDateChooseView;

    @UiThread
    public AccountList_A_ViewBinding(AccountList_A target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountList_A_ViewBinding(final AccountList_A target, View source) {
        this.target = target;

        View view;
        target.ry_Record = Utils.findRequiredViewAsType(source, R.id.ry_Record, "field 'ry_Record'", RecyclerView.class);
        // Looked up once as a plain View, then cast for the field and reused for the listener, so
        // the field and the click source are the same view.
        view = Utils.findRequiredView(source, R.id.ll_dateChoose, "field 'll_dateChoose' and method 'onViewClicked'");
        target.ll_dateChoose = Utils.castView(view, R.id.ll_dateChoose, "field 'll_dateChoose'", LinearLayout.class);
        llDateChooseView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession and
        // forwards only one of them to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_accountdate = Utils.findRequiredViewAsType(source, R.id.tv_accountdate, "field 'tv_accountdate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountList_A target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ry_Record = null;
        target.ll_dateChoose = null;
        target.tv_accountdate = null;

        llDateChooseView.setOnClickListener(null);
        llDateChooseView = null;
    }
}
