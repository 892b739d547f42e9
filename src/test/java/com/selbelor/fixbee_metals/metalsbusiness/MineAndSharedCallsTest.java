/*
 * Exercises app-wide pieces on the merchant test server: JPush broadcasts reaching MyReceiver,
 * loss and return of connectivity, request signing, and the shared utilities. The test object
 * subscribes to the EventBus in arm and records each MessageEvent name in events, so tests can
 * check what screens posted. restore unsubscribes it and sets BaseActivity's static network flag
 * back to online. Screens open through AppRun, which runs the main looper until their first
 * replies are in.
 */
package com.selbelor.fixbee_metals.metalsbusiness;

import static com.selbelor.fixbee_metals.metalsbusiness.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;


import cn.jpush.android.api.JPushInterface;

import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.moresever.*;
import com.selbelor.fixbee_metals.metalsbusiness.ui.guide.*;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Push, network state and shared calls (the second file of MineAndSharedTest). */
@RunWith(RobolectricTestRunner.class)
public class MineAndSharedCallsTest {
    /**
     * Names of the MessageEvents posted during the current test, in posting order.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(MessageEvent e) {
        events.add(e.name);
    }

    @Before
    public void arm() throws Exception {
        // server() comes first because it drops the EventBus default instance when a new test
        // begins; a registration made before that would be lost.
        server();
        EventBus.getDefault().register(this);
    }

    /** BaseActivity's network flag is static: back to online for the tests after. */
    @After
    public void restore() throws Exception {
        EventBus.getDefault().unregister(this);
        field(BaseActivity.class, "ISNetWork").set(null, true);
    }

    /**
     * Makes a private field reachable; for a static field, set(null, value) writes the class's
     * value.
     */
    private static Field field(Class<?> c, String n) throws Exception {
        Field f = c.getDeclaredField(n);
        f.setAccessible(true);
        return f;
    }

