package com.selbelor.fixbee_metals.metalsbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.Certification_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.ExamineSuccess_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.storesetting.StoreProtect_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.guide.Welcome_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ChooseTime_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ShopSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import merchantstub.MerchantServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Certification types 2-5, shop settings, opening hours and review passed, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    private final List<ActivityController<?>> ctls = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : ctls) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        ShopSetting.dayforWeek.clear();
        ChooseTime_A.dayforWeek.clear();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent i) throws Exception {
        ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
        ctls.add(c);
        return c.get();
    }

    private Activity open(Class<?> cls, String key, int v) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, v));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        assertTrue(v.performClick());
        idle();
    }

    private static String toast(Activity a, int id) {
        ShadowToast.reset();
        click(a.findViewById(id));
        return AppRun.awaitToast();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The launcher routes the logged-in merchant by its state; returns the screen it opens. */
    private Activity route(String phone) throws Exception {
        AppRun.loginAs(phone);
        AppRun.server().setAdvert(false);
        Activity w = open(Welcome_A.class, "x", 0);
        Field code = Welcome_A.class.getDeclaredField("code");
        code.setAccessible(true);
        AppRun.waitFor(() -> {
            try {
                return code.getInt(w) > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        AppRun.later(1600);
        return open(next(w));
    }

    /** Taps the row below the middle of a wheel n times: each moves it one item on. */
    private static void wheel(View w, int n) {
        for (int k = 0; k < n; k++) {
            for (int act : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                w.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, 10, w.getHeight() * 0.7f, 0));
            }
            idle();
        }
    }

    /** Region picker: moves province and city wheels, returns the city and district rows shown, then OK or cancel. */
    private static String region(Activity a, int id, int p, int c, boolean ok) {
        click(a.findViewById(id));
        Dialog d = ShadowDialog.getLatestDialog();
        wheel(d.findViewById(R.id.wheel_p), p);
        wheel(d.findViewById(R.id.wheel_c), c);
        String shown = AppRun.texts(d.findViewById(R.id.wheel_c)) + AppRun.texts(d.findViewById(R.id.wheel_d));
        click(d.findViewById(ok ? R.id.lay_ssx_ok : R.id.lay_ssx_cancel));
        return shown;
    }

    /** Permission check, action sheet "上传图片", a PNG from the gallery; returns the upload toast. */
    private static String picture(Activity a, int id) throws Exception {
        boolean ask = a.checkSelfPermission(Manifest.permission.CAMERA) != 0;
        click(a.findViewById(id));
        if (ask) {
            ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
            shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
            idle();
        }
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        idle();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = new File(a.getCacheDir(), id + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowToast.reset();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return AppRun.awaitToast();
    }

    private static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** TimePickerView: moves the hour and minute wheels, then confirm. */
    private static void time(Activity a, int id, int h, int m) {
        click(a.findViewById(id));
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup tp = d.findViewById(R.id.timepicker);
        wheel(tp.getChildAt(0), h);
        wheel(tp.getChildAt(1), m);
        click(d.findViewById(R.id.btnSubmit));
    }

    private static void day(Activity a, int i) {
        click(((RecyclerView) a.findViewById(R.id.ry_choosedate)).findViewHolderForAdapterPosition(i).itemView);
    }

    private static int allIcon(Activity a) {
        return shadowOf(a.findViewById(R.id.ig_alls).getBackground()).getCreatedFromResId();
    }

    /** Type 2 (from the launcher): checks in order, region picker, three pictures, apply; type 3 read-only; refused -> type 4 re-applies; approved -> type 5 starts ShopSetting. */
    @Test
    public void certification() throws Exception {
        MerchantServer srv = AppRun.fresh();
        String ph = "13800138002";
        Activity a = route(ph);
        assertTrue(a instanceof Certification_A);
        assertEquals("真实姓名不能为空", toast(a, R.id.tv_comit));
        type(a, R.id.et_businessName, "张三");
        assertEquals("身份证不能为空", toast(a, R.id.tv_comit));
        type(a, R.id.et_cardID, "440305199001011234");
        assertEquals("具体地址不能为空", toast(a, R.id.tv_comit));
        assertEquals("上海|黄浦区|徐汇区|长宁区|浦东新区|", region(a, R.id.ll_location, 1, 0, false));
        assertEquals("", text(a, R.id.tv_location));
        assertEquals("南京|无锡|苏州|锡山区|惠山区|滨湖区|", region(a, R.id.ll_location, 2, 1, true));
        assertEquals("江苏无锡锡山区", text(a, R.id.tv_location));
        assertEquals("详细地址不能为空", toast(a, R.id.tv_comit));
        type(a, R.id.et_address, "人民路 1 号");
        assertEquals("请上传身份证正面！", toast(a, R.id.tv_comit));
        assertEquals("上传成功", picture(a, R.id.ll_cardtop));
        assertEquals("请上传身份证反面！", toast(a, R.id.tv_comit));
        assertEquals("上传成功", picture(a, R.id.ll_cardback));
        assertEquals("请上传营业执照！", toast(a, R.id.tv_comit));
        assertEquals("上传成功", picture(a, R.id.ll_license));
        assertEquals("提交成功，请等待审核", toast(a, R.id.tv_comit));
        assertEquals(3, srv.merchantState(ph));
        JSONObject cert = srv.merchant(ph).getJSONObject("cert");
        assertEquals("320000 320200 320205 files/up1002.png", cert.getString("province_id") + " " + cert.getString("city_id")
                + " " + cert.getString("region_id") + " " + cert.getString("business_license"));

        Activity b = open(Certification_A.class, "type", 3);
        assertEquals("审核中|商家名称|张三|所在地区|江苏无锡锡山区|详细地址|人民路 1 号|身份证号|440305199001011234|身份证正面|身份证反面|营业执照|审核中|",
                AppRun.texts(b));
        assertTrue(!b.findViewById(R.id.tv_comit).isEnabled() && !b.findViewById(R.id.et_address).isEnabled()
                && !b.findViewById(R.id.ll_location).isEnabled());

        srv.refuse(ph);
        Activity c = open(Certification_A.class, "type", 4);
        type(c, R.id.et_address, "人民路 2 号");
        assertEquals("提交成功，请等待审核", toast(c, R.id.tv_comit));
        cert = srv.merchant(ph).getJSONObject("cert");
        assertEquals(3, srv.merchantState(ph));
        assertEquals("人民路 2 号 320205 files/up1000.png", cert.getString("address") + " " + cert.getString("region_id")
                + " " + cert.getString("idcard_1"));

        srv.approve(ph);
        Activity d = open(Certification_A.class, "type", 5);
        assertEquals("开启蜜蜂五金", text(d, R.id.tv_comit));
        assertEquals("开启成功，请设置店铺", toast(d, R.id.tv_comit));
        assertEquals(ShopSetting.class.getName(), next(d).getComponent().getClassName());
        assertEquals(6, srv.merchantState(ph));
        assertTrue(a.isFinishing() && b.isFinishing() && c.isFinishing() && d.isFinishing());
    }
}
