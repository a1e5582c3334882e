/*
 * Robolectric tests for the waybill lists of car owners and shippers, plus a waybill's detail
 * screen. Each test first creates passed goods and a car owner's waybill on them through the API.
 * It then opens FrightNoteActivity or the main screen's service tab and checks the four state
 * pages 0 to 3: shipping and receiving through dialogs, paging, the detail and its route planning,
 * and error toasts. waybill() stores tokens and ids in fields that later steps reuse, and it
 * leaves the car owner as the saved login until saveLogin switches it. State pages are found by
 * their "args_page" argument, and helpers wait until rows are both in the adapter and laid out.
 */
package com.syvofen.cargo.fgt.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvofen.cargo.fgt.AppTestBase;
import com.syvofen.cargo.fgt.MainActivity;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.home.activity.FrightNoteActivity;
import com.syvofen.cargo.fgt.home.activity.FrightNoteDetailActivity;
import com.syvofen.cargo.fgt.home.fragment.FrightPastNoteFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waybills of both roles by state, shipping and receipt, and a waybill's detail with its route. */
public class WaybillTest extends AppTestBase {

    /** Coordinates as ReleaseGoodsOrderActivity sends them: "longitude,latitude". */
    private static final String SHENZHEN = "113.93,22.53";
    /**
     * Both constants use the "longitude,latitude" format; the detail tests plan a route between
     * them.
     */
    private static final String GUANGZHOU = "113.26,23.13";

    /**
     * These fields are set by each waybill() call and read later by the tests; a second call
     * overwrites them.
     */
    private String shipperToken;
    private String waybillId;
    private String goodsId;
    private String owner;
    private String vehicleId;

    /**
     * A shipper's passed goods (coordinates null: not sent, as after a failed geocode) and a car
     * owner's waybill on them, audited by the shipper when asked. The car owner is the saved login.
     */
    private void waybill(String start, String dest, boolean audited) throws IOException {
        // The shipper signs in first and the owner last, so the owner's login is the one the
        // screens built afterwards read.
        shipperToken = signIn("1", "1");
        List<String> form = new ArrayList<>(List.of("goods_name", "钢材",
                "goods_number", "30", "start_land", "深圳市", "shipping_address", "南山区科技园",
                "termini", "广州市", "receiving_address", "天河区体育西路", "total_cost", "3000",
                "consignee", "李四", "consignee_phone", "13700000000",
                "loading_start_time", "2024-5-1", "loading_end_time", "2024-5-3"));
        // A null coordinate leaves its key out of the form entirely rather than sending an empty
        // value.
        if (start != null) form.addAll(List.of("start_land_latitude", start));
        if (dest != null) form.addAll(List.of("termini_latitude", dest));
        goodsId = addGoods(shipperToken, true, form.toArray(new String[0])).get("id").getAsString();
        owner = signIn("2", "1");
        vehicleId = addVehicle(owner, "粤B12345", true);
        // The waybill id comes from the "data" object of the addReceipt response.
        waybillId = data(post("/api/v1/waybill/addReceipt", "token", owner, "source_goods_id", goodsId,
                "vehicle_id", vehicleId, "vehicle_number", "粤B12345", "urgent_man_phone", "20",
                "order_type", "1", "remarks", "")).get("id").getAsString();
        // Auditing moves the waybill from page 0 (to audit) to page 1 (to send), as the tests'
        // page lookups show.
        if (audited) post("/api/v1/waybill/CargoOwnerAudit", "token", shipperToken, "id", waybillId);
    }

