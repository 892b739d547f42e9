/*
 * Loading dialog for network requests. setDialog builds it with a message, and onCreate lays out
 * the spinner and text when the dialog is first created. The message is also kept in a field
 * because the text view exists only after onCreate; setMessage writes to both, so it works before
 * or after creation.
 */
package com.selbelor.fixbee_metals.metalsbusiness.nohttp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.selbelor.fixbee_metals.metalsbusiness.R;

/**
 * Function: 网络请求时的加载框，转圈加一行提示文字
 */
public class WaitDialog extends Dialog {
    private TextView tv_waitMessage;
    private CharSequence message;

    /**
     * Private, so instances come only from setDialog.
     */
    private WaitDialog(Context context) {
        super(context);
    }

    /**
     * Builds the loading dialog (not shown yet) with the given message; cancelListener may be
     * null.
     */
    public static WaitDialog setDialog(Context context, String message,
                                       DialogInterface.OnCancelListener cancelListener) {
        WaitDialog dialog = new WaitDialog(context);
        dialog.setMessage(message);
        // Touching outside does not close it, but the back key can still cancel it, and that is
        // when cancelListener runs.
        dialog.setCanceledOnTouchOutside(false);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features are fixed once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wait);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tv_waitMessage = findViewById(R.id.tv_waitMessage);
        tv_waitMessage.setText(message);
    }

    private void setMessage(CharSequence message) {
        this.message = message;
        if (tv_waitMessage != null) {
            tv_waitMessage.setText(message);
        }
    }
}
