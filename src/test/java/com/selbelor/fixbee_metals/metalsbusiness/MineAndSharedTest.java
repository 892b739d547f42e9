package com.selbelor.fixbee_metals.metalsbusiness;

import static com.selbelor.fixbee_metals.metalsbusiness.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.jpush.android.api.JPushInterface;

import com.selbelor.fixbee_metals.metalsbusiness.base.*;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.orderList.OrderStatus_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_03.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.moresever.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.payset.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.storesetting.StoreProtect_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.guide.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ShopSetting;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.dialog.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.sendshop.SendShop_A;
import com.selbelor.fixbee_metals.metalsbusiness.utils.*;
import com.selbelor.fixbee_metals.metalsbusiness.utils.jiami.JiaMiUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Mine tab, remaining screens, dialogs, push, network state and shared calls. */
@RunWith(RobolectricTestRunner.class)
public class MineAndSharedTest {
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(MessageEvent e) {
        events.add(e.name);
    }

    /** ButterKnife's click debounce is static, re-armed by a post that an ended test may drop. */
    @Before
    public void arm() throws Exception {
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
        EventBus.getDefault().register(this);
    }

    @After
    public void restore() throws Exception {
        EventBus.getDefault().unregister(this);
        field(BaseActivity.class, "ISNetWork").set(null, true);
    }

    private static Field field(Class<?> c, String n) throws Exception {
        Field f = c.getDeclaredField(n);
        f.setAccessible(true);
        return f;
    }

