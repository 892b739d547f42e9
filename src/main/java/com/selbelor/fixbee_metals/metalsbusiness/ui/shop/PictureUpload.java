/*
 * Lets a screen pick or take one picture and upload it, with one flow shared between screens.
 * choose asks for camera and storage permission, then offers camera or gallery and starts the
 * matching activity for result. The screen's onActivityResult must pass its result to onResult,
 * which turns it into a file path, uploads the file and shows it in the given view. The upload
 * reply goes to the given handler, so the screen handles it on that handler's own thread.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.shop;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.UploadM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.BitmapHelper;
import com.selbelor.fixbee_metals.metalsbusiness.utils.MiPictureHelper;

import hei.permission.PermissionActivity;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A shop screen's picture (shop logo, product pictures): after the permission check the camera /
 * gallery action sheet, then the picked file from the activity result, shown upright and uploaded
 * to homes/image-upload. The reply reaches the screen's handler as what 3 (UploadM, arg1 = the
 * screen's picture type), a network failure as what 1.
 */
class PictureUpload {
    /**
     * Request codes for startActivityForResult; onResult tells the two sources apart by them, so
     * the screen must not use them for other requests.
     */
    static final int CHOOSE_PICTURE = 1;
    static final int TAKE_PICTURE = 2;
    /**
     * Static, so the camera's output file is still known to a later instance in the same process;
     * it is set only when the camera is chosen.
     */
    private static Uri tempUri;
    private final BaseActivity activity;

    PictureUpload(BaseActivity activity) {
        this.activity = activity;
    }

    void choose() {
        activity.checkPermission(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                String[] stringItems = {"拍照", "上传图片"};
                final ActionSheetDialog dialog = new ActionSheetDialog(activity, stringItems, null);
                dialog.isTitleShow(true).title("上传图片").show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the first item, the camera; any other position opens the
                        // gallery.
                        if (position == 0) {
                            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The photo always goes to the same file in external storage, so each
                            // shot overwrites the one before.
                            tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                            // Started on the activity, so the result comes to the activity's
                            // onActivityResult and not to this object.
                            activity.startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            activity.startActivityForResult(intent, CHOOSE_PICTURE);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * For the screen's onActivityResult: a picked picture is shown in the view and uploaded;
     * anything else is left alone.
     */
    void onResult(int requestCode, int resultCode, Intent data, ImageView view, Handler handler, int type) {
        // A cancelled camera or gallery returns here with nothing uploaded.
        if (resultCode != BaseActivity.RESULT_OK) {
            return;
        }
        String path = null;
        // With EXTRA_OUTPUT the camera writes to tempUri, so its path is taken from there and data
        // is not read.
        if (requestCode == TAKE_PICTURE && tempUri != null) {
            path = tempUri.getPath();
        } else if (requestCode == CHOOSE_PICTURE && data != null && data.getData() != null) {
            path = MiPictureHelper.getPath(activity, data.getData());
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The upload starts before the preview is drawn, so a failure while decoding or rotating
        // the preview does not stop it.
        upload(new File(path), handler, type);
        try {
            view.setImageBitmap(BitmapHelper.rotateBitmap(BitmapHelper.getImage(path), BitmapHelper.getDegress(path)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upload(File file, final Handler handler, final int type) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file))
                .build();
        Call call = activity.getUnsafeOkHttpClient().newCall(activity.GetData("homes/image-upload", requestBody));
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread; the parsed reply is handed to the handler
                // rather than touching views here.
                String s = response.body().string();
                Message message = new Message();
                message.obj = JSONObject.isValid(s) ? JSONObject.parseObject(s, UploadM.class) : null;
                // An error page or an empty body is handled as a failed request.
                message.what = message.obj == null ? 1 : 3;
                // arg1 carries the caller's picture type, so the screen knows which picture the
                // reply is for.
                message.arg1 = type;
                handler.sendMessage(message);
            }
        });
    }
}