    /** MyReceiver is registered for each JPush action and handles it; a notification posts EB_ReceiveJpush; alias calls answer. */
    @Test
    public void pushReceiverHandlesEachAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] actions = {JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.ACTION_MESSAGE_RECEIVED,
                JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.ACTION_NOTIFICATION_OPENED};
        // Each action must resolve to MyReceiver. The broadcast carries all three extras, and
        // waitFor with a true condition runs the main looper once so the receiver handles it.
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
        // The JPush log must show, in this order, the registration id, the message, the
        // notification id and the opened-notification text. Over all four actions, exactly one
        // EB_ReceiveJpush event is posted.
        assertTrue(log.toString(), log.toString().matches("(?s).*reg-7.*msg-7.*ID: 77.*用户点击打开了通知.*"));
        assertEquals(1, events.stream().filter("EB_ReceiveJpush"::equals).count());
        BaseActivity a = (BaseActivity) open(About_A.class);
        // ExitLoginSet makes the alias call whose reply code 0 is logged under the app's tag.
        a.ExitLoginSet();
        waitFor(() -> true);
        assertTrue(ShadowLog.getLogsForTag("metalsbusiness").stream().anyMatch(l -> l.msg.equals("极光推送 responseCode 0 alias")));
    }

    /**
     * Sets the active network to a connected Wi-Fi or to none, sends the connectivity broadcast,
     * and runs the looper.
     */
    private static void net(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);
    }

    /** Lost connectivity shows the snackbar until its countdown ends (on the visible screen, not on one gone back from); offline screens get the overlay, which hides and posts NetReLoad once back. */
    @Test
    public void networkLossSnackbarAndOverlay() throws Exception {
        Activity a = open(About_A.class);
        // This screen is created and fully destroyed before the loss, so it must not show the
        // snackbar.
        Activity gone = Robolectric.buildActivity(FeedBack_A.class).setup().pause().stop().destroy().get();
        String bar = "当前网络异常，请您检查网络设置|";
        net(false);
        assertTrue(texts(a).contains(bar));
        assertFalse(texts(gone).contains(bar));
        // The snackbar is still shown after 4 s and gone after 5 s in all.
        later(4000);
        assertTrue(texts(a).contains(bar));
        later(1000);
        assertFalse(texts(a).contains(bar));
        Application app = RuntimeEnvironment.getApplication();
        // Welcome, guide and ad screens keep the no-network overlay hidden even when offline.
        for (Intent i : new Intent[]{new Intent(app, Welcome_A.class), new Intent(app, MyGuide_A.class),
                new Intent(app, ADFlash_A.class).putExtra("image", server().baseUrl() + "files/ad.png")}) {
            assertEquals(View.GONE, open(i).findViewById(R.id.lay_nowifi_base).getVisibility());
        }
        Activity b = open(HelpCenter_A.class);
        View overlay = b.findViewById(R.id.lay_nowifi_base);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Tapping the overlay while offline keeps it. Once the network is back, a tap hides it and
        // posts NetReLoad.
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
        // GetData_G builds a signed GET and GetData a signed POST; building does not send them.
        Request get = a.GetData_G("users/state?access_token=token-" + OPEN, null);
        Request post = a.GetData("users/send-code", new FormBody.Builder().add("mobile", OPEN).build());
        // randomstr is six digits with no leading zero.
        assertTrue(get.header("randomstr").matches("[1-9]\\d{5}"));
        for (Request r : new Request[]{get, post}) {
            assertEquals(200, call(a, r).code());
        }
        String sig = get.header("signature");
        // Changing only the first character of the signature, or prefixing 1 to the timestamp,
        // makes the server answer 403 with 签名错误.
        assertEquals(403, call(a, get.newBuilder().header("signature", (sig.startsWith("0") ? "1" : "0") + sig.substring(1)).build()).code());
        Response bad = call(a, post.newBuilder().header("timestamp", "1" + post.header("timestamp")).build());
        assertEquals(403, bad.code());
        assertTrue(bad.body().string().contains("签名错误"));
        // Fixed inputs must give these fixed key and iv strings.
        assertEquals("a62ce32f", JiaMiUtils.getkey("1500000000", "abc"));
        assertEquals("A213E1DE", JiaMiUtils.getiv("1500000000", "abc"));
    }

    private static Response call(BaseActivity a, Request r) throws Exception {
        // Executes synchronously on the activity's own client and returns the response with its
        // status code.
        return a.getUnsafeOkHttpClient().newCall(r).execute();
    }

    /** Version comparison cases, queue ends, stars, files and the activity stack. */
    @Test
    public void sharedUtils() throws Exception {
        // Each row is a, b, expected: 1 when b is newer, -1 when a is newer, 0 when equal, and -2
        // for an empty or non-numeric side. Parts compare as numbers, so 1.10 beats 1.9; a missing
        // part counts as 0, and spaces are trimmed.
        String[][] v = {{"1.9", "1.10", "1"}, {"2.0", "1.9.9", "-1"}, {"1.2", "1.2.0", "0"}, {"1.2", "1.2.1", "1"},
                {"1.2.1", "1.2", "-1"}, {" 3.1 ", "3.1", "0"}, {"", "1", "-2"}, {"1.a", "1", "-2"}};
        for (String[] c : v) {
            assertEquals(c[0] + " " + c[1], Integer.parseInt(c[2]), VersionUtils.compareVersions(c[0], c[1]));
        }
        MyQueueUtils q = new MyQueueUtils();
        assertTrue(q.QueueEmpty());
        // deQueue on an empty queue returns the text 队列为空 rather than an element.
        assertEquals("队列为空", q.deQueue());
        q.enQueue("a");
        q.enQueue("b");
        q.enQueue("c");
        // First in, first out: QueuePeek gives the oldest element and QueueLast the newest.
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
        // Three children remain after both calls, so the second call does not add to the first
        // call's stars.
        assertEquals(3, stars.getChildCount());
        assertEquals(R.mipmap.ico_mfxx_47, shadowOf(((ImageView) stars.getChildAt(0)).getDrawable()).getCreatedFromResId());

        File dir = Files.createTempDirectory("fu").toFile();
        File f = new File(dir, "x.txt");
        Files.write(f.toPath(), "abc".getBytes());
        assertTrue(new File(dir, "sub").mkdir());
        assertEquals("abc", new String(FileUtil.readFile(f)));
        assertNull(FileUtil.readFile(new File(dir, "none")));
        // deleteDir removes the file, but the subdirectory and the directory itself stay.
        FileUtil.deleteDir(dir.getPath());
        assertArrayEquals(new String[]{"sub"}, dir.list());

        ActivityStack s = ActivityStack.getScreenManager();
        s.popAllActivitys();
        Activity b = open(HelpCenter_A.class);
        Activity c = open(FeedBack_A.class);
        // Pushing b again leaves c current. Popping c makes b current, popAllActivityExceptOne
        // finishes everything except the FeedBack_A instance, and popAllActivitys finishes the
        // rest and leaves none.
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
