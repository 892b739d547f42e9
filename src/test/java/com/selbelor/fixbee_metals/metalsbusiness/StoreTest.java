/*
 * Robolectric tests that drive the store tab, the off-sale list, the publish and edit screens,
 * both specification editors and the product detail screen by clicking views and reading their
 * text, toasts and dialogs. Each activity started through run or next is kept in open with its
 * controller, so close can take every one still open through pause, stop and destroy after each
 * test, and gone removes one once the app has finished it. Most tests call fresh() and loginAs,
 * reach the store through store(), then follow each intent the app starts with next. Results are
 * checked on screen and, where a test keeps the MerchantServer that fresh() returns, in the stored
 * product JSON.
 */
package com.selbelor.fixbee_metals.metalsbusiness;

import static com.selbelor.fixbee_metals.metalsbusiness.AppRun.*;
import static org.junit.Assert.*;
import static android.view.View.MeasureSpec.*;
import static com.selbelor.fixbee_metals.metalsbusiness.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.dialog.UpSucessDialog;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;

import merchantstub.MerchantServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Store, off-sale list, publish, edit, specifications, detail. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Maps each activity started by run to its controller; gone and listsOffline remove entries
     * once they destroy an activity themselves, so close does not destroy it a second time.
     */
    private final Map<Activity, ActivityController<?>> open = new HashMap<>();

    @After
    public void close() {
        // Only controllers still in the map are torn down; activities built directly with
        // Robolectric.buildActivity, as in shopDetail, are destroyed inline and never enter it.
        open.values().forEach(c -> c.pause().stop().destroy());
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned screen
     * is resumed before the test touches it.
     */
    private <T extends Activity> T run(Class<T> cls, Intent in) {
        ActivityController<T> c = Robolectric.buildActivity(cls, in);
        open.put(c.setup().get(), c);
        return c.get();
    }

    /**
     * awaitStart gives the intent that from started; the class check fails the test if the app
     * opened another screen, and the same intent, extras included, then builds the next one.
     */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent in = awaitStart(from);
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return run(cls, in);
    }

    /**
     * Asserts the app itself called finish before ending the lifecycle; open.remove gives null for
     * an activity not started through run, and the chained call would then throw.
     */
    private void gone(Activity a) {
        assertTrue(a.isFinishing());
        open.remove(a).pause().stop().destroy();
    }

    private static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /**
     * Lays the list out at 1080 by 20000 pixels so the adapter binds enough rows for
     * findViewHolderForAdapterPosition; a position that is not bound gives null and the itemView
     * access throws.
     */
    private static View row(RecyclerView rv, int i) {
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Lets work posted by the click run before the caller checks its effect.
        later(10);
    }

    private static String toast(Runnable r) {
        // Clearing first makes awaitToast report a toast shown by r, not one left from an earlier
        // step.
        ShadowToast.reset();
        r.run();
        return awaitToast();
    }

    private MainActivity store() {
        // Opens MainActivity as the OPEN login, switches to the store tab and waits for the first
        // page: 10 rows and the store name in the header.
        loginAs(OPEN);
        MainActivity m = run(MainActivity.class, null);
        click(m, tab_store);
        RecyclerView rv = m.findViewById(ry_shops);
        waitFor(() -> rows(rv) == 10 && texts(m).contains("蜜蜂五金南山店"));
        return m;
    }

    /** Store tab: header, refresh, load more to the end, take one off sale. */
    @Test
    public void storeTab() {
        fresh();
        MainActivity m = store();
        // Header values in screen order: address, phone, 11 products on sale, 4 orders today and
        // 536.90 income today.
        assertTrue(texts(m).contains("地址：科技园南路 18 号|电话：0755-26881234|11|在售商品|4|今日订单|536.90|今日收入"));
        ImageView logo = m.findViewById(ig_logs), bg = m.findViewById(ig_storebgs);
        waitFor(() -> logo.getDrawable() != null && bg.getDrawable() != null);
        RecyclerView rv = m.findViewById(ry_shops);
        SmartRefreshLayout r = m.findViewById(refrsh_store);
        // The first page holds 10, so one load-more brings the 11th; a second one only shows the
        // end-of-data toast.
        r.autoLoadMore();
        waitFor(() -> rows(rv) == 11);
        assertEquals("没有更多数据了", toast(r::autoLoadMore));
        // Refresh drops back to the first page of 10, and paging again restores all 11 before one
        // is taken off sale.
        r.autoRefresh();
        waitFor(() -> rows(rv) == 10);
        r.autoLoadMore();
        waitFor(() -> rows(rv) == 11);
        // Taking row 0 off sale brings the count from 11 to 10 in both the list and the header,
        // and the former second product moves to the top.
        assertEquals("下架成功", toast(() -> row(rv, 0).findViewById(tv_down).performClick()));
        waitFor(() -> rows(rv) == 10 && texts(m).contains("|10|在售商品"));
        assertEquals("平垫片 M6", text(row(rv, 0), tv_shopN));
    }

    /** Off-sale list: 5 a page, paging end, put each back on sale, empty view, back reloads the store. */
    @Test
    public void downShop() {
        fresh();
        MainActivity m = store();
        RecyclerView store = m.findViewById(ry_shops);
        ((SmartRefreshLayout) m.findViewById(refrsh_store)).autoLoadMore();
        waitFor(() -> rows(store) == 11);
        click(m, tv_downShop);
        DownShop_A d = next(m, DownShop_A.class);
        RecyclerView rv = d.findViewById(rlv_downshop);
        // The off-sale list pages by 5: 5 rows, then 7 after one load-more, then the end-of-data
        // toast.
        waitFor(() -> rows(rv) == 5);
        SmartRefreshLayout r = d.findViewById(refresh_fol);
        r.autoLoadMore();
        waitFor(() -> rows(rv) == 7);
        assertEquals("没有更多数据了", toast(r::autoLoadMore));
        // Each pass puts row 0 back on sale; the wait compares the first name, so the loop moves
        // on only once row 0 has changed or the list is empty, seven passes in all.
        while (rows(rv) > 0) {
            String first = text(row(rv, 0), tv_downSName);
            row(rv, 0).findViewById(tv_restUp).performClick();
            waitFor(() -> rows(rv) == 0 || !first.equals(text(row(rv, 0), tv_downSName)));
        }
        waitFor(() -> d.findViewById(lay_total_empty).isShown());
        // Back finishes the off-sale screen and the store reloads: 11 on sale plus the 7 restored
        // gives 18, with the list back to its first page of 10.
        d.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        gone(d);
        waitFor(() -> texts(m).contains("|18|在售商品") && rows(store) == 10);
    }

    /** New product: fields refused in order, category, pictures after the permission check, specifications. */
    @Test
    public void publish() throws Exception {
        MerchantServer s = fresh();
        MainActivity m = store();
        click(m, tv_upshop);
        UpShop_A up = next(m, UpShop_A.class);
        // Each submit returns the toast for the first field still missing, so filling them one at
        // a time walks the whole check order.
        assertEquals("商品名称不能为空", submit(up));
        type(up, ed_ShName, "铁锹");
        assertEquals("商品价格不能为空", submit(up));
        type(up, et_shopmoney, "45.5");
        assertEquals("请选择商品类型", submit(up));
        // Row 0 of the three types opens the categories, and row 0 there picks one; both pickers
        // must then be finishing, and the chosen path is stored as category_id 11.
        click(up, ll_shoptype);
        ShopType_A st = next(up, ShopType_A.class);
        RecyclerView types = st.findViewById(ry_shoptype);
        waitFor(() -> rows(types) == 3);
        row(types, 0).performClick();
        ShopCategory_A sc = next(st, ShopCategory_A.class);
        RecyclerView cats = sc.findViewById(ry_shopCatetype);
        waitFor(() -> rows(cats) == 3);
        row(cats, 0).performClick();
        later(10);
        gone(st);
        gone(sc);
        assertEquals("五金工具手动工具", text(up.getWindow().getDecorView(), tv_shoptype));
        assertEquals("请上传商品小图", submit(up));
        click(up, ll_easypic);
        // Grants the requested permissions in the shadow application and hands the screen a result
        // array of two zeros, PERMISSION_GRANTED being 0, as if the user allowed them.
        ShadowActivity.PermissionsRequest asked = shadowOf(up).getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        up.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[2]);
        assertEquals("上传成功", pick(up));
        assertEquals("请上传商品详情图", submit(up));
        click(up, ll_despic);
        assertEquals("上传成功", pick(up));
        assertEquals("商品信息不能为空", submit(up));
        type(up, ed_SHinfo, "加厚");
        assertEquals("商品描述不能为空", submit(up));
        type(up, ed_SHdescribe, "园艺用");
        assertEquals("请设置商品规格", submit(up));
        click(up, ll_rule);
        RuleSetting rs = next(up, RuleSetting.class);
        // One specification is added, then the title bar's right button saves it and finishes
        // RuleSetting.
        addRule(rs, "大号", "45.5", "1.2", "9");
        click(rs, tv_base_right);
        gone(rs);
        up.findViewById(tv_upstore).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpSucessDialog);
        // The new product is looked up as id 1003; get joins the values, each followed by "|", so
        // 1 at the end is is_sale.
        JSONObject p = s.product(1003);
        assertEquals("铁锹|45.5|11|加厚|园艺用|1|", get(p, "name", "price", "category_id", "info", "description", "is_sale"));
        // Both pictures are stored as uploaded files named up plus digits.
        assertTrue(get(p, "image_small", "image").matches("files/up\\d+.png\\|files/up\\d+.png\\|"));
        assertEquals("大号|45.5|9|1.2|", get(p.getJSONArray("attrs").getJSONObject(0), "name", "price", "stock", "weight"));
        RecyclerView store = m.findViewById(ry_shops);
        // The new product heads the store list and the on-sale count rises from 11 to 12; after
        // 1500 ms the publish screen has finished.
        waitFor(() -> "铁锹".equals(text(row(store, 0), tv_shopN)) && texts(m).contains("|12|在售商品"));
        later(1500);
        assertTrue(up.isFinishing());
    }

    /** Edit: saved values; specifications listed, added, deleted, reloaded on return; save. */
    @Test
    public void edit() {
        MerchantServer s = fresh();
        MainActivity m = store();
        RecyclerView rv = m.findViewById(ry_shops);
        // Row 7's edit button opens UpShop_A for product 104, the id the server checks below use.
        row(rv, 7).findViewById(tv_edit).performClick();
        UpShop_A up = next(m, UpShop_A.class);
        RecyclerView rules = up.findViewById(ry_rulelook);
        ImageView small = up.findViewById(ig_easypic);
        waitFor(() -> rows(rules) == 2 && texts(up).contains("五金工具电动工具") && small.getDrawable() != null);
        assertTrue(texts(up).matches("编辑商品.*\\|手电钻 12V\\|.*\\|199.00\\|.*\\|正品保障.*\\|门店现货.*"));
        click(up, ll_rule);
        RuleSetting2 r2 = next(up, RuleSetting2.class);
        RecyclerView list = r2.findViewById(ry_rule);
        waitFor(() -> rows(list) == 2);
        // Delete with nothing selected only toasts.
        assertEquals("请选择需要删除的规格", toast(() -> click(r2, tv_delete)));
        assertEquals("添加成功", toast(() -> addRule(r2, "三电池", "299", "1.8", "4")));
        waitFor(() -> rows(list) == 3);
        // Rows 0 and 2 are selected and confirmed, leaving one specification; the server already
        // holds only 双电池 before back is pressed.
        row(list, 0).performClick();
        row(list, 2).performClick();
        click(r2, tv_delete);
        press("确定");
        waitFor(() -> rows(list) == 1);
        assertEquals("双电池", s.product(104).getJSONArray("attrs").getJSONObject(0).getString("name"));
        r2.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        gone(r2);
        // Returning reloads the edit screen's specifications, from 2 down to 1.
        waitFor(() -> rows(rules) == 1);
        type(up, ed_ShName, "手电钻 12V 套装");
        assertEquals("修改成功", submit(up));
        assertTrue(up.isFinishing());
        JSONObject p = s.product(104);
        // Only the name was edited, so price, category and the small picture keep their saved
        // values.
        assertEquals("手电钻 12V 套装|199.00|12|files/p104.png|", get(p, "name", "price", "category_id", "image_small"));
    }

    /** RuleSetting: empty fields refused, add, select, delete after confirm, save, back asks. */
    @Test
    public void ruleSetting() {
        loginAs(OPEN);
        UpShop_A up = run(UpShop_A.class, null);
        click(up, ll_rule);
        RuleSetting rs = next(up, RuleSetting.class);
        // Saving with no specification is refused with a toast.
        assertEquals("无规格保存", toast(() -> click(rs, tv_base_right)));
        assertEquals("请选择需要删除的规格", toast(() -> click(rs, tv_delete)));
        String[] want = {"规格名不能为空", "金额不能为空", "重量不能为空", "库存不能为空"};
        String[] v = {"小号", "10", "0.5", "3"};
        // Each pass blanks exactly one of the four values with a single space, so each message
        // belongs to that field alone and a space counts as empty.
        for (int i = 0; i < 4; i++) {
            String[] part = v.clone();
            part[i] = " ";
            assertEquals(want[i], toast(() -> addRule(rs, part)));
        }
        RecyclerView list = rs.findViewById(ry_rule);
        addRule(rs, v);
        addRule(rs, "中号", "12", "0.8", "5");
        addRule(rs, "大号", "15", "1", "7");
        // Row 1 (中号) is selected; 忽略 keeps all three rows, 确定 removes it.
        row(list, 1).performClick();
        click(rs, tv_delete);
        press("忽略");
        assertEquals(3, rows(list));
        click(rs, tv_delete);
        press("确定");
        // Rows show the values with units added: 元, kg and 件.
        assertEquals("小号|10元|0.5kg|3件|大号|15元|1kg|7件|", texts(row(list, 0)) + texts(row(list, 1)));
        rs.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // Saving on back carries both rules to the edit screen's ry_rulelook.
        press("保存");
        gone(rs);
        RecyclerView rules = up.findViewById(ry_rulelook);
        assertEquals("小号|10元|0.5kg|3件|大号|15元|1kg|7件|", texts(row(rules, 0)) + texts(row(rules, 1)));
        click(up, ll_rule);
        RuleSetting rs2 = next(up, RuleSetting.class);
        // The reopened editor starts from the two saved rules; 特大号 is dropped by 不保存, so the edit
        // screen keeps 2.
        addRule(rs2, "特大号", "20", "2", "1");
        rs2.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        press("不保存");
        gone(rs2);
        assertEquals(2, rows(rules));
    }

    /** Product detail loads the product and shows its picture; a reply after it is closed is dropped. */
    @Test
    public void shopDetail() {
        loginAs(OPEN);
        ImageView iv = run(ShopDestal_A.class, new Intent().putExtra("productid", 101)).findViewById(ig_easypic);
        waitFor(() -> iv.getDrawable() != null);
        synchronized (server()) { // the reply comes once the screen is closed
            Robolectric.buildActivity(ShopDestal_A.class, new Intent().putExtra("productid", 101)).setup().pause().stop().destroy();
        }
        // One second of wall time lets a late reply reach the destroyed screen; the test passes if
        // nothing throws.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Store and off-sale lists with no network: message, wait ends, the failed page is asked again; a late reply after close is dropped. */
    @Test
    public void listsOffline() {
        MerchantServer s = fresh();
        MainActivity m = store();
        RecyclerView rv = m.findViewById(ry_shops);
        SmartRefreshLayout r = m.findViewById(refrsh_store);
        // Offline, load-more shows the failure and the wait dialog is closed.
        offline(true);
        assertEquals("网络请求失败", toast(r::autoLoadMore));
        assertFalse(m.mWaitDialog.isShowing());
        offline(false);
        // Back online, the same load-more brings the 11th row, so the failed page is asked for
        // again, not skipped.
        r.autoLoadMore();
        waitFor(() -> rows(rv) == 11);
        click(m, tv_downShop);
        DownShop_A d = next(m, DownShop_A.class);
        RecyclerView drv = d.findViewById(rlv_downshop);
        waitFor(() -> rows(drv) == 5);
        SmartRefreshLayout dr = d.findViewById(refresh_fol);
        offline(true);
        assertEquals("网络请求失败", toast(dr::autoLoadMore));
        offline(false);
        dr.autoLoadMore();
        waitFor(() -> rows(drv) == 7);
        // The refresh starts and MainActivity is destroyed while s's lock is held, so the reply
        // can only come after close; the wait then lets it arrive.
        synchronized (s) {
            r.autoRefresh();
            open.remove(m).pause().stop().destroy();
        }
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A missing product, an empty reply and an error page: the server's message or a failure, no crash; no network ends the wait. */
    @Test
    public void errorReplies() {
        fresh();
        loginAs(OPEN);
        // Unknown id 9999 shows the server's own message.
        assertEquals("商品不存在", toast(() -> run(ShopDestal_A.class, new Intent().putExtra("productid", 9999))));
        RuleSetting2 r2 = run(RuleSetting2.class, new Intent().putExtra("productid", "104"));
        RecyclerView list = r2.findViewById(ry_rule);
        waitFor(() -> rows(list) == 2);
        offline(true);
        assertEquals("网络请求失败", toast(() -> addRule(r2, "三电池", "299", "1.8", "4")));
        assertFalse(r2.mWaitDialog.isShowing());
        // offline(true) is never undone, so with or without the error page every request below
        // fails with the same toast.
        errorPage(true);
        assertEquals("网络请求失败", toast(() -> addRule(r2, "三电池", "299", "1.8", "4")));
        assertFalse(r2.mWaitDialog.isShowing());
        row(list, 0).performClick();
        click(r2, tv_delete);
        assertEquals("网络请求失败", toast(() -> press("确定")));
        errorPage(false);
        assertEquals("网络请求失败", toast(() -> run(UpShop_A.class, new Intent().putExtra("productid", "104"))));
        assertEquals("网络请求失败", toast(() -> run(ShopCategory_A.class, new Intent().putExtra("parent_id", 1))));
        assertEquals("网络请求失败", toast(() -> run(RuleSetting2.class, new Intent().putExtra("productid", "104"))));
    }

    /**
     * For name and price of 铁锹 at 45.5 this gives "铁锹|45.5|".
     */
    private static String get(JSONObject o, String... keys) {
        return Arrays.stream(keys).map(o::getString).collect(Collectors.joining("|", "", "|"));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String submit(UpShop_A up) {
        return toast(() -> up.findViewById(tv_upstore).performClick());
    }

    /**
     * Values go in the order name, money, weight, stock; fewer than four throws.
     */
    private static void addRule(Activity a, String... v) {
        int[] ids = {et_ruleName, et_ruleMoney, et_ruleWeight, et_rulekucun};
        for (int i = 0; i < 4; i++) {
            type(a, ids[i], v[i]);
        }
        click(a, ll_UpRule);
    }

    /**
     * Finds views in the latest dialog whose text contains the given text.
     */
    private static ArrayList<View> views(String text) {
        ArrayList<View> b = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(b, text, View.FIND_VIEWS_WITH_TEXT);
        return b;
    }

    private static void press(String text) {
        // The last match is clicked, which chooses between views whose texts both contain the
        // search text, as 保存 lies within 不保存.
        views(text).get(views(text).size() - 1).performClick();
        later(10);
    }

    /**
     * Waits for the picture-source sheet, clicks position 1 (the entry after 拍照), checks that a
     * gallery pick was started, answers it with an 8 by 8 PNG from the cache folder and returns
     * the toast that follows.
     */
    private static String pick(Activity a) throws IOException {
        later(10);
        ((ListView) views("拍照").get(0).getParent()).performItemClick(null, 1, 1);
        Intent in = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, in.getAction());
        File f = new File(a.getCacheDir(), "p.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        return toast(() -> shadowOf(a).receiveResult(in, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f))));
    }
}
