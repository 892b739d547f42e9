/*
 * Robolectric tests that drive the mine tab's screens and the shared base dialogs through the
 * AppRun helpers, against the server AppRun provides. Each test opens or starts activities, clicks
 * views, and then checks the started intent, the title in the base title bar, the layout placed in
 * the base content area, or the text of a dialog or toast. Replies arrive asynchronously, so
 * checks on loaded data poll with waitFor instead of asserting at once. The per-test setup only
 * obtains the server; a test that needs a fresh, logged-in merchant calls fresh and loginAs
 * itself.
 */
package com.selbelor.fixbee_metals.metalsbusiness;

import static com.selbelor.fixbee_metals.metalsbusiness.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;



import com.selbelor.fixbee_metals.metalsbusiness.base.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.orderList.OrderStatus_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_03.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.moresever.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.payset.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.storesetting.StoreProtect_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ShopSetting;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.dialog.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.sendshop.SendShop_A;
import com.selbelor.fixbee_metals.metalsbusiness.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mine tab, remaining screens and dialogs (push, network state, shared calls: MineAndSharedCallsTest). */
@RunWith(RobolectricTestRunner.class)
public class MineAndSharedTest {

    /**
     * Runs before each test so the server exists before any screen sends a request.
     */
    @Before
    public void arm() {
        // Only the first test also resets and logs in, so the other tests use whatever login state
        // this leaves.
        server();
    }

    /**
     * Reads the base title bar's text. If a screen's layout has no tv_base_title, findViewById
     * returns null and this throws a NullPointerException.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_base_title)).getText().toString();
    }

    /** Each mine-tab entry opens its screen; shop settings opens with protect and shows the saved shop. */
    @Test
    public void mineTabEntriesOpenTheirScreens() throws Exception {
        // Resets and logs in as the open merchant so the mine tab and the saved shop can load.
        fresh();
        loginAs(OPEN);
        MainActivity m = start(MainActivity.class, null);
        click(m.findViewById(R.id.tab_mine));
        // ids and to are parallel arrays: the click on ids[k] must start to[k], and index 0 must
        // stay shop settings for the extra checks below.
        int[] ids = {R.id.ll_shoptype, R.id.ll_about, R.id.ll_help, R.id.ll_changePhone, R.id.ll_feed, R.id.ll_uppwd};
        Class<?>[] to = {ShopSetting.class, About_A.class, HelpCenter_A.class, ChangePhoneNum_A.class, FeedBack_A.class, UpdatePayPwd_A.class};
        for (int k = 0; k < ids.length; k++) {
            // Every click goes to the same MainActivity, and getNextStartedActivity consumes the
            // intent, so each pass reads only the intent its own click started.
            click(m.findViewById(ids[k]));
            Intent i = shadowOf(m).getNextStartedActivity();
            assertEquals(to[k].getName(), i.getComponent().getClassName());
            // Launches the target for real, so a screen that fails on create fails this test too.
            Activity a = open(i);
            if (k == 0) {
                assertTrue(i.getBooleanExtra("protect", false));
                TextView name = a.findViewById(R.id.et_shopName);
                // The shop name comes from an asynchronous reply, so this polls until the field
                // holds the saved name.
                waitFor(() -> name.getText().toString().equals("蜜蜂五金南山店"));
            }
        }
    }

    /** Change phone: next opens the new-number screen. */
    @Test
    public void changePhoneNextOpensNewNumber() throws Exception {
        Activity a = open(ChangePhoneNum_A.class);
        click(a.findViewById(R.id.tv_next));
        assertTrue(open(shadowOf(a).getNextStartedActivity()) instanceof ChangeNewPhoneNum_A);
    }

    /** Account statement: rows show; the year-month picker writes the picked month as yyyy年MM月. */
    @Test
    public void accountListRowsAndMonthPicker() throws Exception {
        Activity a = open(AccountList_A.class);
        assertEquals("账户流水", title(a));
        // getChildCount counts row views the RecyclerView has laid out, not the adapter's item
        // count.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.ry_Record)).getChildCount());
        click(a.findViewById(R.id.ll_dateChoose));
        Dialog d = ShadowDialog.getLatestDialog();
        // The timepicker's first two children are the year and month wheels, and setCurrentItem
        // takes an index. Year index 2020 - 1900 = 120 therefore assumes the wheel starts at 1900,
        // and month index 11 is the twelfth entry, so the text reads 2020年12月.
        ViewGroup wheels = d.findViewById(R.id.timepicker);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(2020 - 1900);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(11);
        // Submitting closes the dialog and writes the picked month into tv_accountdate, which the
        // next two asserts check.
        d.findViewById(R.id.btnSubmit).performClick();
        assertFalse(d.isShowing());
        assertEquals("2020年12月", ((TextView) a.findViewById(R.id.tv_accountdate)).getText().toString());
    }