    private static Activity open(Intent i) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        waitFor(() -> true);
        return a;
    }

    private static Activity open(Class<?> c) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), c));
    }

    private static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_base_title)).getText().toString();
    }

    /** Each mine-tab entry opens its screen; shop settings opens with protect and shows the saved shop. */
    @Test
    public void mineTabEntriesOpenTheirScreens() throws Exception {
        fresh();
        loginAs(OPEN);
        MainActivity m = start(MainActivity.class, null);
        click(m.findViewById(R.id.tab_mine));
        int[] ids = {R.id.ll_shoptype, R.id.ll_about, R.id.ll_help, R.id.ll_changePhone, R.id.ll_feed, R.id.ll_uppwd};
        Class<?>[] to = {ShopSetting.class, About_A.class, HelpCenter_A.class, ChangePhoneNum_A.class, FeedBack_A.class, UpdatePayPwd_A.class};
        for (int k = 0; k < ids.length; k++) {
            click(m.findViewById(ids[k]));
            Intent i = shadowOf(m).getNextStartedActivity();
            assertEquals(to[k].getName(), i.getComponent().getClassName());
            Activity a = open(i);
            if (k == 0) {
                assertTrue(i.getBooleanExtra("protect", false));
                TextView name = a.findViewById(R.id.et_shopName);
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
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.ry_Record)).getChildCount());
        click(a.findViewById(R.id.ll_dateChoose));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btnSubmit).performClick();
        assertFalse(d.isShowing());
        assertEquals("2019年05月", ((TextView) a.findViewById(R.id.tv_accountdate)).getText().toString());
    }

    /** Withdrawal rows, and every title-only screen opens with its title and its layout. */
    @Test
    public void titleOnlyScreensShowTitleAndLayout() throws Exception {
        Activity w = open(WithDrawList_A.class);
        assertEquals("提现流水", title(w));
        assertEquals(3, ((RecyclerView) w.findViewById(R.id.ry_withdraw)).getChildCount());
        Object[][] cases = {{About_A.class, "关于我们", R.layout.activity_about}, {HelpCenter_A.class, "帮助中心", R.layout.activity_help_center_},
                {FeedBack_A.class, "意见反馈", R.layout.activity_feed_back_}, {UpdatePayPwd_A.class, "修改交易密码", R.layout.activity_update_pay_pwd},
                {ResetPayPwd_A.class, "重置交易密码", R.layout.activity_reset_pay_pwd}, {SettingPayPwd_A.class, "交易密码", R.layout.activity_setting_pay},
                {ChangeNewPhoneNum_A.class, "新的账号", R.layout.activity_change_new_phone_num_}, {StoreProtect_A.class, "", R.layout.activity_store_protect},
                {WithdrawSuccess_A.class, "", R.layout.activity_withdraw_success}, {OrderStatus_A.class, "订单跟踪", R.layout.activity_order_status},
                {SendShop_A.class, "我要发货", R.layout.activity_send_shop}};
        for (Object[] c : cases) {
            Activity a = open((Class<?>) c[0]);
            assertEquals(c[1], title(a));
            ViewGroup content = a.findViewById(R.id.lay_base_total);
            assertEquals(1, content.getChildCount());
            View want = View.inflate(a, (Integer) c[2], null);
            assertEquals(want.getClass(), content.getChildAt(0).getClass());
            assertEquals(texts(want), texts(content.getChildAt(0)));
        }
    }

    /** Dialogs show their layouts; the wait dialog shows and hides; the toast shows success and fail icons. */
    @Test
    public void dialogsAndToastsShowTheirLayouts() throws Exception {
        BaseActivity a = (BaseActivity) open(About_A.class);
        Dialog[] ds = {new InputPayPwdDialog(a), new NoPayPwdDialog(a), new UpSucessDialog(a), new BaseCustomerDialog(a)};
        String[] want = {"请输入交易密码|", "提示|您还未设置交易密码，请先设置|", "发布成功|", "发现新版本|请更新到最新版本后使用|"};
        for (int k = 0; k < ds.length; k++) {
            ds[k].show();
            assertTrue(ds[k].isShowing());
            assertTrue(texts(ds[k].getWindow().getDecorView()).contains(want[k]));
            ds[k].dismiss();
        }
        a.showDialog(true);
        assertTrue(a.mWaitDialog.isShowing());
        assertEquals(a.getString(R.string.loadingmess), ((TextView) a.mWaitDialog.findViewById(R.id.tv_waitMessage)).getText().toString());
        a.hideDialog();
        assertFalse(a.mWaitDialog.isShowing());
        int[] icons = {R.mipmap.login_success, R.mipmap.login_fail};
        String[] msgs = {"操作成功", "操作失败"};
        for (int k = 0; k < 2; k++) {
            a.ShowImgDialog(a, "", k == 0);
            View v = ShadowToast.getLatestToast().getView();
            assertEquals(msgs[k], ((TextView) v.findViewById(R.id.message)).getText().toString());
            assertEquals(icons[k], shadowOf(((ImageView) v.findViewById(R.id.img_login_dialog)).getDrawable()).getCreatedFromResId());
        }
    }

    /** MyReceiver is registered for each JPush action and handles it; a notification posts EB_ReceiveJpush; alias calls answer. */
    @Test
    public void pushReceiverHandlesEachAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] actions = {JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.ACTION_MESSAGE_RECEIVED,
                JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.ACTION_NOTIFICATION_OPENED};
        for (String action : actions) {
            Intent i = new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName());
            assertEquals("com.selbelor.fixbee_metals.metalsbusiness.myjpush.MyReceiver",
                    app.getPackageManager().queryBroadcastReceivers(i, 0).get(0).activityInfo.name);
            app.sendBroadcast(i.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-7")
                    .putExtra(JPushInterface.EXTRA_MESSAGE, "msg-7").putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 77));
            waitFor(() -> true);
        }
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            log.append(item.msg);
        }
        assertTrue(log.toString(), log.toString().matches("(?s).*reg-7.*msg-7.*ID: 77.*用户点击打开了通知.*"));
        assertEquals(1, events.stream().filter("EB_ReceiveJpush"::equals).count());
        BaseActivity a = (BaseActivity) open(About_A.class);
        a.ExitLoginSet();
        waitFor(() -> true);
        assertTrue(ShadowLog.getLogsForTag("metalsbusiness").stream().anyMatch(l -> l.msg.equals("极光推送 responseCode 0 alias")));
    }

    private static void net(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);
    }

    /** Lost connectivity shows the snackbar until its countdown ends; offline screens get the overlay, which hides and posts NetReLoad once back. */
    @Test
    public void networkLossSnackbarAndOverlay() throws Exception {
        Activity a = open(About_A.class);
        String bar = "当前网络异常，请您检查网络设置|";
        net(false);
        assertTrue(texts(a).contains(bar));
        later(4000);
        assertTrue(texts(a).contains(bar));
        later(1000);
        assertFalse(texts(a).contains(bar));
        for (Class<?> c : new Class<?>[]{Welcome_A.class, MyGuide_A.class}) {
            assertEquals(View.GONE, open(c).findViewById(R.id.lay_nowifi_base).getVisibility());
        }
        Activity b = open(HelpCenter_A.class);
        View overlay = b.findViewById(R.id.lay_nowifi_base);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertFalse(events.contains("NetReLoad"));
        net(true);
        click(overlay);
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(events.contains("NetReLoad"));
    }

    /** GetData signs as the stand-in checks; a wrong signature or timestamp is refused. */
    @Test
    public void requestSigningAndKeys() throws Exception {
        fresh();
        BaseActivity a = (BaseActivity) open(About_A.class);
        Request get = a.GetData_G("users/state?access_token=token-" + OPEN, null);
        Request post = a.GetData("users/send-code", new FormBody.Builder().add("mobile", OPEN).build());
        assertTrue(get.header("randomstr").matches("[1-9]\\d{5}"));
        for (Request r : new Request[]{get, post}) {
            assertEquals(200, call(a, r).code());
        }
        assertEquals(403, call(a, get.newBuilder().header("signature", "0" + get.header("signature").substring(1)).build()).code());
        Response bad = call(a, post.newBuilder().header("timestamp", "1" + post.header("timestamp")).build());
        assertEquals(403, bad.code());
        assertTrue(bad.body().string().contains("签名错误"));
        assertEquals("a62ce32f", JiaMiUtils.getkey("1500000000", "abc"));
        assertEquals("A213E1DE", JiaMiUtils.getiv("1500000000", "abc"));
    }

    private static Response call(BaseActivity a, Request r) throws Exception {
        return a.getUnsafeOkHttpClient().newCall(r).execute();
    }

    /** Version comparison cases, queue ends, stars, files and the activity stack. */
    @Test
    public void sharedUtils() throws Exception {
        String[][] v = {{"1.9", "1.10", "1"}, {"2.0", "1.9.9", "-1"}, {"1.2", "1.2.0", "0"}, {"1.2", "1.2.1", "1"},
                {"1.2.1", "1.2", "-1"}, {" 3.1 ", "3.1", "0"}, {"", "1", "-2"}, {"1.a", "1", "-2"}};
        for (String[] c : v) {
            assertEquals(c[0] + " " + c[1], Integer.parseInt(c[2]), VersionUtils.compareVersions(c[0], c[1]));
        }
        MyQueueUtils q = new MyQueueUtils();
        assertTrue(q.QueueEmpty());
        assertEquals("队列为空", q.deQueue());
        q.enQueue("a");
        q.enQueue("b");
        q.enQueue("c");
        assertEquals("a", q.QueuePeek());
        assertEquals("c", q.QueueLast());
        assertEquals("a", q.deQueue());
        assertEquals("b", q.QueuePeek());
        assertEquals(2, q.QueueLength());
        q.clear();
        assertTrue(q.QueueEmpty());

        Activity a = open(About_A.class);
        LinearLayout stars = new LinearLayout(a);
        StarUtil.getInstance().showStat(a, stars, 4, 10);
        StarUtil.getInstance().showStat(a, stars, 3, 10, 2, 2);
        assertEquals(3, stars.getChildCount());
        assertEquals(R.mipmap.ico_mfxx_47, shadowOf(((ImageView) stars.getChildAt(0)).getDrawable()).getCreatedFromResId());

        File dir = Files.createTempDirectory("fu").toFile();
        File f = new File(dir, "x.txt");
        Files.write(f.toPath(), "abc".getBytes());
        assertTrue(new File(dir, "sub").mkdir());
        assertEquals("abc", new String(FileUtil.readFile(f)));
        assertNull(FileUtil.readFile(new File(dir, "none")));
        FileUtil.deleteDir(dir.getPath());
        assertArrayEquals(new String[]{"sub"}, dir.list());

        ActivityStack s = ActivityStack.getScreenManager();
        s.popAllActivitys();
        Activity b = open(HelpCenter_A.class);
        Activity c = open(FeedBack_A.class);
        s.pushActivity(b);
        assertSame(c, s.currentActivity());
        s.popActivity(c);
        assertSame(b, s.currentActivity());
        s.pushActivity(c);
        s.popAllActivityExceptOne(FeedBack_A.class);
        assertTrue(b.isFinishing());
        assertSame(c, s.currentActivity());
        s.popAllActivitys();
        assertTrue(c.isFinishing());
        assertNull(s.currentActivity());
    }
}
