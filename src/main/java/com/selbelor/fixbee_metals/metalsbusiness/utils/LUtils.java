package com.selbelor.fixbee_metals.metalsbusiness.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.PADDataM;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * Small shared helpers: toasts, picture loading, unit conversion, version, phone check and the
 * region data used by the region picker.
 */
public class LUtils {
    /**
     * Key under which the region tree (PADDataM) is stored in PreferencesUtils.
     */
    public static final String CITY_DATA_KEY = "CityAllData";
    /**
     * Region data file shipped in assets.
     */
    private static final String CITY_DATA_FILE = "region_data.json";
    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The toast last shown, kept so hideToask can cancel it and a new message replaces it.
     */
    private static Toast mToast;

    public static void showToask(Context context, String msg) {
        // Cancelling the previous toast lets a new message replace it at once instead of queueing
        // behind it.
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context keeps the stored toast from holding on to an activity.
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void hideToask() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    /**
     * Loads the picture at url into iv with Glide (an empty url leaves the view cleared).
     */
    public static void ShowImgHead(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).into(iv);
    }

    /**
     * Same as the three-argument form; type 2 (a background) fills the view with centerCrop,
     * any other type (a logo or thumbnail) shows the whole picture with fitCenter.
     */
    public static void ShowImgHead(Context context, ImageView iv, String url, int type) {
        if (type == 2) {
            Glide.with(context).load(url).centerCrop().into(iv);
        } else {
            Glide.with(context).load(url).fitCenter().into(iv);
        }
    }

    /**
     * JPEG (quality 100) bytes of the bitmap as Base64 without line breaks; "" for null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        // NO_WRAP leaves no line breaks in the string.
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 is 27.5, giving 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * The app's versionName from the manifest, or "" if it cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be absent from the manifest, so null is turned into "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isMobileNumber(String mobile) {
        // Spaces around the number are trimmed before matching, so they do not fail the check.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * Reads the region tree from assets and stores it under "CityAllData", unless it is stored
     * already. Failures are logged and leave nothing stored (the picker then shows no items).
     */
    public static void initSSX(Context context) {
        // Also false for null or for any other stored type, so both cases reload from assets.
        if (PreferencesUtils.getObject(context, CITY_DATA_KEY) instanceof PADDataM) {
            return;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(CITY_DATA_FILE);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            // The text is decoded as UTF-8 only after all bytes are read, so multi-byte characters
            // split across 4096-byte reads stay whole.
            PADDataM padDataM = JSON.parseObject(new String(bos.toByteArray(), "UTF-8"), PADDataM.class);
            if (padDataM != null) {
                PreferencesUtils.putObject(context, CITY_DATA_KEY, padDataM);
            }
        } catch (Exception e) {
            LgU.e("initSSX: " + e);
        } finally {
            // Runs on success and failure alike. in is still null if open failed.
            FileUtil.closeQuietly(in);
        }
    }
}
