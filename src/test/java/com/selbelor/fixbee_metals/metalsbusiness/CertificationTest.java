/*
 * Drives the certification, shop setting, opening-hours and review-passed screens end to end
 * against the MerchantServer that AppRun starts, by tapping real views and dialogs. Every screen
 * is opened through open, which records its ActivityController so close can destroy it and clear
 * the static day lists these screens keep. Form checks go through form and is: tap save, expect
 * the toast for the first missing field, fill that field, and repeat. Results are checked twice,
 * as the texts the screens show and as the JSON the server stored for the merchant.
 */
package com.selbelor.fixbee_metals.metalsbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.Certification_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.ExamineSuccess_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.guide.Welcome_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ChooseTime_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ShopSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Certification, shop settings, opening hours, review passed, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    /**
     * The right-hand title-bar view that ShopSetting and ChooseTime_A tap to save.
     */
    private static final int SAVE = R.id.tv_base_right;
    /**
     * Controllers of every activity opened through open, in opening order, so close can tear each
     * one down.
     */
    private final List<ActivityController<?>> ctls = new ArrayList<>();

    /**
     * Destroys the recorded activities and empties both static dayforWeek lists so the next test
     * starts with no days. It also turns the server's advert back on, because route turns it off.
     */
    @After
    public void close() {
        for (ActivityController<?> c : ctls) {
            c.pause().stop().destroy();
        }
        ShopSetting.dayforWeek.clear();
        ChooseTime_A.dayforWeek.clear();
        AppRun.server().setAdvert(true);
    }

    private Activity open(Intent i) throws Exception {
        // The class comes from the intent's component, so an intent taken from
        // getNextStartedActivity opens the screen the app asked for. The controller is recorded
        // before setup, so a screen whose setup throws is still torn down.
        ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
        ctls.add(c);
        return c.setup().get();
    }

    /**
     * The screen mode goes in the int extra "type"; the certification tests use 2 for the empty
     * form, 3 read-only, 4 re-apply and 5 start.
     */
    private Activity open(Class<?> cls, int type) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("type", type));
    }

    private static void click(Activity a, int id) {
        AppRun.click(a.findViewById(id));
    }

    /**
     * Resetting first makes awaitToast wait for the toast this tap brings rather than return an
     * older one.
     */
    private static void is(Activity a, int id, String toast) {
        ShadowToast.reset();
        click(a, id);
        assertEquals(toast, AppRun.awaitToast());
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Takes triples of expected toast, view id and value. For each triple it taps save, expects
     * the toast naming the missing field, then fills that field: a null value picks a picture for
     * the id, any other value is typed.
     */
    private static void form(Activity a, int save, Object... s) throws Exception {
        for (int k = 0; k < s.length; k += 3) {
            is(a, save, (String) s[k]);
            if (s[k + 2] == null) {
                picture(a, (Integer) s[k + 1]);
            } else {
                type(a, (Integer) s[k + 1], (String) s[k + 2]);
            }
        }
    }

    /**
     * Each visible text ends with "|", so views holding 08:30 and 20:00 give "08:30|20:00|".
     */
    private static String text(Activity a, int... ids) {
        String s = "";
        for (int id : ids) {
            s += AppRun.texts(a.findViewById(id));
        }
        return s;
    }

    /**
     * Reads one part of the merchant's record on the server, such as "cert" or "shop", and joins
     * the values of the keys, each followed by "|".
     */
    private static String of(String ph, String part, String... keys) {
        String s = "";
        for (String k : keys) {
            s += AppRun.server().merchant(ph).getJSONObject(part).getString(k) + "|";
        }
        return s;
    }

    /**
     * Consumes the next intent; a class under the app package gives a short name starting with a
     * dot, such as ".ui.MainActivity".
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName();
    }

    private Activity go(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Moves the main looper on 20 ms per poll until Welcome_A starts its next screen. peek leaves
     * that intent in place so go can open it, giving the screen a merchant in this state lands on.
     */
    private Activity route(String phone) throws Exception {
        AppRun.loginAs(phone);
        AppRun.server().setAdvert(false);
        Activity w = open(Welcome_A.class, 0);
        AppRun.waitFor(() -> {
            AppRun.later(20);
            return shadowOf(w).peekNextStartedActivity() != null;
        });
        return go(w);
    }

    /**
     * Each step is action 0 (down) then action 1 (up) at 70% of the view's height, below its
     * middle; later(0) runs what the tap posted before the next step.
     */
    private static void wheel(View w, int n) {
        for (int k = 0; k < n; k++) {
            for (int downUp = 0; downUp < 2; downUp++) {
                w.dispatchTouchEvent(MotionEvent.obtain(0, 0, downUp, 9, w.getHeight() * 0.7f, 0));
            }
            AppRun.later(0);
        }
    }

    /**
     * Reads the city and district wheels before closing with OK or cancel. In certification, steps
     * 2 and 1 show 南京, 无锡, 苏州 and 无锡's districts, and OK writes 江苏无锡锡山区.
     */
    private static String region(Activity a, int id, int p, int c, boolean ok) {
        click(a, id);
        var d = ShadowDialog.getLatestDialog();
        wheel(d.findViewById(R.id.wheel_p), p);
        wheel(d.findViewById(R.id.wheel_c), c);
        var shown = AppRun.texts(d.findViewById(R.id.wheel_c)) + AppRun.texts(d.findViewById(R.id.wheel_d));
        AppRun.click(d.findViewById(ok ? R.id.lay_ssx_ok : R.id.lay_ssx_cancel));
        return shown;
    }

    private static void picture(Activity a, int id) throws Exception {
        picture(a, id, "上传成功");
    }

    /** Picks a picture from the gallery for the button; toast null: does not wait for the upload. */
    private static void picture(Activity a, int id, String toast) throws Exception {
        // checkSelfPermission returns PERMISSION_GRANTED, which is 0, when the camera is allowed.
        // Any other value means the tap will lead to a permission request.
        boolean ask = a.checkSelfPermission(Manifest.permission.CAMERA) != 0;
        click(a, id);
        if (ask) {
            var r = shadowOf(a).getLastRequestedPermission();
            shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
            // The results array is all zeros, which reads as granted.
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[2]);
            AppRun.later(0);
        }
        var rows = new ArrayList<View>();
        // The row found by the text 拍照 gives its ListView. Position 1 of that list must start
        // ACTION_PICK.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "拍照", View.FIND_VIEWS_WITH_TEXT);
        ((ListView) rows.get(0).getParent()).performItemClick(null, 1, 1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 8x8 PNG is used as the picked image. It is named by the button id, so each button
        // gets its own file.
        File f = new File(a.getCacheDir(), id + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowToast.reset();
        // Resets toasts before handing back the file Uri, so the upload's toast is the one
        // awaited.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        if (toast != null) {
            assertEquals(toast, AppRun.awaitToast());
        }
    }

    /**
     * Its first wheel is stepped h times and its second m times. In shopSettingFirstTime, steps
     * 1,0 give 10:00 and steps 3,1 give 12:01.
     */
    private static void time(Activity a, int id, int h, int m) {
        click(a, id);
        var d = ShadowDialog.getLatestDialog();
        ViewGroup tp = d.findViewById(R.id.timepicker);
        wheel(tp.getChildAt(0), h);
        wheel(tp.getChildAt(1), m);
        AppRun.click(d.findViewById(R.id.btnSubmit));
    }

    /**
     * Position 0 shows 周一 and position 2 shows 周三, which the shop stores as days "1,3,".
     */
    private static void day(Activity a, int... is) {
        for (int i : is) {
            AppRun.click(((RecyclerView) a.findViewById(R.id.ry_choosedate)).findViewHolderForAdapterPosition(i).itemView);
        }
    }

    private static long sel() {
        return ChooseTime_A.dayforWeek.stream().filter(d -> d.isSelect()).count();
    }

    /**
     * The icon is ig_click only when all seven days are selected.
     */
    private static boolean all(Activity a) {
        return shadowOf(a.findViewById(R.id.ig_alls).getBackground()).getCreatedFromResId() == R.mipmap.ig_click;
    }

    /** Types 2 (checks, region, pictures: a failed upload sends none, each reply fills its own; apply), 3 read-only, 4 re-apply, 5 start. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void certification() throws Exception {
        var srv = AppRun.fresh();
        String ph = "13800138002";
        Activity a = route(ph);
        form(a, R.id.tv_comit, "真实姓名不能为空", R.id.et_businessName, "张三", "身份证不能为空", R.id.et_cardID, "440305199001011234");
        is(a, R.id.tv_comit, "具体地址不能为空");
        // Cancelling leaves the location text empty.
        assertEquals("上海|黄浦区|徐汇区|长宁区|浦东新区|", region(a, R.id.ll_location, 1, 0, false));
        assertEquals("", text(a, R.id.tv_location));
        assertEquals("南京|无锡|苏州|锡山区|惠山区|滨湖区|", region(a, R.id.ll_location, 2, 1, true));
        assertEquals("江苏无锡锡山区|", text(a, R.id.tv_location));
        form(a, R.id.tv_comit, "详细地址不能为空", R.id.et_address, "人民路 1 号");
        // With requests sent to a closed port, the upload fails. The next submit still asks for
        // the ID front, so a failed upload sets no picture.
        AppRun.offline(true);
        picture(a, R.id.ll_cardtop, "网络请求失败");
        AppRun.offline(false);
        is(a, R.id.tv_comit, "请上传身份证正面！");
        ShadowToast.reset();
        // Neither picture call waits for its upload while this block holds the server's monitor.
        // Both toasts are awaited afterwards, and the stored paths show each reply filled its own
        // button.
        synchronized (srv) {
            picture(a, R.id.ll_cardtop, null);
            picture(a, R.id.ll_cardback, null);
        }
        AppRun.waitFor(() -> ShadowToast.shownToastCount() == 2);
        form(a, R.id.tv_comit, "请上传营业执照！", R.id.ll_license, null);
        is(a, R.id.tv_comit, "提交成功，请等待审核");
        // The region ids 320000, 320200 and 320205 are 江苏, 无锡 and 锡山区. The three successful
        // uploads are numbered in order from up1000.
        assertEquals(3, srv.merchantState(ph));
        assertEquals("320000|320200|320205|files/up1000.png|files/up1001.png|files/up1002.png|", of(ph, "cert",
                "province_id", "city_id", "region_id", "idcard_1", "idcard_2", "business_license"));

        Activity b = open(Certification_A.class, 3);
        assertEquals("张三|江苏无锡锡山区|人民路 1 号|审核中|", text(b, R.id.et_businessName, R.id.tv_location, R.id.et_address, R.id.tv_comit));
        assertTrue(!b.findViewById(R.id.tv_comit).isEnabled() && !b.findViewById(R.id.ll_location).isEnabled());

        // After a refusal, type 4 keeps the earlier values and pictures, so changing only the
        // address resubmits and returns the merchant to state 3.
        srv.refuse(ph);
        Activity c = open(Certification_A.class, 4);
        type(c, R.id.et_address, "人民路 2 号");
        is(c, R.id.tv_comit, "提交成功，请等待审核");
        assertEquals(3, srv.merchantState(ph));
        assertEquals("人民路 2 号|320205|files/up1000.png|", of(ph, "cert", "address", "region_id", "idcard_1"));

        // After approval, type 5 moves the merchant to state 6 and opens ShopSetting, and every
        // certification screen opened in this test finishes.
        srv.approve(ph);
        Activity d = open(Certification_A.class, 5);
        is(d, R.id.tv_comit, "开启成功，请设置店铺");
        assertEquals(".ui.shop.ShopSetting", next(d));
        assertEquals(6, srv.merchantState(ph));
        assertTrue(a.isFinishing() && c.isFinishing() && d.isFinishing());
    }

    /** State 6: field checks, region, logo, hours from ChooseTime_A; save opens MainActivity. */
    @Test
    public void shopSettingFirstTime() throws Exception {
        var srv = AppRun.fresh();
        String ph = "13800138006";
        // The merchant in seeded state 6 lands on ShopSetting. Saving moves it to state 1 and
        // opens MainActivity.
        Activity a = route(ph);
        form(a, SAVE, "店铺名称不能为空", R.id.et_shopName, "五金小铺");
        is(a, SAVE, "请选择所在地区");
        // Four province steps and one city step pick 广东深圳 and its first district, stored as
        // 440303.
        region(a, R.id.ll_chooseaddres, 4, 1, true);
        form(a, SAVE, "详细地址不能为空", R.id.et_desAddress, "东门路 3 号", "联系电话不能为空", R.id.et_phoneNum, "13900000000",
                "联系人不能为空", R.id.et_peoName, "王五", "请上传店铺logo", R.id.ig_logo, null, "店铺描述不能为空", R.id.et_storedescript, "螺丝螺母");
        is(a, SAVE, "请选择营业时间");

        // ChooseTime_A checks start, end and days in that order. Saving finishes it and shows the
        // hours and day names on ShopSetting.
        click(a, R.id.ll_choosetime);
        Activity t = go(a);
        is(t, SAVE, "请选择开始营业时间");
        time(t, R.id.ll_start, 1, 0);
        is(t, SAVE, "请选择结束营业时间");
        time(t, R.id.ll_end, 3, 1);
        is(t, SAVE, "请选择营业工作日");
        day(t, 0, 2);
        click(t, SAVE);
        assertTrue(t.isFinishing());
        assertEquals("广东深圳罗湖区|10:00-12:01|周一|周三|", text(a, R.id.tv_choosead, R.id.tv_Btime, R.id.ry_day));

        is(a, SAVE, "保存成功");
        assertEquals(".ui.MainActivity", next(a));
        assertTrue(a.isFinishing());
        assertEquals(1, srv.merchantState(ph));
        assertEquals("五金小铺|440303|东门路 3 号|13900000000|王五|files/up1000.png|螺丝螺母|10:00|12:01|1,3,|",
                of(ph, "shop", "name", "region_id", "address",
                        "tel", "contact", "logo", "description", "start_time", "end_time", "days"));
    }

    /** Protect: shop's values, tv_sting, ChooseTime_A chos 2, select-all, back; save returns. */
    @Test
    public void shopSettingFromMine() throws Exception {
        AppRun.fresh();
        AppRun.loginAs(AppRun.OPEN);
        Activity m = open(MainActivity.class, 0);
        click(m, R.id.tab_mine);
        click(m, R.id.ll_shoptype);
        Activity a = go(m);
        // The shop data arrives from the network, so wait until the name field is filled.
        AppRun.waitFor(() -> text(a, R.id.et_shopName).length() > 1);
        assertEquals("蜜蜂五金南山店|广东深圳南山区|科技园南路 18 号|0755-26881234|李明|08:30-20:00|周一|周二|周三|周四|周五|周六|",
                text(a, R.id.et_shopName, R.id.tv_choosead, R.id.et_desAddress, R.id.et_phoneNum, R.id.et_peoName, R.id.tv_Btime, R.id.ry_day));
        click(a, R.id.tv_sting);
        assertEquals(".ui.fg_04.storesetting.StoreProtect_A", next(a));

        click(a, R.id.ll_choosetime);
        Activity t = go(a);
        assertEquals("08:30|20:00|", text(t, R.id.tv_startTime, R.id.tv_endTime));
        assertEquals(6, sel());
        // Select-all toggles between all seven days and none. Picking six days leaves it off, and
        // the seventh turns it on.
        click(t, R.id.ll_allselect);
        assertTrue(all(t) && sel() == 7);
        click(t, R.id.ll_allselect);
        assertTrue(!all(t) && sel() == 0);
        day(t, 0, 1, 2, 3, 4, 5);
        assertTrue(!all(t));
        day(t, 6);
        assertTrue(all(t));
        // Back after changes asks 是否保存. Submitting keeps all seven days, as reopening ChooseTime_A
        // shows.
        t.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        var d = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(d.getWindow().getDecorView()).contains("是否保存"));
        AppRun.click(d.findViewById(R.id.tv_btn_submit));
        click(a, R.id.ll_choosetime);
        assertTrue(all(go(a)));

        type(a, R.id.et_shopName, "蜜蜂五金");
        is(a, SAVE, "保存成功");
        assertTrue(a.isFinishing());
        // Saving from the mine tab only finishes the screen and starts nothing. The logo stays at
        // the seeded file because no new picture was picked.
        assertEquals(null, next(a));
        assertEquals("蜜蜂五金|files/logo.png|1,2,3,4,5,6,7,|", of(AppRun.OPEN, "shop", "name", "logo", "days"));
    }

    /** ChooseTime_A back, leave; ExamineSuccess_A go: MainActivity, others closed. */
    @Test
    public void leaveAndGo() throws Exception {
        Activity s = open(ShopSetting.class, 0);
        click(s, R.id.ll_choosetime);
        Activity t = go(s);
        click(t, R.id.img_base_back);
        // Cancel in ChooseTime_A's leave dialog finishes it without saving. ExamineSuccess_A's
        // tv_gofix then opens MainActivity and finishes both screens.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_cancel));
        assertTrue(t.isFinishing());
        Activity e = open(ExamineSuccess_A.class, 0);
        click(e, R.id.tv_gofix);
        assertEquals(".ui.MainActivity", next(e));
        assertTrue(s.isFinishing() && e.isFinishing());
    }

    /** Region picker: a city without districts (no "area") is returned as province and city. */
    @Test
    public void regionCityWithoutDistricts() throws Exception {
        // Stores one province whose only city has no area list, under CityAllData.
        com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils.putObject(RuntimeEnvironment.getApplication(), "CityAllData",
                com.alibaba.fastjson.JSON.parseObject("{list:[{id:440000,short_name:'广东',city:[{id:441900,short_name:'东莞'}]}]}",
                        com.selbelor.fixbee_metals.metalsbusiness.ui.model.PADDataM.class));
        Activity a = open(Certification_A.class, 2);
        // With no districts, only the city text shows, and OK writes province and city.
        assertEquals("东莞|", region(a, R.id.ll_location, 0, 0, true));
        assertEquals("广东东莞|", text(a, R.id.tv_location));
    }
}
