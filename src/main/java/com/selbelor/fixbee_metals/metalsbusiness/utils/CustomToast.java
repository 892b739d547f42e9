/*
 * Shows a short toast with a custom layout, made of the message text plus a success or failure
 * icon chosen by isSuccess, placed near the top of the screen.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selbelor.fixbee_metals.metalsbusiness.R;

/**
 * 功能：自定义Toast
 */
public class CustomToast {

    public static void showToast(Context mContext,String mText, boolean isSuccess){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated fresh on each call; nothing keeps the views once the toast is gone.
        View toastRoot = inflater.inflate(R.layout.lay_login_toast, null);
        TextView mTextView = toastRoot.findViewById(R.id.message);
        ImageView mImageView = toastRoot.findViewById(R.id.img_login_dialog);
        // The text is shown as given; isSuccess changes only the icon below.
        mTextView.setText(mText);

        if(isSuccess){
            mImageView.setImageResource(R.mipmap.login_success);
        }else{
            mImageView.setImageResource(R.mipmap.login_fail);
        }

        Toast toastStart = new Toast(mContext);
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        // The y offset moves the toast down from the top by a third of the display height, so on a
        // 1920-pixel-tall display it is 640 pixels.
        toastStart.setGravity(Gravity.TOP,0, wm.getDefaultDisplay().getHeight() / 3);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }
}
