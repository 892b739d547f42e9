/*
 * Builds a dialog showing the upsucess layout at 85% of the screen width, with the Const show and
 * dismiss animations and no setup before showing.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop.dialog;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.share.Const;

public class UpSucessDialog extends BaseDialog {
    private Context mContext;

    public UpSucessDialog(Context context) {
        super(context);
        this.mContext =context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(Const.DialogIn);
        dismissAnim(Const.DialogOut);

        // The view lives only in a local, so the dialog holds no reference to it after
        // onCreateView returns.
        View inflate = View.inflate(mContext, R.layout.upsucess, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

}
