package com.selbelor.fixbee_metals.metalsbusiness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;

import java.util.function.BooleanSupplier;

import merchantstub.MerchantServer;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Test support: one merchant API stand-in a JVM, the app pointed at it, and waiting for replies.
 */
public final class AppRun {

    /** Seeded merchants by state: 1 open, 2..6 as the server's states. */
    public static final String OPEN = "13800138000";

    /**
     * Created once per JVM and kept across tests; only the app's pointer to it is redone for each
     * test.
     */
    private static MerchantServer server;
    private static Application app;
    /** Where the app sends its requests when not to the stand-in (no network, error pages); null: the stand-in. */
    private static String elsewhere;

    private AppRun() {
    }

    public static synchronized MerchantServer server() {
        if (server == null) {
            server = MerchantServer.start();
        }
        // Robolectric gives each test a new Application, so a changed instance marks the first
        // call of a new test.
        if (app != RuntimeEnvironment.getApplication()) {
            // A new test: drop what earlier tests left in static state, their screens' event
            // subscriptions and ButterKnife's click debounce (re-armed by a post a test may drop).
            app = RuntimeEnvironment.getApplication();
            try {
                java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                // With the field null, EventBus.getDefault() builds a new bus, so subscribers from
                // earlier tests' screens are no longer called.
                bus.set(null, null);
                java.lang.reflect.Field click = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
                click.setAccessible(true);
                click.set(null, true);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            // offline and errorPage last only for the test that set them.
            elsewhere = null;
        }
        // Each graphics mode's sandbox loads its own stand-in: point the app at this one.
        System.setProperty("merchant.api", elsewhere != null ? elsewhere : server.baseUrl());
        return server;
    }

    /** Until the test ends or calls offline(false), requests fail as with no network (a closed port). */
    public static void offline(boolean off) {
        // The first call runs any new-test reset before elsewhere is set, because that reset would
        // clear it; the second call writes the property.
        server();
        elsewhere = off ? "http://127.0.0.1:1/" : null;
        server();
    }

    /** Until the test ends or calls offline(false), every request gets the stand-in's HTML page, or for html false an empty 404. */
    public static void errorPage(boolean html) {
        // server() runs inside the expression, before the assignment, for the same reason as in
        // offline. The trailing ? turns whatever path the app appends into a query, so every
        // request lands on a.html; without it, paths land under files/.
        elsewhere = server().baseUrl() + (html ? "files/a.html?" : "files/");
        server();
    }

    /** The stand-in back at its seed: call first in each test that changes or counts its state. */
    public static MerchantServer fresh() {
        server().reset();
        return server;
    }

    /** A merchant of the seed, logged in, past the first-launch guide. */
    public static void loginAs(String phone) {
        server();
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "UserToken", "token-" + phone);
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "IsFirst", false);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        server();
        // setup() takes the screen through create, start, resume and visible.
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** Starts the screen that the intent names, as the app would, and lets its first replies in. */
    public static Activity open(Intent intent) throws Exception {
        // The intent must name a component; waitFor(() -> true) just idles the main looper once.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        waitFor(() -> true);
        return a;
    }

    public static Activity open(Class<?> cls) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** A tap, then the main looper runs what it posted. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds. The condition is checked before each idle, so one that
        // already holds returns after a single idle.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Lets network threads post their replies before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever the reply that met the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void later(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The activity that the app started last, or null. */
    public static Intent started() {
        // Takes the intent off Robolectric's queue, so a second call sees the next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the given activity starts another; returns that intent. */
    public static Intent awaitStart(Activity from) {
        final Intent[] got = new Intent[1];
        // A one-element array carries the intent out of the lambda.
        waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
        return got[0];
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String awaitToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** All texts of visible TextViews under the view, joined by "|". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A GONE or INVISIBLE view hides its whole subtree. Empty texts add nothing, so a view
        // with no text gives an empty string.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
