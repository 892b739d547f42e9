/*
 * Robolectric tests for the start flow: the launcher's routing, the guide, the advert with its
 * countdown, the web page, and login. launch() starts the launcher, waits until its private code
 * field holds the state reply, then moves the main looper's clock until an activity is started.
 * assertRoute checks the started class and its type extra. A network failure or an error page is
 * expected to show a message and route as code 401, to login. After each test, every screen is
 * closed and the server is reset, so each test starts from a first launch.
 */
package com.selbelor.fixbee_metals.metalsbusiness;

import static com.selbelor.fixbee_metals.metalsbusiness.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbelor.fixbee_metals.metalsbusiness.base.BaseWeb_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.Certification_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.guide.ADFlash_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.guide.MyGuide_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.guide.Welcome_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.login.Login_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.PADDataM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ShopSetting;
import com.selbelor.fixbee_metals.metalsbusiness.utils.ActivityStack;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;

import java.lang.reflect.Field;
import java.time.Duration;

import merchantstub.MerchantServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Splash, guide, advert, web page and login, from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Closes every activity left on the stack and resets the server, so routing checks in the next
     * test start from a first launch.
     */
    @After
    public void closeScreens() {
        ActivityStack.getScreenManager().popAllActivitys();
        AppRun.fresh();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher, waits for the state reply, then moves the clock until it routes; null if never. */
    private static Intent launch() {
        // Waits until code is non-zero, which means the state reply has been handled, before
        // moving the clock.
        Welcome_A a = AppRun.start(Welcome_A.class, null);
        AppRun.waitFor(() -> code(a) != 0);
        // Up to 100 rounds, each a 10 ms real sleep for background replies plus 100 ms of looper
        // time, so about 10 s of clock can pass before this gives up and returns null.
        for (int i = 0; i < 100; i++) {
            Intent got = shadowOf(a).getNextStartedActivity();
            if (got != null) {
                return got;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /**
     * Looks the field up only on the activity's own class, not its superclasses. A value of 0
     * means no state reply yet.
     */
    private static int code(Activity a) {
        try {
            Field f = a.getClass().getDeclaredField("code");
            f.setAccessible(true);
            return f.getInt(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void assertRoute(Intent in, Class<?> cls, int type) {
        assertNotNull(in);
        assertEquals(cls.getName(), in.getComponent().getClassName());
        // -1 means the intent has no type extra.
        assertEquals(type, in.getIntExtra("type", -1));
    }

    /**
     * Needs the advert on, which fresh provides, and a non-first launch. Starts the advert screen
     * and waits for its own state reply.
     */
    private static Activity advert(String phone) {
        AppRun.fresh();
        AppRun.loginAs(phone);
        Intent in = launch();
        assertRoute(in, ADFlash_A.class, -1);
        Activity a = AppRun.start(ADFlash_A.class, in);
        AppRun.waitFor(() -> code(a) != 0);
        return a;
    }

    /** Splash: first launch to the guide with version and region data stored; advert; else routes by state. */
    @Test
    public void splashRoutesByFirstLaunchAdvertAndState() {
        MerchantServer s = AppRun.fresh();
        // The first launch after a reset goes to the guide. It stores that the first launch has
        // passed, the app version and the region data.
        assertRoute(launch(), MyGuide_A.class, -1);
        assertFalse(PreferencesUtils.getBoolean(app(), "IsFirst", true));
        assertEquals(LUtils.getVersion(app()), PreferencesUtils.getString(app(), "APP_Version", null));
        assertFalse(LUtils.getVersion(app()).isEmpty());
        assertTrue(PreferencesUtils.getObject(app(), LUtils.CITY_DATA_KEY) instanceof PADDataM);
        // The second launch shows the advert, with its image and link under the server's base URL.
        Intent ad = launch();
        assertRoute(ad, ADFlash_A.class, -1);
        assertEquals(s.baseUrl() + "files/ad.png", ad.getStringExtra("image"));
        assertEquals(s.baseUrl() + "files/ad.html", ad.getStringExtra("Link"));
        s.setAdvert(false);
        // With no advert and no login the launcher goes to login. The three numbers that follow
        // each route to a different screen, one of them with type 3 on the certification screen.
        assertRoute(launch(), Login_A.class, -1);
        AppRun.loginAs(AppRun.OPEN);
        assertRoute(launch(), MainActivity.class, -1);
        AppRun.loginAs("13800138003");
        assertRoute(launch(), Certification_A.class, 3);
        AppRun.loginAs("13800138006");
        assertRoute(launch(), ShopSetting.class, -1);
    }

    /**
     * Synthesizes a 100 ms drag at y = 100 from one x to the other. It then moves the clock 1 s
     * and calls computeScroll to finish the pager's settling.
     */
    private static void swipe(ViewPager p, float from, float to) {
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 100, 0));
        AppRun.later(1000);
        p.computeScroll();
        p.computeScroll();
    }

    /** Guide: three pages; a left swipe past the last page or a tap on it routes by state, nothing earlier. */
    @Test
    public void guideLeavesFromItsLastPage() {
        AppRun.fresh();
        Intent in = launch();
        assertRoute(in, MyGuide_A.class, -1);
        MyGuide_A g = AppRun.start(MyGuide_A.class, in);
        // Without a login, the guide's state reply is 401.
        AppRun.waitFor(() -> code(g) == 401);
        ViewPager p = g.findViewById(R.id.in_viewpager);
        assertEquals(3, p.getAdapter().getCount());
        int w = p.getWidth();
        assertTrue(w > 0);
        // The first swipe is a right swipe on page 0 and changes nothing. The next two move left
        // to the last page (index 2) without routing.
        swipe(p, w * 0.1f, w * 0.9f);
        swipe(p, w * 0.9f, w * 0.1f);
        swipe(p, w * 0.9f, w * 0.1f);
        assertEquals(2, p.getCurrentItem());
        assertNull(shadowOf(g).getNextStartedActivity());
        // Going back to page 1 and forward to page 2 again must still not route.
        swipe(p, w * 0.1f, w * 0.9f);
        swipe(p, w * 0.9f, w * 0.1f);
        assertEquals(2, p.getCurrentItem());
        assertNull(shadowOf(g).getNextStartedActivity());
        // Only a left swipe on the last page leaves the guide; with no login it routes to login.
        swipe(p, w * 0.9f, w * 0.1f);
        assertRoute(shadowOf(g).getNextStartedActivity(), Login_A.class, -1);
        AppRun.loginAs("13800138002");
        MyGuide_A g2 = AppRun.start(MyGuide_A.class, in);
        // This number's state is 2. Tapping the last page must route to the certification screen
        // with type 2.
        AppRun.waitFor(() -> code(g2) == 2);
        assertRoute(tapLastPage(g2), Certification_A.class, 2);
    }

    private static Intent tapLastPage(MyGuide_A g) {
        ViewPager p = g.findViewById(R.id.in_viewpager);
        // Jumps to the last page and idles the looper so its view is attached. The pager may also
        // keep neighbouring pages, so only children with a click listener are clicked.
        p.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < p.getChildCount(); i++) {
            if (p.getChildAt(i).hasOnClickListeners()) {
                click(p.getChildAt(i));
            }
        }
        return shadowOf(g).getNextStartedActivity();
    }

    private static Intent noAdvert() {
        // Empty image and link let the advert screen run its countdown and routing without an
        // advert.
        return new Intent(app(), ADFlash_A.class).putExtra("image", "").putExtra("Link", "");
    }

    /** A failed state request or an error page: splash, advert and guide say so and route as 401; a late one still routes. */
    @Test
    public void failedOrLateStateStillRoutes() {
        AppRun.fresh();
        AppRun.loginAs(AppRun.OPEN);
        AppRun.offline(true);
        // Offline, the launcher still routes, as 401 to login, and shows the network-failure
        // toast.
        assertRoute(launch(), Login_A.class, -1);
        assertEquals("网络请求失败", AppRun.toast());
        ShadowToast.reset();
        ADFlash_A a = AppRun.start(ADFlash_A.class, noAdvert());
        AppRun.waitFor(() -> code(a) == 401);
        assertEquals("网络请求失败", AppRun.toast());
        // The advert screen routes only after its countdown, moved here by 3 s.
        AppRun.later(3000);
        assertRoute(shadowOf(a).getNextStartedActivity(), Login_A.class, -1);
        ShadowToast.reset();
        MyGuide_A g = AppRun.start(MyGuide_A.class, null);
        AppRun.waitFor(() -> code(g) == 401);
        assertEquals("网络请求失败", AppRun.toast());
        assertRoute(tapLastPage(g), Login_A.class, -1);
        // An error page instead of a network failure must be handled the same way.
        AppRun.errorPage(true);
        ShadowToast.reset();
        assertRoute(launch(), Login_A.class, -1);
        assertEquals("网络请求失败", AppRun.toast());
        AppRun.offline(false);
        ADFlash_A b;
        // Holding the server's lock keeps the state reply back. After 3 s the advert has routed
        // nowhere, because routing needs the reply.
        synchronized (AppRun.server()) {
            b = AppRun.start(ADFlash_A.class, noAdvert());
            AppRun.later(3000);
            assertNull(shadowOf(b).getNextStartedActivity());
        }
        // Once the lock is released, the late reply (code 1) still routes, to the main screen.
        AppRun.waitFor(() -> code(b) == 1);
        assertRoute(shadowOf(b).getNextStartedActivity(), MainActivity.class, -1);
    }

    /** Leaving the splash or the advert before it routes: nothing opens afterwards. */
    @Test
    public void leavingBeforeRoutingOpensNothing() {
        AppRun.fresh().setAdvert(false);
        AppRun.loginAs(AppRun.OPEN);
        ActivityController<Welcome_A> w = Robolectric.buildActivity(Welcome_A.class).setup();
        AppRun.waitFor(() -> code(w.get()) != 0 && PreferencesUtils.getString(app(), "APP_Version", null) != null);
        // Destroying the launcher after its reply but before it routes must cancel the pending
        // route.
        w.pause().stop().destroy();
        ActivityController<ADFlash_A> a = Robolectric.buildActivity(ADFlash_A.class, noAdvert()).setup();
        AppRun.waitFor(() -> code(a.get()) != 0);
        a.pause().stop().destroy();
        // Moves the clock past both screens' delays; nothing may have been started from either.
        AppRun.later(3000);
        assertNull(AppRun.started());
    }

    /** Advert: shows the image, counts "跳过 N" down and routes at 0; skip routes at once, and only once. */
    @Test
    public void advertCountsDownAndSkips() {
        ADFlash_A a = (ADFlash_A) advert(AppRun.OPEN);
        ImageView img = a.findViewById(R.id.img_flash);
        TextView time = a.findViewById(R.id.tv_time_flash);
        AppRun.waitFor(() -> img.getDrawable() != null);
        // The countdown starts at 3 and drops by one each second; the screen routes only when it
        // shows 0, then finishes.
        assertEquals("跳过  3", time.getText().toString());
        AppRun.later(1000);
        assertEquals("跳过  2", time.getText().toString());
        AppRun.later(1000);
        assertEquals("跳过  1", time.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        AppRun.later(1000);
        assertEquals("跳过  0", time.getText().toString());
        assertRoute(shadowOf(a).getNextStartedActivity(), MainActivity.class, -1);
        assertTrue(a.isFinishing());
        ADFlash_A b = (ADFlash_A) advert("13800138006");
        // Tapping skip routes at once and finishes the screen.
        click(b.findViewById(R.id.lay_time_flash));
        assertRoute(shadowOf(b).getNextStartedActivity(), ShopSetting.class, -1);
        assertTrue(b.isFinishing());
        // The countdown that is still running must not start a second route after the skip.
        AppRun.later(3000);
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    /** Tapping the advert image opens the web page with the advert link, titled "详情". */
    @Test
    public void advertImageOpensWebPage() {
        Activity a = advert(AppRun.OPEN);
        click(a.findViewById(R.id.img_flash));
        Intent in = shadowOf(a).getNextStartedActivity();
        assertRoute(in, BaseWeb_A.class, -1);
        assertTrue(a.isFinishing());
        String link = AppRun.server().baseUrl() + "files/ad.html";
        assertEquals(link, in.getStringExtra("Link"));
        BaseWeb_A w = AppRun.start(BaseWeb_A.class, in);
        // The web screen loads the advert link it was given.
        assertEquals(link, shadowOf((WebView) w.findViewById(R.id.web_base)).getLastLoadedUrl());
        assertTrue(AppRun.texts(w).contains("详情"));
    }

    /** Login: phone checks, code request (an error page says so) with 60 s countdown, wrong code refused, right code saves the token and routes. */
    @Test
    public void loginChecksRequestsCodeAndRoutes() {
        MerchantServer s = AppRun.fresh();
        s.setAdvert(false);
        // Marks the first launch as done, so the launcher skips the guide and, with no advert,
        // goes straight to login.
        PreferencesUtils.putBoolean(app(), "IsFirst", false);
        Intent in = launch();
        assertRoute(in, Login_A.class, -1);
        Login_A l = AppRun.start(Login_A.class, in);
        EditText tel = l.findViewById(R.id.et_tel_login);
        EditText yzm = l.findViewById(R.id.et_yzm_login);
        TextView get = l.findViewById(R.id.tv_getyzm_reg);
        // The code button and the login button check the phone number locally, before any request:
        // an empty number, then a 10-digit one.
        click(get);
        assertEquals("请输入您的电话号码！", AppRun.toast());
        tel.setText("1391234567");
        click(get);
        assertEquals("请输入正确的电话号码!", AppRun.toast());
        click(l.findViewById(R.id.btn_reg));
        assertEquals("请输入正确的电话号码!", AppRun.toast());
        tel.setText("13912345678");
        click(l.findViewById(R.id.btn_reg));
        assertEquals("请输入您的验证码！", AppRun.toast());
        // The code request fails on an error page and shows the network-failure toast.
        AppRun.errorPage(true);
        click(get);
        AppRun.waitFor(() -> "网络请求失败".equals(AppRun.toast()));
        AppRun.offline(false);
        click(get);
        AppRun.waitFor(() -> "验证码已发送".equals(AppRun.toast()));
        // The code the server issued for this number is read directly from the server. Sending it
        // starts a 60 s countdown and makes the button unclickable.
        String code = s.lastCode("13912345678");
        assertNotNull(code);
        assertEquals("60秒后继续", get.getText().toString());
        assertFalse(get.isClickable());
        AppRun.later(1000);
        assertEquals("59秒后继续", get.getText().toString());
        // Chooses a six-digit code that differs from the one issued, so the server must refuse it.
        yzm.setText(code.equals("000000") ? "111111" : "000000");
        click(l.findViewById(R.id.btn_reg));
        AppRun.waitFor(() -> "验证码错误".equals(AppRun.toast()));
        assertNull(shadowOf(l).getNextStartedActivity());
        // A refused code must save no token and route nowhere.
        assertEquals("", PreferencesUtils.getString(app(), "UserToken", ""));
        yzm.setText(code);
        click(l.findViewById(R.id.btn_reg));
        // A new merchant logs in to the certification screen with type 2, and the token the server
        // holds for that number is saved.
        assertRoute(AppRun.awaitStart(l), Certification_A.class, 2);
        assertEquals("登录成功", AppRun.toast());
        assertEquals(s.merchant("13912345678").getString("token"), PreferencesUtils.getString(app(), "UserToken", ""));
        // 1 s + 59 s completes the 60 s countdown, after which the button is clickable again.
        AppRun.later(59000);
        assertEquals("获取验证码", get.getText().toString());
        assertTrue(get.isClickable());
        // The open merchant's number goes through the same steps and routes to the main screen.
        tel.setText(AppRun.OPEN);
        click(get);
        AppRun.waitFor(() -> s.lastCode(AppRun.OPEN) != null);
        yzm.setText(s.lastCode(AppRun.OPEN));
        click(l.findViewById(R.id.btn_reg));
        assertRoute(AppRun.awaitStart(l), MainActivity.class, -1);
    }
}