    /** Withdrawal rows, and every title-only screen opens with its title and its layout. */
    @Test
    public void titleOnlyScreensShowTitleAndLayout() throws Exception {
        Activity w = open(WithDrawList_A.class);
        assertEquals("提现流水", title(w));
        assertEquals(3, ((RecyclerView) w.findViewById(R.id.ry_withdraw)).getChildCount());
        // Each row is {screen class, expected title, layout the screen must place}; an empty title
        // means the screen sets no title text.
        Object[][] cases = {{About_A.class, "关于我们", R.layout.activity_about}, {HelpCenter_A.class, "帮助中心", R.layout.activity_help_center_},
                {FeedBack_A.class, "意见反馈", R.layout.activity_feed_back_}, {UpdatePayPwd_A.class, "修改交易密码", R.layout.activity_update_pay_pwd},
                {ResetPayPwd_A.class, "重置交易密码", R.layout.activity_reset_pay_pwd}, {SettingPayPwd_A.class, "交易密码", R.layout.activity_setting_pay},
                {ChangeNewPhoneNum_A.class, "新的账号", R.layout.activity_change_new_phone_num_}, {StoreProtect_A.class, "", R.layout.activity_store_protect},
                {WithdrawSuccess_A.class, "", R.layout.activity_withdraw_success}, {OrderStatus_A.class, "订单跟踪", R.layout.activity_order_status},
                {SendShop_A.class, "我要发货", R.layout.activity_send_shop}};
        for (Object[] c : cases) {
            Activity a = open((Class<?>) c[0]);
            assertEquals(c[1], title(a));
            // lay_base_total is the base content area. It must hold exactly one child, and that
            // child must match a freshly inflated copy of the expected layout.
            ViewGroup content = a.findViewById(R.id.lay_base_total);
            assertEquals(1, content.getChildCount());
            View want = View.inflate(a, (Integer) c[2], null);
            assertEquals(want.getClass(), content.getChildAt(0).getClass());
            // Matching the root class and the collected texts stands in for matching the whole
            // layout, because two inflations never give equal view objects.
            assertEquals(texts(want), texts(content.getChildAt(0)));
        }
    }

    /** Dialogs show their layouts; the wait dialog shows and hides; the toast shows success and fail icons. */
    @Test
    public void dialogsAndToastsShowTheirLayouts() throws Exception {
        BaseActivity a = (BaseActivity) open(About_A.class);
        // ds and want are parallel arrays. Each want entry must appear, via contains, in the texts
        // collected from that dialog's decor view.
        Dialog[] ds = {new InputPayPwdDialog(a), new NoPayPwdDialog(a), new UpSucessDialog(a), new BaseCustomerDialog(a)};
        String[] want = {"请输入交易密码|", "提示|您还未设置交易密码，请先设置|", "发布成功|", "发现新版本|请更新到最新版本后使用|"};
        for (int k = 0; k < ds.length; k++) {
            ds[k].show();
            assertTrue(ds[k].isShowing());
            assertTrue(texts(ds[k].getWindow().getDecorView()).contains(want[k]));
            ds[k].dismiss();
        }
        // showDialog(true) shows the base wait dialog, whose message must be the loadingmess
        // string.
        a.showDialog(true);
        assertTrue(a.mWaitDialog.isShowing());
        assertEquals(a.getString(R.string.loadingmess), ((TextView) a.mWaitDialog.findViewById(R.id.tv_waitMessage)).getText().toString());
        a.hideDialog();
        assertFalse(a.mWaitDialog.isShowing());
        int[] icons = {R.mipmap.login_success, R.mipmap.login_fail};
        String[] msgs = {"操作成功", "操作失败"};
        for (int k = 0; k < 2; k++) {
            // An empty message with the flag true must give the success text and icon, and false
            // must give the fail pair. k selects both the flag and the expected entries.
            a.ShowImgDialog(a, "", k == 0);
            View v = ShadowToast.getLatestToast().getView();
            assertEquals(msgs[k], ((TextView) v.findViewById(R.id.message)).getText().toString());
            // getCreatedFromResId returns the resource the drawable was built from, so this checks
            // which mipmap the toast shows.
            assertEquals(icons[k], shadowOf(((ImageView) v.findViewById(R.id.img_login_dialog)).getDrawable()).getCreatedFromResId());
        }
    }
}
