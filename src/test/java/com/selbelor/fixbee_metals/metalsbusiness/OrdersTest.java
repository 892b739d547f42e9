/*
 * Robolectric tests for the orders area: launcher routing to the main screen, bottom tabs, the
 * four order lists by state with refresh and paging, order detail and confirmation, failed or
 * refused loads, and search. Tests log in through main(), which waits until the orders pager has
 * an adapter, set once the counts reply has arrived. settle() waits until the latest dialog is
 * hidden, which marks the end of a request. page() selects a pager tab and returns its
 * FG_OrderList; data() then reads that fragment's private row list by reflection. Orders can be
 * confirmed on the server directly with confirmElsewhere, which sends the same form request the
 * app sends, so the screens can be tested against data changed behind them.
 */
package com.selbelor.fixbee_metals.metalsbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.FG_Order;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.orderList.FG_OrderList;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.orderList.OderDestal_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.search.OrderSearch_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_02.FG_Store;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.FG_Mine;
import com.selbelor.fixbee_metals.metalsbusiness.ui.guide.Welcome_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.FgOrderM;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders: main tabs, order lists by state, detail, confirm, search. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** The launcher routes an open merchant to MainActivity; each bottom tab shows its own fragment. */
    @Test
    public void mainShowsOrderStoreMineTabs() {
        // Turns the advert off so the launcher routes straight to the main screen; it is turned
        // back on once the route has been captured.
        AppRun.fresh().setAdvert(false);
        AppRun.loginAs(AppRun.OPEN);
        Welcome_A w = AppRun.start(Welcome_A.class, null);
        Intent[] to = new Intent[1];
        // Each poll moves the clock 300 ms until the launcher starts something. The intent is kept
        // in a one-element array because the lambda can only capture effectively final locals.
        AppRun.waitFor(() -> {
            AppRun.later(300);
            return (to[0] = shadowOf(w).getNextStartedActivity()) != null;
        });
        AppRun.server().setAdvert(true);
        assertEquals(MainActivity.class.getName(), to[0].getComponent().getClassName());
        MainActivity m = AppRun.start(MainActivity.class, to[0]);
        int[] tabs = {R.id.tab_order, R.id.tab_store, R.id.tab_mine};
        Class<?>[] kinds = {FG_Order.class, FG_Store.class, FG_Mine.class};
        // Visits store, then mine, then orders, so the orders tab is also checked after being
        // left, not only in its first state.
        for (int i : new int[]{1, 2, 0}) {
            m.findViewById(tabs[i]).performClick();
            AppRun.waitFor(() -> true);
            List<Fragment> shown = new ArrayList<>();
            // Exactly one fragment may be visible after each switch, and its class must match the
            // tab, so a tab that showed its fragment without hiding the previous one fails here.
            for (Fragment f : m.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown.add(f);
                }
            }
            assertEquals(1, shown.size());
            assertEquals(kinds[i], shown.get(0).getClass());
            assertTrue(((TextView) m.findViewById(tabs[i])).isSelected());
        }
    }

    /** The orders tab's view made again shows its four tabs; a reply that comes after its view is gone is dropped. */
    @Test
    public void orderTabViewMadeAgain() {
        AppRun.fresh();
        MainActivity m = main();
        FragmentManager fm = m.getSupportFragmentManager();
        Fragment fg = fm.findFragmentByTag("fg_order");
        // Detaching destroys the fragment's view. Attaching later makes it build that view again
        // and request its data again.
        fm.beginTransaction().detach(fg).commitNow();
        // The server's lock is held here, so the request sent on attach stays unanswered until
        // after the second detach has removed the view.
        synchronized (AppRun.server()) { // the stand-in answers once the view is gone again
            fm.beginTransaction().attach(fg).commitNow();
            fm.beginTransaction().detach(fg).commitNow();
        }
        // Waits two seconds of real time so that late reply arrives, and is handled against the
        // missing view, before the final attach.
        long end = System.currentTimeMillis() + 2000;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
        fm.beginTransaction().attach(fg).commitNow();
        ViewPager vp = m.findViewById(R.id.vp_myorders);
        AppRun.waitFor(() -> vp.getAdapter() != null);
        // After the view is built again, the tabs and the pending list must load normally: four
        // tabs and three pending rows.
        assertEquals(4, m.<TabLayout>findViewById(R.id.tablayout_myorders).getTabCount());
        assertEquals(3, data(page(vp, 0)).size());
    }

    /** Counts from orders/stat; each tab lists its state's orders with products; refresh and paging. */
    @Test
    public void orderTabsListEachStateWithPaging() {
        AppRun.fresh();
        MainActivity m = main();
        TabLayout tl = m.findViewById(R.id.tablayout_myorders);
        // Counts for pending, in progress, done and cancelled, in tab order, as returned by the
        // counts request.
        String[] counts = {"3", "2", "11", "18"};
        for (int i = 0; i < 4; i++) {
            assertEquals(counts[i], ((TextView) tl.getTabAt(i).getCustomView().findViewById(R.id.tv_counts_itemmsg)).getText());
        }
        ViewPager vp = m.findViewById(R.id.vp_myorders);
        // Each row is {required state, row count, first row id}. A required state of 0 skips the
        // state check. For example, tab 2 must show 10 rows, all in state 4, starting with 5012.
        int[][] want = {{2, 3, 5018}, {3, 2, 5015}, {4, 10, 5012}, {0, 10, 5018}};
        for (int i = 0; i < 4; i++) {
            FG_OrderList f = page(vp, i);
            List<FgOrderM.DataBean.ListsBean> rows = data(f);
            assertEquals(want[i][1], rows.size());
            assertEquals(want[i][2], rows.get(0).getId());
            for (FgOrderM.DataBean.ListsBean r : rows) {
                assertTrue(want[i][0] == 0 || r.getState() == want[i][0]);
            }
        }
        // The first pending row's texts in display order, starting with the buyer and the state
        // text and followed by its products with spec, price and quantity.
        assertTrue(AppRun.texts(list(page(vp, 0))).startsWith("阿强|待处理|十字螺丝刀套装|规格|6 件套|¥|35.00|x1|钢卷尺 5m|"));
        FG_OrderList done = page(vp, 2);
        SmartRefreshLayout refresh = done.getView().findViewById(R.id.refresh_fol);
        // Loading more on the done tab appends its second page: 10 + 1 = 11 rows, ending with
        // order 5001.
        refresh.autoLoadMore();
        settle();
        assertEquals(11, data(done).size());
        assertEquals(5001, data(done).get(10).getId());
        // Clears earlier toasts so the "no more data" message checked next can only come from this
        // load.
        ShadowToast.reset();
        refresh.autoLoadMore();
        settle();
        assertEquals("没有更多数据了", AppRun.toast());
        assertEquals(11, data(done).size());
        // A refresh drops the appended page, loads page 1 again (10 rows) and resets pageNum to 1.
        refresh.autoRefresh();
        settle();
        assertEquals(10, data(done).size());
        assertEquals(1, done.pageNum);
    }

    /** Row, "订单详情" and "处理订单" open the order's detail; header by state; confirm refused once not pending. */
    @Test
    public void rowOpensOrderDetail() throws Exception {
        AppRun.fresh();
        MainActivity m = main();
        ViewPager vp = m.findViewById(R.id.vp_myorders);
        RecyclerView rv = list(page(vp, 0));
        // Three views in the first pending row (the row body, the detail link and the process
        // button) must each start the detail with order 5018 and pending state 2 as extras.
        for (int id : new int[]{R.id.ll_ordersh, R.id.tv_orddes, R.id.tv_getshop}) {
            Intent in = click(m, rv, 0, id);
            assertEquals(5018, in.getIntExtra("orderid", 0));
            assertEquals(2, in.getIntExtra("state", 0));
        }
        OderDestal_A d = detail(m, rv, 0);
        assertEquals("待处理", ((TextView) d.findViewById(R.id.tv_statetext)).getText());
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_upshop).getVisibility());
        String t = AppRun.texts(d);
        for (String s : new String[]{"周强", "13912340005", "罗湖区东门路 18 号", "商家配送", "60.60", "十字螺丝刀套装", "钢卷尺 5m"}) {
            assertTrue(s, t.contains(s));
        }
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.ry_shop)).getChildCount());
        // Confirms 5018 on the server while the detail still shows it as pending, so the confirm
        // tap below must be refused with a message and must not close the screen.
        confirmElsewhere(m, 5018);
        d.findViewById(R.id.tv_upshop).performClick();
        AppRun.waitFor(() -> "只有待处理的订单可以确认".equals(AppRun.toast()));
        assertFalse(d.isFinishing());
        String[] heads = {"进行中", "已完成", "已取消"};
        // Each pair is {tab, row}: the first row of in progress and of done, and the sixth row of
        // cancelled. Each header must show its state, and each screen must hide the confirm
        // button.
        int[][] at = {{1, 0}, {2, 0}, {3, 5}};
        for (int i = 0; i < 3; i++) {
            d = detail(m, list(page(vp, at[i][0])), at[i][1]);
            assertEquals(heads[i], ((TextView) d.findViewById(R.id.tv_statetext)).getText());
            assertEquals(View.GONE, d.findViewById(R.id.tv_upshop).getVisibility());
        }
        // Started with no extras, the detail has no order to load, so the buyer name stays empty.
        d = AppRun.start(OderDestal_A.class, null);
        settle();
        assertEquals("", ((TextView) d.findViewById(R.id.tv_buyName)).getText().toString());
    }

    /** Confirming moves the last pending order to in progress; the lists reload from page 1, pending shows its empty view until orders come back. */
    @Test
    public void confirmMovesPendingOrder() throws Exception {
        AppRun.fresh();
        MainActivity m = main();
        ViewPager vp = m.findViewById(R.id.vp_myorders);
        // Confirming two pending orders on the server moves them to in progress, which therefore
        // shows 2 + 2 = 4 rows.
        confirmElsewhere(m, 5017);
        confirmElsewhere(m, 5016);
        FG_OrderList going = page(vp, 1);
        assertEquals(4, data(going).size());
        // Loads more on the in-progress list so its page is past 1. The reload after confirming
        // must still start again from page 1.
        going.getView().<SmartRefreshLayout>findViewById(R.id.refresh_fol).autoLoadMore();
        settle();
        FG_OrderList pending = page(vp, 0);
        RecyclerView rv = list(pending);
        pending.getView().<SmartRefreshLayout>findViewById(R.id.refresh_fol).autoRefresh();
        settle();
        // After the two confirms only 5018 is still pending.
        assertEquals(1, data(pending).size());
        OderDestal_A d = detail(m, rv, 0);
        d.findViewById(R.id.tv_upshop).performClick();
        AppRun.waitFor(d::isFinishing);
        assertEquals("订单已确认", AppRun.toast());
        // A confirmed order has state 3, the state the in-progress tab lists.
        assertEquals(3, AppRun.server().order(5018).getIntValue("state"));
        // Both lists reload asynchronously after confirming: in progress gains 5018 at the top (5
        // rows) and pending becomes empty.
        AppRun.waitFor(() -> data(going).size() == 5 && data(pending).isEmpty());
        assertEquals(5018, data(going).get(0).getId());
        assertEquals(0, rv.getChildCount());
        assertEquals(View.VISIBLE, pending.getView().findViewById(R.id.lay_total_empty).getVisibility());
        // Resets the server data, so a pending refresh gets three orders again and the empty view
        // is hidden.
        AppRun.fresh();
        pending.getView().<SmartRefreshLayout>findViewById(R.id.refresh_fol).autoRefresh();
        settle();
        assertEquals(3, data(pending).size());
        assertEquals(View.GONE, pending.getView().findViewById(R.id.lay_total_empty).getVisibility());
    }

    /** No network, an error page or an empty body: a load more, the detail and the counts end with a message; the list asks for the same page again, the tabs are built; counts refused with no data build none. */
    @Test
    public void failedLoadsEndWithMessage() {
        AppRun.fresh();
        MainActivity m = main();
        FG_OrderList done = page(m.findViewById(R.id.vp_myorders), 2);
        SmartRefreshLayout refresh = done.getView().findViewById(R.id.refresh_fol);
        // Runs once with html false and once with html true; both kinds of error reply must end a
        // refresh with the network-failure toast.
        for (boolean html : new boolean[]{false, true}) {
            AppRun.errorPage(html);
            ShadowToast.reset();
            refresh.autoRefresh();
            settle();
            assertEquals("网络请求失败", AppRun.toast());
        }
        // With the network off, a load more fails. Opening a detail then fails with the same
        // toast.
        AppRun.offline(true);
        refresh.autoLoadMore();
        settle();
        ShadowToast.reset();
        detail(m, list(done), 0);
        assertEquals("网络请求失败", AppRun.toast());
        AppRun.offline(false);
        // Back online, the load more asks for the same page that failed, so row 10 is 5001 as on a
        // first successful load more.
        refresh.autoLoadMore();
        settle();
        assertEquals(5001, data(done).get(10).getId());
        // Offline, a new main screen must still set the pager adapter, so the four tabs are built
        // even though the counts failed.
        AppRun.offline(true);
        MainActivity m2 = AppRun.start(MainActivity.class, null);
        AppRun.waitFor(() -> m2.<ViewPager>findViewById(R.id.vp_myorders).getAdapter() != null);
        // With the API base moved under x/, the counts request is refused with no data. In that
        // case the main screen sets no pager adapter.
        System.setProperty("merchant.api", AppRun.server().baseUrl() + "x/");
        MainActivity m3 = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(null, m3.<ViewPager>findViewById(R.id.vp_myorders).getAdapter());
    }

    /** An unknown token: the counts and the lists tell the merchant to log in. */
    @Test
    public void unknownTokenAsksToLogIn() {
        AppRun.fresh();
        MainActivity m = main();
        FG_OrderList pending = page(m.findViewById(R.id.vp_myorders), 0);
        // Replaces the saved token with one the server does not know, so later requests are
        // refused.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "UserToken", "token-none");
        ShadowToast.reset();
        pending.getView().<SmartRefreshLayout>findViewById(R.id.refresh_fol).autoRefresh();
        // The list's refresh is refused with a login message and keeps its three earlier rows.
        AppRun.waitFor(() -> "请您先去登录".equals(AppRun.toast()));
        assertEquals(3, data(pending).size());
        MainActivity m2 = AppRun.start(MainActivity.class, null);
        // The counts request shows a different login message and sets no pager adapter.
        AppRun.waitFor(() -> "请您去登录".equals(AppRun.toast()));
        assertEquals(null, m2.<ViewPager>findViewById(R.id.vp_myorders).getAdapter());
    }

    /** The orders tab's search opens OrderSearch_A with its empty list; a row opens its order's detail. */
    @Test
    @SuppressWarnings("unchecked")
    public void searchOpensWithList() throws Exception {
        AppRun.fresh();
        MainActivity m = main();
        FgOrderM.DataBean.ListsBean row = data(page(m.findViewById(R.id.vp_myorders), 0)).get(0);
        m.findViewById(R.id.ig_search).performClick();
        Intent in = shadowOf(m).getNextStartedActivity();
        assertEquals(OrderSearch_A.class.getName(), in.getComponent().getClassName());
        OrderSearch_A s = AppRun.start(OrderSearch_A.class, in);
        RecyclerView rv = s.findViewById(R.id.rlv_search);
        // The search screen opens with an empty but visible list.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rv.getVisibility());
        // The search list reads its rows from the private listsBeans field, so the test adds a
        // pending row there directly and tells the adapter.
        java.lang.reflect.Field rows = OrderSearch_A.class.getDeclaredField("listsBeans");
        rows.setAccessible(true);
        ((List<FgOrderM.DataBean.ListsBean>) rows.get(s)).add(row);
        rv.getAdapter().notifyDataSetChanged();
        AppRun.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // Clicking the search row must start the detail with the same order id and state extras as
        // the orders list.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        in = shadowOf(s).getNextStartedActivity();
        assertEquals(5018, in.getIntExtra("orderid", 0));
        assertEquals(2, in.getIntExtra("state", 0));
    }

    /**
     * Logs in as the open merchant, starts the main screen, waits for the orders pager adapter and
     * then for the first lists to settle.
     */
    private static MainActivity main() {
        AppRun.loginAs(AppRun.OPEN);
        MainActivity m = AppRun.start(MainActivity.class, null);
        AppRun.waitFor(() -> m.<ViewPager>findViewById(R.id.vp_myorders).getAdapter() != null);
        settle();
        return m;
    }

    /**
     * A request's wait dialog is shown while it runs, so "no dialog, or the latest one hidden" is
     * taken to mean the screen has finished loading.
     */
    private static void settle() {
        AppRun.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /**
     * Selects the tab without animation so its fragment is created and loads. The cast relies on
     * getItem returning the fragment instance the pager shows, since callers use its view and its
     * data.
     */
    private static FG_OrderList page(ViewPager vp, int i) {
        vp.setCurrentItem(i, false);
        settle();
        return (FG_OrderList) ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    private static RecyclerView list(FG_OrderList f) {
        return f.getView().findViewById(R.id.rlv_fols);
    }

    @SuppressWarnings("unchecked")
    private static List<FgOrderM.DataBean.ListsBean> data(FG_OrderList f) {
        try {
            java.lang.reflect.Field field = FG_OrderList.class.getDeclaredField("strings");
            field.setAccessible(true);
            return (List<FgOrderM.DataBean.ListsBean>) field.get(f);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scrolls to the row and waits until its view holder is bound before clicking the child view.
     * Returns the next started intent, or null if the click started nothing.
     */
    private static Intent click(Activity a, RecyclerView rv, int pos, int id) {
        rv.scrollToPosition(pos);
        AppRun.waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Starts the detail from the intent the row click produced and waits for its load to finish.
     */
    private static OderDestal_A detail(Activity a, RecyclerView rv, int pos) {
        OderDestal_A d = AppRun.start(OderDestal_A.class, click(a, rv, pos, R.id.ll_ordersh));
        settle();
        return d;
    }

    /**
     * Sends a confirm request as the open merchant using the activity's own client and GetData, so
     * it goes to the same API base as the app. The call is synchronous, and closing the response
     * releases its body.
     */
    private static void confirmElsewhere(BaseActivity a, int id) throws Exception {
        FormBody body = new FormBody.Builder().add("access_token", "token-" + AppRun.OPEN).add("order_id", "" + id).build();
        a.getUnsafeOkHttpClient().newCall(a.GetData("orders/confirm", body)).execute().close();
    }
}
