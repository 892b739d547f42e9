/*
 * Collects a merchant's real name, ID card number, region, detailed address and three photos (ID
 * card front, ID card back, business license), uploads each photo as soon as it is picked, and
 * submits the form to one of three endpoints chosen by the type passed in the launching Intent.
 * Photos come from the camera or the gallery through onActivityResult, are rotated and shown by
 * setImageToView, and are sent by UpDataUserHead. Each network reply is parsed on an OkHttp thread
 * and handed to mHandler on the main thread with a what code: 1 for failure, 2 for a certification
 * reply, 3 for an upload reply and 4 for a start reply. inittype sets the screen state (first
 * apply, under review, failed, approved) and refills the form from values that the case 2 handler
 * stored in preferences.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.base.BaseDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.CertM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.UploadM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ShopSetting;
import com.selbelor.fixbee_metals.metalsbusiness.utils.ActivityStack;
import com.selbelor.fixbee_metals.metalsbusiness.utils.BitmapHelper;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.MiPictureHelper;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;
import com.selbelor.fixbee_metals.metalsbusiness.widget.CitySelectRoll_Dialog;

import hei.permission.PermissionActivity;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Certification_A extends BaseActivity {


    /**
     * Views are bound by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.ig_cardtop)
    RoundedImageView ig_cardtop;
    @BindView(R.id.ig_cardback)
    RoundedImageView ig_cardback;
    @BindView(R.id.ig_license)
    RoundedImageView ig_license;
    @BindView(R.id.ll_cardback)
    LinearLayout ll_cardback;
    @BindView(R.id.ll_cardtop)
    LinearLayout ll_cardtop;
    @BindView(R.id.ll_license)
    LinearLayout ll_license;
    @BindView(R.id.tv_comit)
    TextView tv_comit;
    @BindView(R.id.et_businessName)
    EditText et_businessName;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.et_cardID)
    EditText et_cardID;
    @BindView(R.id.tv_location)
    TextView tv_location;
    /**
     * Region ids from the location picker, or loaded from preferences in state 4; the apply and
     * update forms send them.
     */
    private String region_id;
    private String city_id;
    private String province_id;
    private CitySelectRoll_Dialog citySelect;
    private StopDialog stopDialog;

    /**
     * Screen state read from the launching Intent, or -1 when the extra is absent. ISHaveInit
     * branches on it. inittype(certM.getCode()) later changes only the views, not this field.
     */
    private int type;
    /**
     * Server paths of the three photos. An upload reply sets them, or states 4 and 5 load them
     * from preferences. An empty or null value blocks submission in ISHaveInit.
     */
    private String str_IMG1;
    private String str_IMG2;
    private String str_IMG3;
    protected static final int TAKE_PICTURE = 2;
    /**
     * Slot 1 maps to ig_cardtop and str_IMG1, slot 2 to ig_cardback and str_IMG2, and slot 3 to
     * ig_license and str_IMG3.
     */
    private int ImgChoseType = 1;//当前选择的是哪个上传按钮的图片

    /**
     * Output path handed to the camera. Because it is static, it outlives a recreated instance of
     * this activity while the process lives, and onActivityResult reads it back.
     */
    protected static Uri tempUri;
    /**
     * The last picked photo file, which UpDataUserHead reads to build the upload.
     */
    private File file;
    /**
     * The handler is created by a field initializer on the main thread, so it uses the main looper
     * and its cases may touch views; the OkHttp callbacks only post messages here.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) {
                // A reply that comes after the screen is closed is dropped (Glide refuses a destroyed activity).
                return;
            }
            switch (msg.what) {

                // Every request's failure path uses this case, and so does any reply that does not
                // parse as JSON.
                case 1:
                    hideDialog();
                    LUtils.showToask(baseContext, "网络请求失败");
                    break;
                // Reply to users/start. On a true status, ShopSetting is opened,
                // popAllActivityExceptOne keeps ShopSetting on the stack, and this activity
                // finishes. A false status only shows the server message.
                case 4:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    LUtils.showToask(baseContext,jsonObject.getString("message"));
                    boolean status = jsonObject.getBoolean("status");
                    if(status){
                        startActivity(new Intent(baseContext,ShopSetting.class));
                        ActivityStack.getScreenManager().popAllActivityExceptOne(ShopSetting.class);
                        finish();
                    }
                    break;
                // Reply to users or users/update. On success, the returned links and form data are
                // kept in preferences so that later launches in states 3 to 5 can refill the form,
                // and the server code picks the new screen state through inittype.
                case 2:
                    CertM certM = (CertM) msg.obj;
                    if (certM.isStatus()) {
                        //  设置刚上传的图片链接
                        PreferencesUtils.putString(baseContext, "STRIMG1LINK", certM.getData().getIdcard_1());
                        PreferencesUtils.putString(baseContext, "STRIMG2LINk", certM.getData().getIdcard_2());
                        PreferencesUtils.putString(baseContext, "STRIMG3LINk", certM.getData().getBusiness_license());

                        PreferencesUtils.putString(baseContext,"USERNAME",certM.getData().getName());
                        PreferencesUtils.putString(baseContext,"CardID",certM.getData().getIdcard());
                        // The location label and the three region ids come from this screen, not
                        // from the reply.
                        PreferencesUtils.putString(baseContext, "LOCATION", tv_location.getText().toString().trim());
                        PreferencesUtils.putString(baseContext, "DESLOCATION", certM.getData().getAddress());
                        PreferencesUtils.putString(baseContext, "PROVINCE_ID", province_id);
                        PreferencesUtils.putString(baseContext, "city_id", city_id);
                        PreferencesUtils.putString(baseContext, "region_id", region_id);
                        // For example, a code of 3 locks every input and disables the button in
                        // its under-review look; a code outside 2 to 5 leaves the screen as it is.
                        inittype(certM.getCode());
                    }
                    LUtils.showToask(baseContext, certM.getMessage());
                    break;
                case 3:
                    // A false status leaves the slot null, as setImageToView cleared it, so
                    // submission keeps asking for that picture.
                    UploadM uploadM = (UploadM) msg.obj;
                    if (uploadM.isStatus()) {
                        // arg1 is the button the picture was chosen for when its upload started.
                        if (msg.arg1 == 1) {
                            str_IMG1 = uploadM.getData().getPath();
                            //  保存图片path，重新申请认证时提交
                            PreferencesUtils.putString(baseContext, "str_IMG1", uploadM.getData().getPath());
                        } else if (msg.arg1 == 2) {
                            str_IMG2 = uploadM.getData().getPath();
                            //  保存图片path，重新申请认证时提交
                            PreferencesUtils.putString(baseContext, "str_IMG2", uploadM.getData().getPath());
                        } else if (msg.arg1 == 3) {
                            str_IMG3 = uploadM.getData().getPath();
                            //  保存图片path，重新申请认证时提交
                            PreferencesUtils.putString(baseContext, "str_IMG3", uploadM.getData().getPath());
                        }
                    }
                    LUtils.showToask(baseContext, uploadM.getMessage());
                    break;
            }

        }
    };


    /**
     * The layout and the bindings must come first, because inittype writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_);
        ButterKnife.bind(this);
        mImmersionBar.keyboardEnable(true).init();
        // A missing extra gives -1, which matches no case in inittype or ISHaveInit, so the layout
        // keeps its defaults and submission does nothing after validation.
        type = getIntent().getIntExtra("type", -1);
        inittype(type);
    }

    @OnClick({R.id.tv_comit, R.id.ll_cardtop, R.id.ll_cardback, R.id.ll_license,R.id.ll_location})
    public void onViewClicked(View view) {
        // Each picture button first requests camera and storage permission. ImgChoseType is set
        // only inside the granted callback, so a denied request leaves the previous slot selected.
        switch (view.getId()) {
            case R.id.ll_cardtop:
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        ImgChoseType = 1;
                        ActionSelectPictureDialog();

                    }
                }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);


                break;
            case R.id.ll_location:
                // The picker is built once and reused on later taps.
                if (citySelect == null) {
                    citySelect = new CitySelectRoll_Dialog(3, baseContext);
                }
                citySelect.ShowCustomBottom_Dialog(baseContext, new CitySelectRoll_Dialog.onSelectFinishCallBack() {
                    @Override
                    public void doWork(String pName,String pId, String sName, String sId, String qName, String qId) {
                        LUtils.showToask(baseContext,pName+sName+qName);
                        // The names are joined with no separator; the ids, not this label, are
                        // what the forms send.
                        tv_location.setText(pName+sName+qName);
                        province_id = pId;
                        city_id = sId;
                        region_id = qId;
                    }
                    @Override
                    public void doBack() {

                    }
                });

                break;
            case R.id.ll_cardback:
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        ImgChoseType = 2;
                        ActionSelectPictureDialog();

                    }
                }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case R.id.ll_license:
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        ImgChoseType = 3;
                        ActionSelectPictureDialog();

                    }
                }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case R.id.tv_comit:

                ISHaveInit();


                break;
        }
    }

    /**
     * Checks the fields in a fixed order and shows a toast only for the first empty one. For
     * example, with a name filled and an empty ID card number, nothing after that field is checked
     * and nothing is sent. Once all seven are filled, type picks the action: 2 applies, 3 only
     * says the review is running, 4 reapplies and 5 starts the business.
     */
    private void ISHaveInit() {
        if (TextUtils.isEmpty(et_businessName.getText().toString().trim())) {
            LUtils.showToask(baseContext, "真实姓名不能为空");
        } else if (TextUtils.isEmpty(et_cardID.getText().toString().trim())) {
            LUtils.showToask(baseContext, "身份证不能为空");
        } else if (TextUtils.isEmpty(tv_location.getText().toString().trim())) {
            LUtils.showToask(baseContext, "具体地址不能为空");
        } else if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
            LUtils.showToask(baseContext, "详细地址不能为空");
        } else if (TextUtils.isEmpty(str_IMG1)) {
            LUtils.showToask(baseContext, "请上传身份证正面！");
        } else if (TextUtils.isEmpty(str_IMG2)) {
            LUtils.showToask(baseContext, "请上传身份证反面！");
        } else if (TextUtils.isEmpty(str_IMG3)) {
            LUtils.showToask(baseContext, "请上传营业执照！");
        } else {
            if(type == 2) {
                ApplyCertification();     //申请认证
            }else if(type == 3){
                LUtils.showToask(baseContext,"正在审核中");
            }else if(type == 4){
                UpdateCertification();    //重新申请认证
            } else if(type == 5){

                startMetal();   //直接进入

            }

        }


    }

    /**
     * Sends only the access token, which defaults to an empty string. The reply is parsed as a
     * plain JSON object because the handler reads only its status and message.
     */
    private void startMetal() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();

        RequestBody formBody = new FormBody.Builder()
                .add("access_token", PreferencesUtils.getString(baseContext,"UserToken",""))
                .build();
        request = GetData("users/start", formBody);

        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String s = response.body().string();
                // isValid guards parseObject, so a body that is not JSON gives null on the OkHttp
                // thread instead of a parse exception.
                JSONObject jsonObject = JSONObject.isValid(s) ? JSONObject.parseObject(s) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = jsonObject == null ? 1 : 4;
                message.obj = jsonObject;
                mHandler.sendMessage(message);


            }
        });

    }

    /**
     * Uses the same form and reply handling as ApplyCertification, but posts to users/update. In
     * state 4 the image paths and region ids were loaded from preferences, so the user can
     * resubmit without new uploads or a new region pick.
     */
    private void UpdateCertification() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();

        RequestBody formBody = new FormBody.Builder()
                .add("access_token", PreferencesUtils.getString(baseContext,"UserToken"))
                .add("name", et_businessName.getText().toString().trim())
                .add("idcard", et_cardID.getText().toString().trim())
                .add("province_id", province_id)
                .add("city_id", city_id)
                .add("region_id", region_id)
                .add("address", et_address.getText().toString().trim())
                .add("idcard_1", str_IMG1)
                .add("idcard_2", str_IMG2)
                .add("business_license", str_IMG3)

                .build();
        request = GetData("users/update", formBody);

        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String s = response.body().string();
                CertM certM = JSONObject.isValid(s) ? JSONObject.parseObject(s, CertM.class) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = certM == null ? 1 : 2;
                message.obj = certM;
                mHandler.sendMessage(message);


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Posts the full form to users. State 2 loads no region ids from preferences, so here they
     * come from the location picker.
     */
    private void ApplyCertification() {
        OkHttpClient okHttpClient = getUnsafeOkHttpClient();

        RequestBody formBody = new FormBody.Builder()
                .add("access_token", PreferencesUtils.getString(baseContext,"UserToken"))
                .add("name", et_businessName.getText().toString().trim())
                .add("idcard", et_cardID.getText().toString().trim())
                .add("province_id", province_id)
                .add("city_id", city_id)
                .add("region_id", region_id)
                .add("address", et_address.getText().toString().trim())
                .add("idcard_1", str_IMG1)
                .add("idcard_2", str_IMG2)
                .add("business_license", str_IMG3)

                .build();
        request = GetData("users", formBody);

        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String s = response.body().string();
                CertM certM = JSONObject.isValid(s) ? JSONObject.parseObject(s, CertM.class) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = certM == null ? 1 : 2;
                message.obj = certM;
                mHandler.sendMessage(message);

            }
        });


    }

    /**
     * 根据type 初始化界面
     *
     * @param type
     */
    private void inittype(int type) {
        // Each case sets the title, the submit button and which inputs are enabled for one state;
        // the int passed in is either the launch type or a server code.
        switch (type) {
            case 2:
                //---第一次认证！认证界面！
                init_title("实名认证");
                tv_comit.setEnabled(true);
                tv_comit.setText("提交审核");
                tv_comit.setBackground(getResources().getDrawable(R.drawable.bg_btn_yello_5));
                break;
            // Under review: every input and the button are disabled, and the form shows the values
            // saved after the last submission.
            case 3:
                //---正在审核!
                tv_comit.setBackground(getResources().getDrawable(R.drawable.bg_btn_gay5));
                init_title("审核中");
                tv_comit.setEnabled(false);
                tv_comit.setText("审核中");
                et_businessName.setEnabled(false);
                et_address.setEnabled(false);
                ll_location.setEnabled(false);
                et_cardID.setEnabled(false);
                ll_cardback.setEnabled(false);
                ll_cardtop.setEnabled(false);
                ll_license.setEnabled(false);
                LUtils.ShowImgHead(baseContext,ig_cardtop,PreferencesUtils.getString(baseContext,"STRIMG1LINK"));
                LUtils.ShowImgHead(baseContext,ig_cardback,PreferencesUtils.getString(baseContext,"STRIMG2LINk"));
                LUtils.ShowImgHead(baseContext,ig_license,PreferencesUtils.getString(baseContext,"STRIMG3LINk"));
                et_businessName.setText(PreferencesUtils.getString(baseContext, "USERNAME", ""));
                tv_location.setText(PreferencesUtils.getString(baseContext,"LOCATION",""));
                et_address.setText(PreferencesUtils.getString(baseContext,"DESLOCATION",""));
                et_cardID.setText(PreferencesUtils.getString(baseContext,"CardID",""));
                break;
            // Failed review: the saved form is shown editable, and the saved paths and ids are
            // loaded into the fields that the resubmission reads.
            case 4:

                tv_comit.setBackground(getResources().getDrawable(R.drawable.bg_btn_yello_5));
                str_IMG1 = PreferencesUtils.getString(baseContext, "str_IMG1", "");
                str_IMG2 = PreferencesUtils.getString(baseContext, "str_IMG2", "");
                str_IMG3 = PreferencesUtils.getString(baseContext, "str_IMG3", "");
                province_id = PreferencesUtils.getString(baseContext, "PROVINCE_ID");
                city_id = PreferencesUtils.getString(baseContext, "city_id");
                region_id = PreferencesUtils.getString(baseContext, "region_id");
                //---审核失败！提交审核界面！
                init_title("审核失败");
                tv_comit.setEnabled(true);
                tv_comit.setText("重新审核");
                et_businessName.setEnabled(true);
                et_address.setEnabled(true);
                ll_location.setEnabled(true);
                et_cardID.setEnabled(true);
                ll_cardback.setEnabled(true);
                ll_cardtop.setEnabled(true);
                ll_license.setEnabled(true);
                LUtils.ShowImgHead(baseContext,ig_cardtop,PreferencesUtils.getString(baseContext,"STRIMG1LINK"));
                LUtils.ShowImgHead(baseContext,ig_cardback,PreferencesUtils.getString(baseContext,"STRIMG2LINk"));
                LUtils.ShowImgHead(baseContext,ig_license,PreferencesUtils.getString(baseContext,"STRIMG3LINk"));
                et_businessName.setText(PreferencesUtils.getString(baseContext, "USERNAME", ""));
                tv_location.setText(PreferencesUtils.getString(baseContext,"LOCATION",""));
                et_address.setText(PreferencesUtils.getString(baseContext,"DESLOCATION",""));
                et_cardID.setText(PreferencesUtils.getString(baseContext,"CardID",""));
                break;
            // Approved: the inputs are locked, but the photo paths are loaded so that ISHaveInit
            // passes and the enabled button can reach startMetal.
            case 5:
                tv_comit.setBackground(getResources().getDrawable(R.drawable.bg_btn_yello_5));
                str_IMG1 = PreferencesUtils.getString(baseContext, "str_IMG1", "");
                str_IMG2 = PreferencesUtils.getString(baseContext, "str_IMG2", "");
                str_IMG3 = PreferencesUtils.getString(baseContext, "str_IMG3", "");
                //---- 审核成功，进入提交界面！
                init_title("审核成功");
                et_businessName.setEnabled(false);
                et_address.setEnabled(false);
                ll_location.setEnabled(false);
                et_cardID.setEnabled(false);
                ll_cardback.setEnabled(false);
                ll_cardtop.setEnabled(false);
                ll_license.setEnabled(false);
                LUtils.ShowImgHead(baseContext,ig_cardtop,PreferencesUtils.getString(baseContext,"STRIMG1LINK"));
                LUtils.ShowImgHead(baseContext,ig_cardback,PreferencesUtils.getString(baseContext,"STRIMG2LINk"));
                LUtils.ShowImgHead(baseContext,ig_license,PreferencesUtils.getString(baseContext,"STRIMG3LINk"));
                et_businessName.setText(PreferencesUtils.getString(baseContext, "USERNAME", ""));
                tv_location.setText(PreferencesUtils.getString(baseContext,"LOCATION",""));
                et_address.setText(PreferencesUtils.getString(baseContext,"DESLOCATION",""));
                et_cardID.setText(PreferencesUtils.getString(baseContext,"CardID",""));
                tv_comit.setEnabled(true);
                tv_comit.setText("开启蜜蜂五金");
                break;
        }
    }

    //==========================================================拍照或选择图片==========================================================


    private void ActionSelectPictureDialog() {

        // Position 0 opens the camera and position 1 the gallery; the dialog is dismissed after
        // either choice.
        String[] stringItems = {"拍照", "上传图片"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContext, stringItems, null);
        dialog.isTitleShow(true).title("上传图片")
                .titleTextColor(getResources().getColor(R.color.text9))
                .titleTextSize_SP(13)
                .titleBgColor(getResources().getColor(R.color.white))
                .itemTextSize(15)
                .cancelText(getResources().getColor(R.color.text_blue))
                .itemTextColor(getResources().getColor(R.color.base_text))
                .lvBgColor(getResources().getColor(R.color.white))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Every camera shot is written to this same path in the external storage
                        // root.
                        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                        // 将拍照所得的相片保存到SD卡根目录
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // CHOOSE_PICTURE (1) and TAKE_PICTURE (2) are the request codes that
                        // onActivityResult uses to tell the two sources apart.
                        startActivityForResult(intent, CHOOSE_PICTURE);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });


    }

    protected static final int CHOOSE_PICTURE = 1;

    /**
     * Uploads the current file as multipart part "file" to homes/image-upload. With no file set it
     * returns before sending anything. The reply carries its slot number in arg1.
     */
    private void UpDataUserHead() {

        OkHttpClient okHttpClient = getUnsafeOkHttpClient();
        MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file != null) {
            mbody.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
            RequestBody requestBody = mbody.build();
            request = GetData("homes/image-upload", requestBody);

        } else {
            return;
        }
        // Copied now because the user may tap another picture button before the reply arrives;
        // arg1 then keeps the reply tied to the slot that started it.
        final int chose = ImgChoseType;
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String s = response.body().string();
                UploadM uploadM = JSONObject.isValid(s) ? JSONObject.parseObject(s, UploadM.class) : null;
                Message message = new Message();
                message.obj = uploadM;
                // An error page or an empty body is handled as a failed request.
                message.what = uploadM == null ? 1 : 3;
                message.arg1 = chose;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * A dialog at 0.85 of the width scale that ignores touches outside it.
     */
    public class StopDialog extends BaseDialog {
        private View inflate;

        public StopDialog(Context context) {
            super(context);
            setCanceledOnTouchOutside(false);
        }

        @Override
        public View onCreateView() {
            widthScale(0.85f);
            showAnim(DialogIn);
            dismissAnim(DialogOut);
            inflate = View.inflate(mContext, R.layout.stopdialog, null);
            return inflate;

        }

        @Override
        public void setUiBeforShow() {

        }

        /**
         * Closing the dialog also runs onBackPressed and then popAllActivitys on the screen
         * manager.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            onBackPressed();
            ActivityStack.getScreenManager().popAllActivitys();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera photo is read from tempUri, the output path given to the camera, not from
        // data.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {


            try {

                String str_path = tempUri.getPath().trim();

                file = new File(str_path);
                // The angle read from the file is applied with rotateBitmap before the photo is
                // displayed.
                int degress = BitmapHelper.getDegress(str_path);
                Bitmap photo = BitmapHelper.getImage(str_path);
                photo = BitmapHelper.rotateBitmap(photo, degress);

                setImageToView(photo);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (requestCode == CHOOSE_PICTURE) {
            if (data != null) {
                if (data.getData() != null) {
                    try {
                        Uri selectedImage = data.getData();
                        // The URI is turned into a file path so that the same rotate-and-upload
                        // steps as the camera branch apply.
                        String picturePath = MiPictureHelper.getPath(baseContext, selectedImage);

                        int degress = BitmapHelper.getDegress(picturePath);
                        file = new File(picturePath);

                        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                        bitmap = BitmapHelper.rotateBitmap(bitmap, degress);

                        setImageToView(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }


    }

    /**
     * 显示选中的图片，并且上传图片
     */
    private void setImageToView(Bitmap photo) {
        // The upload is enqueued before the slot is cleared. Its reply is posted to mHandler and
        // can only run after this method returns on the main thread, so the null set below never
        // erases the new path.
        UpDataUserHead();
        Bitmap bitmap = BitmapHelper.compressImage(photo, 100);
        // The slot's path comes with the upload reply (case 3); until then there is none to submit.
        switch (ImgChoseType) {
            case 1:

                str_IMG1 = null;
                ig_cardtop.setImageBitmap(bitmap);
                break;
            case 2:

                str_IMG2 = null;
                ig_cardback.setImageBitmap(bitmap);
                break;
            case 3:

                str_IMG3 = null;
                ig_license.setImageBitmap(bitmap);
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed, but an OkHttp callback that is still running can post
        // afterwards; the isDestroyed check in handleMessage drops those.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
