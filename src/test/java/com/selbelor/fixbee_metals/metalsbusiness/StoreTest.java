package com.selbelor.fixbee_metals.metalsbusiness;

import static com.selbelor.fixbee_metals.metalsbusiness.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.ActionSheetDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.dialog.UpSucessDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import merchantstub.MerchantServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10-15: store tab, off-sale list, publish/edit product, categories, specifications, detail. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final List<ActivityController<?>> open = new ArrayList<>();

    @After
    public void close() {
        for (int i = open.size() - 1; i >= 0; i--) {
            try {
                open.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private <T extends Activity> T run(Class<T> cls, Intent in) {
        ActivityController<T> c = Robolectric.buildActivity(cls, in);
        open.add(c);
        return c.setup().get();
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent in = awaitStart(from);
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return run(cls, in);
    }

    /** The activity has finished itself: destroy it as the system would. */
    private void gone(Activity a) {
        assertTrue(a.isFinishing());
        for (ActivityController<?> c : open) {
            if (c.get() == a) {
                c.pause().stop().destroy();
                open.remove(c);
                return;
            }
        }
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        later(10);
    }

    private MainActivity store() {
        loginAs(OPEN);
        MainActivity m = run(MainActivity.class, null);
        click(m, R.id.tab_store);
        RecyclerView rv = list(m, R.id.ry_shops);
        waitFor(() -> rows(rv) == 10 && texts(m).contains("蜜蜂五金南山店"));
        return m;
    }

    /** Store tab: header from homes/shop, paging to the end, a row taken off sale leaves the list. */
    @Test
    public void storeTab() {
        MerchantServer s = fresh();
        MainActivity m = store();
        String t = texts(m);
        assertTrue(t, t.contains("地址：科技园南路 18 号|电话：0755-26881234|11|在售商品|4|今日订单|536.90"));
        RecyclerView rv = list(m, R.id.ry_shops);
        SmartRefreshLayout r = m.findViewById(R.id.refrsh_store);
        r.autoLoadMore();
        waitFor(() -> rows(rv) == 11);
        assertEquals("羊角锤 0.5kg", text(row(rv, 10), R.id.tv_shopN));
        assertEquals("没有更多数据了", toastAfter(() -> r.autoLoadMore()));
        assertEquals("下架成功", toastAfter(() -> row(rv, 0).findViewById(R.id.tv_down).performClick()));
        assertEquals(2, s.product(111).getIntValue("is_sale"));
        waitFor(() -> rows(rv) == 10 && texts(m).contains("|10|在售商品"));
        assertEquals("平垫片 M6", text(row(rv, 0), R.id.tv_shopN));
        assertFalse(m.findViewById(R.id.lay_total_empty).isShown());
    }

    /** Off-sale list: 5 a page, end of paging, put back on sale, back reloads the store; last one back shows the empty view. */
    @Test
    public void downShop() {
        MerchantServer s = fresh();
        MainActivity m = store();
        click(m, R.id.tv_downShop);
        DownShop_A d = next(m, DownShop_A.class);
        RecyclerView rv = list(d, R.id.rlv_downshop);
        waitFor(() -> rows(rv) == 5);
        SmartRefreshLayout r = d.findViewById(R.id.refresh_fol);
        r.autoLoadMore();
        waitFor(() -> rows(rv) == 7);
        assertEquals("没有更多数据了", toastAfter(() -> r.autoLoadMore()));
        assertEquals("中性玻璃胶", text(row(rv, 0), R.id.tv_downSName));
        assertEquals("上架成功", toastAfter(() -> row(rv, 0).findViewById(R.id.tv_restUp).performClick()));
        assertEquals(1, s.product(118).getIntValue("is_sale"));
        waitFor(() -> rows(rv) == 5 && !"中性玻璃胶".equals(text(row(rv, 0), R.id.tv_downSName)));
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        gone(d);
        RecyclerView store = list(m, R.id.ry_shops);
        waitFor(() -> texts(m).contains("|12|在售商品") && "中性玻璃胶".equals(text(row(store, 0), R.id.tv_shopN)));
        click(m, R.id.tv_downShop);
        DownShop_A d2 = next(m, DownShop_A.class);
        RecyclerView rv2 = list(d2, R.id.rlv_downshop);
        waitFor(() -> rows(rv2) == 5);
        while (rows(rv2) > 0) {
            String first = text(row(rv2, 0), R.id.tv_downSName);
            row(rv2, 0).findViewById(R.id.tv_restUp).performClick();
            waitFor(() -> rows(rv2) == 0 || !first.equals(text(row(rv2, 0), R.id.tv_downSName)));
        }
        waitFor(() -> d2.findViewById(R.id.lay_total_empty).isShown());
        assertEquals(0, rows(rv2));
        d2.findViewById(R.id.img_base_back).performClick();
        gone(d2);
        waitFor(() -> texts(m).contains("|18|在售商品"));
    }

    /** New product: fields refused in form order, category, both pictures, specifications, submit. */
    @Test
    public void publish() throws Exception {
        MerchantServer s = fresh();
        MainActivity m = store();
        click(m, R.id.tv_upshop);
        UpShop_A up = next(m, UpShop_A.class);
        assertEquals("商品名称不能为空", submit(up));
        type(up, R.id.ed_ShName, "铁锹");
        assertEquals("商品价格不能为空", submit(up));
        type(up, R.id.et_shopmoney, "45.5");
        assertEquals("请选择商品类型", submit(up));
        click(up, R.id.ll_shoptype);
        ShopType_A st = next(up, ShopType_A.class);
        RecyclerView types = list(st, R.id.ry_shoptype);
        waitFor(() -> rows(types) == 3);
        row(types, 0).performClick();
        ShopCategory_A sc = next(st, ShopCategory_A.class);
        RecyclerView cats = list(sc, R.id.ry_shopCatetype);
        waitFor(() -> rows(cats) == 3);
        row(cats, 0).performClick();
        later(10);
        gone(st);
        gone(sc);
        assertEquals("五金工具手动工具", text(up.getWindow().getDecorView(), R.id.tv_shoptype));
        assertEquals("请上传商品小图", submit(up));
        click(up, R.id.ll_easypic);
        assertEquals(Manifest.permission.CAMERA, shadowOf(up).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        up.onRequestPermissionsResult(shadowOf(up).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Intent cam = sheet(up, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        png(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        assertEquals("上传成功", toastAfter(() -> shadowOf(up).receiveResult(cam, Activity.RESULT_OK, null)));
        assertEquals("请上传商品详情图", submit(up));
        click(up, R.id.ll_despic);
        Intent pick = sheet(up, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = png(new File(up.getCacheDir(), "d.png"));
        assertEquals("上传成功", toastAfter(() -> shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)))));
        assertEquals("商品信息不能为空", submit(up));
        type(up, R.id.ed_SHinfo, "加厚");
        assertEquals("商品描述不能为空", submit(up));
        type(up, R.id.ed_SHdescribe, "园艺用");
        assertEquals("请设置商品规格", submit(up));
        click(up, R.id.ll_rule);
        RuleSetting rs = next(up, RuleSetting.class);
        addRule(rs, "大号", "45.5", "1.2", "9");
        click(rs, R.id.tv_base_right);
        gone(rs);
        RecyclerView rules = list(up, R.id.ry_rulelook);
        assertEquals(1, rows(rules));
        assertEquals("大号", text(row(rules, 0), R.id.tv_ruleName));
        up.findViewById(R.id.tv_upstore).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpSucessDialog);
        JSONObject p = s.product(1003);
        assertEquals("铁锹|45.5|11|加厚|园艺用|1", p.getString("name") + "|" + p.getString("price") + "|" + p.getString("category_id")
                + "|" + p.getString("info") + "|" + p.getString("description") + "|" + p.getString("is_sale"));
        assertTrue(p.getString("image_small").startsWith("files/up") && p.getString("image").endsWith(".png"));
        JSONObject a = p.getJSONArray("attrs").getJSONObject(0);
        assertEquals("1:大号|45.5|1.2|9", p.getJSONArray("attrs").size() + ":" + a.getString("name") + "|" + a.getString("price")
                + "|" + a.getString("weight") + "|" + a.getString("stock"));
        RecyclerView store = list(m, R.id.ry_shops);
        waitFor(() -> "铁锹".equals(text(row(store, 0), R.id.tv_shopN)) && texts(m).contains("|12|在售商品"));
        later(1500);
        assertTrue(up.isFinishing());
    }
    
    /** Edit: saved values show, specifications listed, added and deleted on the server, reloaded on return, save. */
    @Test
    public void edit() {
        MerchantServer s = fresh();
        MainActivity m = store();
        RecyclerView rv = list(m, R.id.ry_shops);
        row(rv, 7).findViewById(R.id.tv_edit).performClick();
        UpShop_A up = next(m, UpShop_A.class);
        RecyclerView rules = list(up, R.id.ry_rulelook);
        waitFor(() -> rows(rules) == 2 && texts(up).contains("五金工具电动工具"));
        assertTrue(texts(up), texts(up).contains("编辑商品|商品名称|手电钻 12V|商品价格|199.00|"));
        assertTrue(texts(up).contains("正品保障，可开发票|商品描述|门店现货，下单后当日发货。|"));
        click(up, R.id.ll_rule);
        RuleSetting2 r2 = next(up, RuleSetting2.class);
        RecyclerView list = list(r2, R.id.ry_rule);
        waitFor(() -> rows(list) == 2);
        assertEquals("请选择需要删除的规格", toastAfter(() -> click(r2, R.id.tv_delete)));
        assertEquals("添加成功", toastAfter(() -> addRule(r2, "三电池", "299", "1.8", "4")));
        waitFor(() -> rows(list) == 3);
        assertEquals(3, s.product(104).getJSONArray("attrs").size());
        row(list, 0).performClick();
        row(list, 2).performClick();
        click(r2, R.id.tv_delete);
        press("是否删除选中的规格？", "确定");
        waitFor(() -> rows(list) == 1);
        assertEquals("双电池", s.product(104).getJSONArray("attrs").getJSONObject(0).getString("name"));
        r2.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        gone(r2);
        waitFor(() -> rows(rules) == 1);
        assertEquals("双电池", text(row(rules, 0), R.id.tv_ruleName));
        type(up, R.id.ed_ShName, "手电钻 12V 套装");
        assertEquals("修改成功", submit(up));
        assertTrue(up.isFinishing());
        assertEquals("手电钻 12V 套装|199.00|12", s.product(104).getString("name") + "|" + s.product(104).getString("price")
                + "|" + s.product(104).getString("category_id"));
        waitFor(() -> "手电钻 12V 套装".equals(text(row(rv, 7), R.id.tv_shopN)));
    }

    /** RuleSetting: each empty field refused, add, select, delete after confirm, save hands the JSON back, back asks. */
    @Test
    public void ruleSetting() {
        loginAs(OPEN);
        UpShop_A up = run(UpShop_A.class, null);
        click(up, R.id.ll_rule);
        RuleSetting rs = next(up, RuleSetting.class);
        assertEquals("无规格保存", toastAfter(() -> click(rs, R.id.tv_base_right)));
        assertEquals("请选择需要删除的规格", toastAfter(() -> click(rs, R.id.tv_delete)));
        String[] want = {"规格名不能为空", "金额不能为空", "重量不能为空", "库存不能为空"};
        String[] v = {"小号", "10", "0.5", "3"};
        for (int i = 0; i < 4; i++) {
            String[] part = v.clone();
            part[i] = " ";
            assertEquals(want[i], toastAfter(() -> addRule(rs, part)));
        }
        RecyclerView list = list(rs, R.id.ry_rule);
        assertEquals(0, rows(list));
        addRule(rs, v);
        addRule(rs, "中号", "12", "0.8", "5");
        addRule(rs, "大号", "15", "1", "7");
        row(list, 1).performClick();
        click(rs, R.id.tv_delete);
        press("是否删除选中的规格？", "忽略");
        assertEquals(3, rows(list));
        click(rs, R.id.tv_delete);
        press("是否删除选中的规格？", "确定");
        assertEquals(2, rows(list));
        assertEquals("小号|10元|0.5kg|3件|大号|15元|1kg|7件|", texts(row(list, 0)) + texts(row(list, 1)));
        rs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press("是否保存当前设置？", "保存");
        gone(rs);
        RecyclerView rules = list(up, R.id.ry_rulelook);
        assertEquals(2, rows(rules));
        assertEquals("大号|15元|1kg|7件|", texts(row(rules, 1)));
        click(up, R.id.ll_rule);
        RuleSetting rs2 = next(up, RuleSetting.class);
        addRule(rs2, "特大号", "20", "2", "1");
        rs2.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press("是否保存当前设置？", "不保存");
        gone(rs2);
        assertEquals(2, rows(rules));
    }

    /** Product detail loads the product and shows its small picture. */
    @Test
    public void shopDetail() {
        loginAs(OPEN);
        ShopDestal_A d = run(ShopDestal_A.class, new Intent(RuntimeEnvironment.getApplication(), ShopDestal_A.class).putExtra("productid", 101));
        ImageView iv = d.findViewById(R.id.ig_easypic);
        waitFor(() -> iv.getDrawable() != null);
        System.out.println(iv.getDrawable());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toastAfter(Runnable r) {
        ShadowToast.reset();
        r.run();
        return awaitToast();
    }

    private static String submit(UpShop_A up) {
        return toastAfter(() -> up.findViewById(R.id.tv_upstore).performClick());
    }

    private static void addRule(Activity a, String... v) {
        int[] ids = {R.id.et_ruleName, R.id.et_ruleMoney, R.id.et_ruleWeight, R.id.et_rulekucun};
        for (int i = 0; i < 4; i++) {
            type(a, ids[i], v[i]);
        }
        click(a, R.id.ll_UpRule);
    }

    /** Clicks the button with the given text in the shown dialog that holds the given message. */
    private static void press(String message, String button) {
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(d), texts(d).contains(message));
        find(d, x -> x instanceof TextView && button.equals(((TextView) x).getText().toString())).performClick();
        later(10);
    }

    /** Picks an item of the action sheet; returns the intent started for a result. */
    private static Intent sheet(Activity a, int item) {
        later(10);
        ListView lv = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), x -> x instanceof ListView);
        lv.performItemClick(null, item, item);
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static File png(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The media provider the platform asks to scan a camera output file. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle b = new Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return b;
        }

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        public String getType(Uri u) {
            return null;
        }

        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
