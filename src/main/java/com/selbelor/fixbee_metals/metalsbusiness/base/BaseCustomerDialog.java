/*
 * Builds a dialog sized to 85% of the screen width and provides static helpers that create signed
 * OkHttp requests to the shop API. Both request builders sign each call the same way. A random
 * six-digit number and the current millisecond time are joined with a fixed salt, hashed with
 * SHA-1 and then MD5, and sent as headers beside the timestamp and the random value. Each built
 * request is also stored in the shared static field.
 */
package com.selbelor.fixbee_metals.metalsbusiness.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.share.Const;
import com.selbelor.fixbee_metals.metalsbusiness.utils.jiami.MD5Utils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.jiami.SHA1Utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BaseCustomerDialog extends BaseDialog {


    private TextView btn_cancel;
    private TextView btn_submit;
    private Context context;
    private View view;
    /**
     * This field is shared by every instance and overwritten by each call to either builder, so it
     * holds only the most recently built request.
     */
    public static Request request;


    public BaseCustomerDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(Const.DialogIn);
        dismissAnim(Const.DialogOut);
        view = View.inflate(context, R.layout.dialog_updata, null);
        return view;

    }

    @Override
    public void setUiBeforShow() {

    }

    public static OkHttpClient getUnsafeOkHttpClient() {
        // Certificate chain and hostname checks use the platform defaults
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        OkHttpClient okHttpClient = builder.build();
        return okHttpClient;
    }



    /**
     * 生成带签名请求头的GET请求
     */
    public static Request GetData_G(String Str_Head, final RequestBody formBody) {

        // Math.random() lies in [0, 1), so the product lies in [100000, 1000000) and the cast
        // gives a six-digit value; for example 0.5 gives 5.5 * 100000 = 550000.
        int numcode = (int) ((Math.random() * 9 + 1) * 100000);
        String str_time = System.currentTimeMillis() + "";
        String md5_1 = "YOUR_SIGN_SALT" + str_time + "android";
        // The parts go in this order: random number, salt, timestamp, then "android". Whoever
        // checks the signature must join them in the same order to get the same hash.
        String sha_str = numcode + md5_1;
        // The SHA-1 text is fed into MD5, and the MD5 result is upper-cased before it goes into
        // the header.
        String signature = MD5Utils.md5Password(SHA1Utils.getSha1(sha_str)).toUpperCase();

        request = new Request.Builder().url("https://api.shop.example/" + Str_Head)
                .addHeader("timestamp", str_time)
                .addHeader("randomstr", String.valueOf(numcode))
                .addHeader("Content-Type", "application/json")
                .addHeader("signature", signature)
                .addHeader("device", "android")
                .get()
                .build();

        return request;
    }


    /**
     * 生成带签名请求头的POST请求
     */
    public static Request GetData(String Str_Head, final RequestBody formBody) {

        // These are the same signing steps as the GET builder; only the HTTP method and the body
        // differ.
        int numcode = (int) ((Math.random() * 9 + 1) * 100000);
        String str_time = System.currentTimeMillis() + "";
        String md5_1 = "YOUR_SIGN_SALT" + str_time + "android";

        String sha_str = numcode + md5_1;
        String signature = MD5Utils.md5Password(SHA1Utils.getSha1(sha_str)).toUpperCase();

        request = new Request.Builder().url("https://api.shop.example/" + Str_Head)
                .addHeader("timestamp", str_time)
                .addHeader("randomstr", String.valueOf(numcode))
                .addHeader("Content-Type", "application/json")
                .addHeader("signature", signature)
                .addHeader("device", "android")
                .post(formBody)
                .build();

        return request;
    }

}
