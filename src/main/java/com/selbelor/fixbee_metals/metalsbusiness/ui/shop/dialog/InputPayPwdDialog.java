/*
 * Builds a dialog whose content is the inputpaypwd_dialog layout, sized to 85% of the screen width
 * and shown and dismissed with the Const animations.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop.dialog;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.share.Const;

public class InputPayPwdDialog extends BaseDialog {
    private Context mContext;
    private View inflate;

    public InputPayPwdDialog(Context context) {
        super(context);
        this.mContext =context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(Const.DialogIn);
        dismissAnim(Const.DialogOut);

        // The inflated root is kept in a field, so it stays reachable after the dialog has been
        // built.
        inflate = View.inflate(mContext, R.layout.inputpaypwd_dialog, null);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }
}
