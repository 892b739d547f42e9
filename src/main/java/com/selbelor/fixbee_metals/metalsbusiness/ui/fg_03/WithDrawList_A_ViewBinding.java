/*
 * Assigns WithDrawList_A's ry_withdraw field from the layout and clears it again in unbind. The
 * one-argument constructor searches the activity's decor view. unbind nulls the stored target
 * first, so a second call throws IllegalStateException.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_03;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class WithDrawList_A_ViewBinding implements Unbinder {
    private WithDrawList_A target;

    @UiThread
    public WithDrawList_A_ViewBinding(WithDrawList_A target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawList_A_ViewBinding(WithDrawList_A target, View source) {
        this.target = target;

        // Throws if the id is not found or the view is not a RecyclerView, and names the field in
        // the message.
        target.ry_withdraw = Utils.findRequiredViewAsType(source, R.id.ry_withdraw, "field 'ry_withdraw'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawList_A target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ry_withdraw = null;
    }
}