    /**
     * Puts a token and a role in the saved login, the two keys the waybill lists read: the
     * shipper's login, or a broken token.
     */
    private static void saveLogin(String token, String role) {
        // commit() writes synchronously, so a screen built on the next line already reads the new
        // login.
        prefs().edit().putString("User_Token", token).putString("loginIdentity", role).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of the given state among a pager's fragments. */
    private static FrightPastNoteFragment page(List<Fragment> fragments, int state) {
        for (Fragment f : fragments) {
            // A page's state is its "args_page" argument, not its position in the fragment list.
            if (f instanceof FrightPastNoteFragment && state == f.getArguments().getInt("args_page")) {
                return (FrightPastNoteFragment) f;
            }
        }
        throw new AssertionError("no page " + state);
    }

    private static RecyclerView list(FrightPastNoteFragment page) {
        return page.getView().findViewById(R.id.smart_recycler);
    }

    private static boolean empty(FrightPastNoteFragment page) {
        return page.getView().findViewById(R.id.frag_none).getVisibility() == View.VISIBLE;
    }

    /** Waits for the page to show n rows and answers the first row. */
    private static View firstRow(FrightPastNoteFragment page, int n) throws InterruptedException {
        RecyclerView list = list(page);
        // Requiring the child count too means the rows are laid out, not only held in the adapter,
        // so getChildAt(0) is the first row.
        idleMainUntil(() -> list.getAdapter().getItemCount() == n && list.getChildCount() == n, 5000);
        return list.getChildAt(0);
    }

    /**
     * Starts the page's refresh with autoRefresh, as the app does when it opens the page, and
     * answers its first row once n rows show.
     */
    private static View refresh(FrightPastNoteFragment page, int n) throws InterruptedException {
        ((SmartRefreshLayout) page.getView().findViewById(R.id.smart_refresh)).autoRefresh();
        // Idling lets the refresh start before polling for its rows.
        idle();
        return firstRow(page, n);
    }

    /** A tab is highlighted by the blue background and white text. */
    private static boolean selected(Activity activity, TextView tab) {
        // A tab counts as selected only when both its text colour and its background match, so
        // half-applied styling fails.
        return tab.getCurrentTextColor() == activity.getResources().getColor(R.color.text_font_white)
                && shadowOf(tab.getBackground()).getCreatedFromResId() == R.drawable.bg_tab_blue;
    }

    private static FrightNoteDetailActivity openDetail(Activity from, View row) {
        click(row);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(FrightNoteDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail is built from the started intent, and idling lets its load and route toasts
        // run before the caller checks them.
        FrightNoteDetailActivity detail = Robolectric.buildActivity(FrightNoteDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    @Test
    public void carOwnerSeesWaybillsByStateFromHome() throws Exception {
        waybill(SHENZHEN, GUANGZHOU, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.hm_menu_three_lay));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FrightNoteActivity.class.getName(), intent.getComponent().getClassName());
        FrightNoteActivity notes = Robolectric.buildActivity(FrightNoteActivity.class, intent).setup().get();
        List<Fragment> pages = notes.getSupportFragmentManager().getFragments();

        // The audited waybill lands on page 1 with the ship button.
        View row = firstRow(page(pages, 1), 1);
        assertEquals("待发货", text(row, R.id.ft_time));
        assertEquals("发货", text(row, R.id.ft_detail));
        assertEquals("广州市", text(row, R.id.ft_dest));
        assertEquals("钢材", text(row, R.id.ft_pdt_name));
        assertEquals("数量：30 吨", text(row, R.id.ft_num));
        assertEquals("费用：3000", text(row, R.id.ft_cost));
        assertEquals("深圳市南山区科技园————广州市天河区体育西路", text(row, R.id.ft_route));
        // The distance is matched loosely (9x.x km) instead of pinned to one exact value.
        assertTrue(text(row, R.id.ft_dis).matches("全程：9\\d\\.\\dKM"));
        // Every other state page must end up showing its empty view with no rows.
        for (int state : new int[]{0, 2, 3}) {
            FrightPastNoteFragment other = page(pages, state);
            idleMainUntil(() -> empty(other), 5000);
            assertEquals(0, list(other).getAdapter().getItemCount());
        }

        TextView audit = notes.findViewById(R.id.note_to_audit);
        TextView toSend = notes.findViewById(R.id.note_to_send);
        TextView done = notes.findViewById(R.id.note_had_done);
        assertEquals("已完成", done.getText().toString());
        click(toSend);
        // Tabs map to pager items: to send is 1 and done is 3.
        assertEquals(1, ((ViewPager) notes.findViewById(R.id.deal_cnt_tab_viewpage)).getCurrentItem());
        assertTrue(selected(notes, toSend));
        assertFalse(selected(notes, audit));
        click(done);
        assertEquals(3, ((ViewPager) notes.findViewById(R.id.deal_cnt_tab_viewpage)).getCurrentItem());
        assertTrue(selected(notes, done));
        assertFalse(selected(notes, toSend));
    }

    @Test
    public void carOwnerShipsAndReceivesAndShipperSeesItDone() throws Exception {
        waybill(SHENZHEN, GUANGZHOU, true);
        FrightNoteActivity notes = Robolectric.buildActivity(FrightNoteActivity.class).setup().get();
        List<Fragment> pages = notes.getSupportFragmentManager().getFragments();

        // The ship button opens a dialog titled with the goods name and takes the shipped amount.
        click(firstRow(page(pages, 1), 1).findViewById(R.id.ft_detail));
        Dialog ship = ShadowDialog.getLatestDialog();
        assertEquals("钢材", text(ship, R.id.ship_title));
        ((EditText) ship.findViewById(R.id.ship_amount)).setText("12.5");
        click(ship.findViewById(R.id.ship_affirm));
        // After shipping, page 1 reloads by itself: the waybill leaves it and the empty view
        // shows.
        idleMainUntil(() -> "发货成功".equals(ShadowToast.getTextOfLatestToast()) && empty(page(pages, 1)), 5000);
        assertFalse(ship.isShowing());

        // Page 2 is reloaded explicitly to pick up the shipped waybill.
        View onRoad = refresh(page(pages, 2), 1);
        assertEquals("数量：12.5 吨", text(onRoad, R.id.ft_ship_num));
        // The departure date shown is the goods' loading_end_time, 2024-5-3.
        assertEquals("出发日期：2024-5-3", text(onRoad, R.id.ft_time));
        assertEquals("收货", text(onRoad, R.id.ft_detail));
        click(onRoad.findViewById(R.id.ft_detail));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认收货", text(confirm, R.id.remind_title));
        click(confirm.findViewById(R.id.remind_affirm));
        idleMainUntil(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()) && empty(page(pages, 2)), 5000);
        assertEquals("已送达", text(refresh(page(pages, 3), 1), R.id.ft_time));

        // The shipper's waybills tab: the same waybill is done, without the car owner's buttons.
        saveLogin(shipperToken, "1");
        // Built after saveLogin, so the main screen reads the shipper's login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_service));
        // The shipper's waybill pages are children of the fragment tagged "main_tab2".
        List<Fragment> tabs = main.getSupportFragmentManager().findFragmentByTag("main_tab2")
                .getChildFragmentManager().getFragments();
        View done = firstRow(page(tabs, 3), 1);
        assertEquals("数量：12.5 吨", text(done, R.id.ft_ship_num));
        // The shipper's row hides the car owner's action button.
        assertEquals(View.GONE, done.findViewById(R.id.ft_detail).getVisibility());
        for (int state : new int[]{0, 1, 2}) {
            FrightPastNoteFragment other = page(tabs, state);
            idleMainUntil(() -> empty(other), 5000);
        }
        TextView doneTab = main.findViewById(R.id.note_had_done);
        click(doneTab);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.deal_cnt_tab_viewpage)).getCurrentItem());
        assertTrue(selected(main, doneTab));
        assertFalse(selected(main, (TextView) main.findViewById(R.id.note_to_audit)));
        FrightNoteDetailActivity detail = openDetail(main, done);
        assertEquals("已送达", text(detail, R.id.ft_detail_time));
    }

    @Test
    public void moreThanTenWaybillsLoadPageByPage() throws Exception {
        // Left unaudited, all eleven waybills stay on page 0.
        waybill(SHENZHEN, GUANGZHOU, false);
        for (int i = 0; i < 10; i++) {
            // Ten more waybills make eleven, one past the ten rows the first page holds.
            post("/api/v1/waybill/addReceipt", "token", owner, "source_goods_id", goodsId,
                    "vehicle_id", vehicleId, "urgent_man_phone", "20", "order_type", "2");
        }
        FrightNoteActivity notes = Robolectric.buildActivity(FrightNoteActivity.class).setup().get();
        FrightPastNoteFragment toAudit = page(notes.getSupportFragmentManager().getFragments(), 0);
        idleMainUntil(() -> list(toAudit).getAdapter().getItemCount() == 10, 5000);
        SmartRefreshLayout layout = toAudit.getView().findViewById(R.id.smart_refresh);
        pullUp(layout);
        idleMainUntil(() -> list(toAudit).getAdapter().getItemCount() == 11, 5000);
        // A second pull finds nothing new, and the count must stay at 11 with no duplicated rows.
        pullUp(layout);
        settle();
        assertEquals(11, list(toAudit).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheWaybillAndPlansItsRoute() throws Exception {
        waybill(SHENZHEN, GUANGZHOU, true);
        FrightNoteActivity notes = Robolectric.buildActivity(FrightNoteActivity.class).setup().get();
        View row = firstRow(page(notes.getSupportFragmentManager().getFragments(), 1), 1);

        FrightNoteDetailActivity detail = openDetail(notes, row);
        View screen = detail.getWindow().getDecorView();
        assertEquals("出发日期：2024-5-3", text(screen, R.id.ft_detail_time));
        assertEquals("收货人姓名：李四", text(screen, R.id.ft_detail_cnee_name));
        assertEquals("13700000000", text(screen, R.id.ft__detail_liv_phone));
        assertEquals("详细地址：深圳市南山区科技园————广州市天河区体育西路", text(screen, R.id.ft_detail_addre));
        // Route planning reports its start and success through toasts, and its result fragment is
        // tagged "RouteResult".
        assertTrue(ShadowToast.showedToast("算路开始"));
        assertTrue(ShadowToast.showedToast("算路成功"));
        Fragment route = detail.getSupportFragmentManager().findFragmentByTag("RouteResult");
        assertNotNull(route);
        assertEquals("起点：深圳市", text(route.getView(), R.id.route_start));
        assertEquals("终点：广州市", text(route.getView(), R.id.route_dest));
        assertTrue(text(route.getView(), R.id.route_length).matches("全程：9\\d\\.\\d 公里"));
    }

    @Test
    public void detailNamesTheEndWithoutCoordinates() throws Exception {
        // Each case drops one end's coordinates and expects a toast naming that end.
        String[][] cases = {{SHENZHEN, null, "未获取到目的地经纬度"}, {null, GUANGZHOU, "未获取到起始地经纬度"}};
        for (String[] c : cases) {
            waybill(c[0], c[1], true);
            // Each pass calls waybill() again, which creates fresh goods and a fresh waybill.
            // Resetting the toasts keeps the earlier case's toasts out of the checks.
            ShadowToast.reset();
            FrightNoteActivity notes = Robolectric.buildActivity(FrightNoteActivity.class).setup().get();
            View row = firstRow(page(notes.getSupportFragmentManager().getFragments(), 1), 1);
            FragmentActivity detail = openDetail(notes, row);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // With an end missing, route planning is never started and no result fragment is
            // added.
            assertFalse(ShadowToast.showedToast("算路开始"));
            assertNull(detail.getSupportFragmentManager().findFragmentByTag("RouteResult"));
        }
    }

    @Test
    public void unauditedEmptyAmountAndFailedListsAreTold() throws Exception {
        waybill(SHENZHEN, GUANGZHOU, false);
        FrightNoteActivity notes = Robolectric.buildActivity(FrightNoteActivity.class).setup().get();
        List<Fragment> pages = notes.getSupportFragmentManager().getFragments();
        View waiting = firstRow(page(pages, 0), 1);
        assertEquals("待审核", text(waiting, R.id.ft_time));
        // Tapping an unaudited waybill only toasts; no screen is started.
        click(waiting.findViewById(R.id.ft_detail));
        assertEquals("运单待货主审核", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notes).getNextStartedActivity());

        // Audited, then shipped without an amount: the server's refusal is shown.
        post("/api/v1/waybill/CargoOwnerAudit", "token", shipperToken, "id", waybillId);
        click(refresh(page(pages, 1), 1).findViewById(R.id.ft_detail));
        // The amount field is left blank, and the toast shows the server's refusal text as it was
        // returned.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ship_affirm));
        idleMainUntil(() -> "缺少参数: delivering_amount".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // A list that fails shows the empty page silently; 点击刷新 tells why.
        saveLogin("expired", "2");
        ShadowToast.reset();
        FrightNoteActivity again = Robolectric.buildActivity(FrightNoteActivity.class).setup().get();
        FrightPastNoteFragment first = page(again.getSupportFragmentManager().getFragments(), 0);
        idleMainUntil(() -> empty(first), 5000);
        // A failed load shows the empty page without any toast.
        assertEquals(0, ShadowToast.shownToastCount());
        click(first.getView().findViewById(R.id.smart_flush));
        // Advances the main looper's clock by 1.5 s so that tasks posted with a delay up to then
        // run after the flush tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("token无效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
