/*
 * Robolectric tests that drive the shipper's screens against the backend reached through
 * AppTestBase's helpers. They cover the address picker, the release-goods form with its checks,
 * geocoding and confirm dialogs, the released-goods list with paging and review state, car sources
 * in the deal tab, and the release detail's share-bill icons. Each test signs in, builds
 * activities, clicks views, then checks both the UI (texts, toasts, dialogs, started intents) and
 * what the server stored, read back through myRelease. Toasts and dialogs are read from
 * Robolectric's static shadows, so each assertion sees the most recent one. The helpers at the
 * bottom fill the form, hand back a picker's answer, wait for dialogs and lay out RecyclerView
 * rows so their views exist.
 */
package com.syvofen.cargo.fgt.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvofen.cargo.fgt.AppTestBase;
import com.syvofen.cargo.fgt.MainActivity;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.deal.fragment.CarSourceFragment;
import com.syvofen.cargo.fgt.home.activity.AddressSelectActivity;
import com.syvofen.cargo.fgt.home.activity.ReleaseGoodsDetailActivity;
import com.syvofen.cargo.fgt.home.activity.ReleaseGoodsOrderActivity;
import com.syvofen.cargo.fgt.home.activity.SourceIssueShipperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shipper's goods: address picker, release goods, released goods, car sources. */
public class ShipperGoodsTest extends AppTestBase {

    @Test
    public void addressPickerBuildsProvinceCityDistrictAndReturnsItAsTheOrigin() throws Exception {
        // Role "1" is the shipper's login; WaybillTest saves the same role for the shipper.
        signIn("1", "1");
        ReleaseGoodsOrderActivity release = Robolectric.buildActivity(ReleaseGoodsOrderActivity.class).setup().get();
        click(release.findViewById(R.id.grd_pot_origin_rel));
        // The origin row starts the picker for a result. Robolectric does not run started
        // activities, so the test builds the picker itself from that same intent.
        ShadowActivity.IntentForResult request = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(AddressSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker's answer is routed back by request code 1111, which receiveResult below
        // reuses through the same intent.
        assertEquals(1111, request.requestCode);

        AddressSelectActivity picker = Robolectric.buildActivity(AddressSelectActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.addre_recycler);
        // The picker loads its first level asynchronously, so this waits until the adapter holds
        // the three rows the test then picks from.
        idleMainUntil(() -> list.getAdapter().getItemCount() == 3, 5000);
        // Confirming with nothing picked only toasts and leaves the picker open.
        click(picker.findViewById(R.id.tv_actionbar_right));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // Each pick loads the next level into the same list and appends the name to adre_select,
        // so three picks give province, city and district.
        pick(list, "湖北省");
        pick(list, "武汉市");
        pick(list, "江岸区");
        assertEquals("湖北省武汉市江岸区", text(picker, R.id.adre_select));
        // Return clears the whole selection back to an empty string, not just the last level.
        click(picker.findViewById(R.id.addre_return));
        assertEquals("", text(picker, R.id.adre_select));
        pick(list, "广东省");
        pick(list, "深圳市");
        pick(list, "福田区");
        // A second district pick replaces the first rather than appending: 南山区 overwrites 福田区 in
        // the shown address.
        pick(list, "南山区");
        assertEquals("广东省深圳市南山区", text(picker, R.id.adre_select));

        click(picker.findViewById(R.id.tv_actionbar_right));
        assertTrue(picker.isFinishing());
        // The picker finishes with result code 2. The test hands that result to the release form
        // by hand, and the form copies the address into the origin field.
        assertEquals(2, shadowOf(picker).getResultCode());
        shadowOf(release).receiveResult(request.intent, 2, shadowOf(picker).getResultIntent());
        assertEquals("广东省深圳市南山区", text(release, R.id.grd_pot_origin));
    }

    @Test
    public void shipperReleasesGoodsFromTheHomeMenuWithGeocodedPlaces() throws Exception {
        String token = signIn("1", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home menu one opens the release form; it is rebuilt from the started intent below.
        click(main.findViewById(R.id.hm_menu_one_lay));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseGoodsOrderActivity.class.getName(), next.getComponent().getClassName());
        ReleaseGoodsOrderActivity release = Robolectric.buildActivity(ReleaseGoodsOrderActivity.class, next).setup().get();
        fillForm(release, "广东省深圳市南山区", "浙江省杭州市西湖区");
        Calendar now = Calendar.getInstance();
        // The date is built without zero padding (for example 2024-5-1). fillForm confirms both
        // date dialogs unchanged, so both fields default to today.
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        assertEquals(today, text(release, R.id.grd_pot_stm));
        assertEquals(today, text(release, R.id.grd_edm_origin));

        // A second tap before the places are found asks for nothing more: one confirm dialog opens.
        release.findViewById(R.id.grd_pot_commit).performClick();
        // Runs only the first queued task after the tap, so the second click lands while the place
        // lookups are still pending. A full idle would let them finish first.
        shadowOf(Looper.getMainLooper()).runOneTask();
        click(release.findViewById(R.id.grd_pot_commit));
        click(dialog(R.id.remind_content, "确认发货").findViewById(R.id.remind_affirm));
        // All shown dialogs with a remind_content view are counted: exactly one means the extra
        // tap did not open a second confirm.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.remind_content) != null).count());
        Dialog message = dialog(R.id.default_message, "货源已发布，等待审核");
        assertEquals("货源已发布，等待审核", ShadowToast.getTextOfLatestToast());
        click(message.findViewById(R.id.default_button));
        assertEquals(MainActivity.class.getName(), nextStarted(release));
        assertTrue(release.isFinishing());

        // Index 0 is the goods just sent, because this login released nothing else.
        JsonObject goods = myRelease(token).get(0).getAsJsonObject();
        assertEquals("广东省深圳市南山区", goods.get("start_land").getAsString());
        // Coordinates are stored as "longitude,latitude" for each geocoded place.
        assertEquals("113.93,22.53", goods.get("start_land_latitude").getAsString());
        assertEquals("120.13,30.26", goods.get("termini_latitude").getAsString());
        assertEquals(today, goods.get("loading_end_time").getAsString());
        // These pin the codes the form sends for the freight-method and share-bill taps made in
        // fillForm.
        assertEquals("2", goods.get("freight_method").getAsString());
        assertEquals("2", goods.get("receipt").getAsString());
    }

    /**
     * FIELDS and EMPTY_TOASTS are parallel arrays in the order the form checks its fields. Entry
     * i's toast appears while field i is the first empty one, so reordering the form's checks
     * means reordering both arrays.
     */
    private static final int[] FIELDS = {R.id.grd_pot_origin, R.id.grd_pot_addre, R.id.grd_pot_dest,
            R.id.grd_pot_dest_addre, R.id.grd_pot_stm, R.id.grd_edm_origin, R.id.grd_pot_dest_cost,
            R.id.grd_pot_cnee, R.id.grd_pot_phone, R.id.gd_name, R.id.gd_nums, R.id.gd_value, R.id.gd_offer,
            R.id.gd_adv_pop, R.id.gd_adv, R.id.gd_for_unit, R.id.gd_rev_unit, R.id.gd_invoice, R.id.gd_remarke};
    private static final String[] EMPTY_TOASTS = {"请填起运地", "请填起运地具体地址", "请填写目的地",
            "请填写目的地具体地址", "请设置装货开始时间", "请设置装货结束时间", "请填写总费用", "请填写收货人",
            "请填写手机号", "请填写货物名称", "请填写货物数量", "请填写货物价值", "请填写货运报价",
            "请填写预付费用比例", "请填写预付费用", "请填写发货单位", "请填写收货单位", "请填写开具发票名称", "请填写备注"};

    @Test
    public void eachInputCheckToastsItsTextAndSendsNothing() throws Exception {
        String token = signIn("1", "1");
        ReleaseGoodsOrderActivity release = Robolectric.buildActivity(ReleaseGoodsOrderActivity.class).setup().get();
        // Each pass commits with fields 0 to i-1 filled, so the toast must name field i. Field i
        // is then filled with "1" (or a valid phone) to move on to the next check.
        for (int i = 0; i < FIELDS.length; i++) {
            click(release.findViewById(R.id.grd_pot_commit));
            assertEquals(EMPTY_TOASTS[i], ShadowToast.getTextOfLatestToast());
            // The phone has a second check: ten digits pass the empty check but earn the
            // wrong-number toast, and only the eleven-digit value passes.
            if (FIELDS[i] == R.id.grd_pot_phone) {
                type(release, FIELDS[i], "1381234567");
                click(release.findViewById(R.id.grd_pot_commit));
                assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
            }
            type(release, FIELDS[i], FIELDS[i] == R.id.grd_pot_phone ? "13812345678" : "1");
        }
        // No commit in the loop was accepted: after idling there is no dialog and the server holds
        // no goods for this login.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, myRelease(token).size());
    }

    @Test
    public void placeWithoutCoordinatesShowsItsHintAndNoOldCoordinatesAreSent() throws Exception {
        String token = signIn("1", "1");
        ReleaseGoodsOrderActivity release = Robolectric.buildActivity(ReleaseGoodsOrderActivity.class).setup().get();
        // For this destination no coordinates are found, so the confirm dialog names the
        // destination as lacking them.
        fillForm(release, "广东省深圳市南山区", "北京市");
        click(release.findViewById(R.id.grd_pot_commit));
        // Cancel keeps the form open, so the place can be changed and the form committed again.
        click(dialog(R.id.remind_content, "没有搜索到目的地坐标\n继续发布货源").findViewById(R.id.remind_cancel));

        // With 上海市 as origin, both ends lack coordinates. Setting 湖北省武汉市 as destination next
        // leaves only the origin lacking them.
        place(release, R.id.grd_pot_origin_rel, "上海市");
        click(release.findViewById(R.id.grd_pot_commit));
        click(dialog(R.id.remind_content, "没有搜索到起运地和目的地坐标\n继续发布货源").findViewById(R.id.remind_cancel));

        place(release, R.id.grd_pot_dest_rel, "湖北省武汉市");
        click(release.findViewById(R.id.grd_pot_commit));
        click(dialog(R.id.remind_content, "没有搜索到起运地坐标\n继续发布货源").findViewById(R.id.remind_affirm));
        dialog(R.id.default_message, "货源已发布，等待审核");
        JsonObject goods = myRelease(token).get(0).getAsJsonObject();
        // The origin is sent with an empty coordinate, so the Shenzhen coordinates found for the
        // first origin were not carried over after it changed.
        assertEquals("", goods.get("start_land_latitude").getAsString());
        assertEquals("114.31,30.59", goods.get("termini_latitude").getAsString());
    }

    @Test
    public void backAsksBeforeLeavingTheUnsentForm() throws Exception {
        ReleaseGoodsOrderActivity release = Robolectric.buildActivity(ReleaseGoodsOrderActivity.class).setup().get();
        // Both key actions are sent so the back press arrives as a full press. Idling then shows
        // the cancel dialog instead of finishing the activity.
        release.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        release.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(release.isFinishing());
        click(dialog(R.id.remind_title, "取消货源发布").findViewById(R.id.remind_affirm));
        assertTrue(release.isFinishing());
    }

    @Test
    public void releasedGoodsShowReviewStateAndDistanceAndLoadPageByPage() throws Exception {
        String token = signIn("1", "1");
        // Eleven goods are one more than the ten rows the first page holds, so pulling up must
        // load exactly one more.
        for (int i = 1; i <= 11; i++) {
            addGoods(token, false, "goods_name", "货" + i, "start_land", "广东省广州市",
                    "start_land_latitude", "113.26,23.13", "termini", "广东省深圳市", "termini_latitude", "114.06,22.54",
                    "loading_start_time", "2024-5-1");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.hm_menu_four_lay));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SourceIssueShipperActivity.class.getName(), next.getComponent().getClassName());
        SourceIssueShipperActivity issued = Robolectric.buildActivity(SourceIssueShipperActivity.class, next).setup().get();
        RecyclerView list = issued.findViewById(R.id.od_rev_recycler);
        settle();
        idleMainUntil(() -> list.getAdapter().getItemCount() == 10, 5000);
        View newest = row(list, 0);
        // The list is newest first: the last added, 货11, is row 0.
        assertEquals("货11", text(newest, R.id.gds_name));
        assertEquals("待审核", text(newest, R.id.ship_sou_audit_state));
        // This pins the mileage text shown for the stored Guangzhou and Shenzhen coordinate pairs.
        assertEquals("总里程约105.0公里", text(newest, R.id.gds_mileage));
        assertEquals("2024-5-1", text(newest, R.id.gds_load_time_start));

        SmartRefreshLayout refresh = issued.findViewById(R.id.smart_refresh);
        pullUp(refresh);
        idleMainUntil(() -> list.getAdapter().getItemCount() == 11, 5000);
        assertEquals("货1", text(row(list, 10), R.id.gds_name));

        // myRelease index 0 is the newest goods, the same one as row 0; review approves it on the
        // server.
        review("goods", myRelease(token).get(0).getAsJsonObject().get("id").getAsString(), "1");
        // Refreshing reloads page one only, so the count drops back to 10 and only the approved
        // row changes state.
        refresh.autoRefresh();
        idleMainUntil(() -> "审核通过".equals(text(row(list, 0), R.id.ship_sou_audit_state)), 5000);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("待审核", text(row(list, 1), R.id.ship_sou_audit_state));
    }

    @Test
    public void carSourcesListPassedEmptyVehiclesAndContactDialsTheOwner() throws Exception {
        // Role "2" is the car owner. The owner's name record is added and approved before any
        // vehicle.
        String owner = signIn("2", "1");
        String phone = prefs().getString("User_Phone", "");
        post("/api/v1/user/addVehicleInfo", "token", owner, "name", "张师傅", "card", "440300199001011234");
        review("user", phone, "1");
        String photo = uploadImage(owner, 1, 1);
        // Plates reuse the phone's digits from index 6 on, so the test can recognise its own three
        // vehicles among other rows.
        String plate = "粤B" + phone.substring(6);
        addVehicle(owner, plate, true, "headstock_photos", photo);
        // Only the passed, unloaded vehicle (the 粤B plate) may appear in the car sources list.
        addVehicle(owner, "粤A" + phone.substring(6), false, "headstock_photos", photo);                          // under review
        addVehicle(owner, "粤C" + phone.substring(6), true, "headstock_photos", photo, "vehicle_status", "2"); // passed but loaded

        signIn("1", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_deal));
        RecyclerView list = carSources(main).getView().findViewById(R.id.smart_recycler);
        idleMainUntil(() -> list.getAdapter().getItemCount() > 0, 5000);
        View row = null;
        // Scans every row: neither the under-review nor the loaded plate may show, and the passed
        // vehicle's row is kept for the checks below.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String shown = text(row(list, i), R.id.car_lincese);
            assertFalse(shown.matches("车牌号：粤[AC]" + phone.substring(6)));
            if (shown.equals("车牌号：" + plate)) row = row(list, i);
        }
        assertNotNull(row);
        assertEquals("张师傅", text(row, R.id.car_user_name));
        assertEquals(phone, text(row, R.id.car_user_phone));
        assertEquals("车辆类型：普通货车", text(row, R.id.car_type));
        assertEquals("车长：9.6米", text(row, R.id.car_length));
        assertEquals("载重：30吨", text(row, R.id.car_load));
        ImageView image = row.findViewById(R.id.cars_img);
        // The head photo loads asynchronously, so the test waits for a drawable instead of
        // asserting at once.
        idleMainUntil(() -> image.getDrawable() != null, 5000);

        View contact = row.findViewById(R.id.cars_contact);
        assertEquals(View.VISIBLE, contact.getVisibility());
        // Contact opens the dialer with a tel: URI of the owner's phone, not a direct call.
        contact.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getData().toString());
    }

    @Test
    public void ownerWithoutNameOrPhoneShowsFallbacksAndCannotBeCalled() throws Exception {
        signIn("1", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_deal));
        CarSourceFragment cars = carSources(main);
        settle();
        // The fragment's response handler is fed JSON directly: empty username and phone test the
        // fallbacks, and vehicle_type "2" must show as 半挂车.
        cars.getListData("{\"code\":200,\"data\":[{\"vehicle_number\":\"粤B1\",\"vehicle_type\":\"2\","
                + "\"vehicle_long\":\"13\",\"load_bearing\":\"32\",\"category\":{\"username\":\"\",\"phone\":\"\"}}]}");
        View row = row(cars.getView().findViewById(R.id.smart_recycler), 0);
        assertEquals("用户", text(row, R.id.car_user_name));
        assertEquals("车辆类型：半挂车", text(row, R.id.car_type));
        row.findViewById(R.id.cars_contact).performClick();
        assertEquals("未设置手机号", ShadowToast.getTextOfLatestToast());
        // With no phone, contact only toasts and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void releaseGoodsDetailSwapsShareBillIconsAndCommitReturnsToMain() {
        // An explicit intent with no extras is enough for this screen.
        ReleaseGoodsDetailActivity detail = Robolectric.buildActivity(ReleaseGoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseGoodsDetailActivity.class)).setup().get();
        click(detail.findViewById(R.id.gd_share_bill_yes));
        // Tapping yes puts icon_btn_yes on the yes view's right drawable and icon_btn_no on the no
        // view; tapping no swaps them back.
        assertEquals(R.mipmap.icon_btn_yes, rightIcon(detail, R.id.gd_share_bill_yes));
        assertEquals(R.mipmap.icon_btn_no, rightIcon(detail, R.id.gd_share_bill_no));
        click(detail.findViewById(R.id.gd_share_bill_no));
        assertEquals(R.mipmap.icon_btn_no, rightIcon(detail, R.id.gd_share_bill_yes));
        assertEquals(R.mipmap.icon_btn_yes, rightIcon(detail, R.id.gd_share_bill_no));
        click(detail.findViewById(R.id.gd_res_commit));
        assertEquals(MainActivity.class.getName(), nextStarted(detail));
        assertTrue(detail.isFinishing());
    }

    // ---- helpers ----

    /** Fills the whole form as a user does, checking the decimal fields' limits on the way. */
    private void fillForm(ReleaseGoodsOrderActivity release, String origin, String dest) {
        // Places come first, then both dates, then the typed fields.
        place(release, R.id.grd_pot_origin_rel, origin);
        place(release, R.id.grd_pot_dest_rel, dest);
        for (int row : new int[]{R.id.grd_pot_stm_rel, R.id.grd_pot_end_rel}) {
            click(release.findViewById(row));
            // Each date dialog is confirmed without changes, which leaves the date at today.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.date_confirm));
        }
        // Each pair is typed text and the text kept. 123456789.55 keeps 1234567.5, that is seven
        // integer digits and one decimal. The quantity keeps five integer digits and one decimal,
        // the value eight digits, the offer five digits, and the advance six integer digits and
        // one decimal.
        String[][] limits = {{"123456789.55", "1234567.5"}, {"1234567.25", "12345.2"}, {"1234567890", "12345678"},
                {"9999999", "99999"}, {"1234567.89", "123456.8"}};
        int[] decimals = {R.id.grd_pot_dest_cost, R.id.gd_nums, R.id.gd_value, R.id.gd_offer, R.id.gd_adv};
        for (int i = 0; i < decimals.length; i++) {
            type(release, decimals[i], limits[i][0]);
            assertEquals(limits[i][1], text(release, decimals[i]));
        }
        int[] ids = {R.id.grd_pot_addre, R.id.grd_pot_dest_addre, R.id.grd_pot_cnee, R.id.grd_pot_phone, R.id.gd_name,
                R.id.gd_adv_pop, R.id.gd_for_unit, R.id.gd_rev_unit, R.id.gd_invoice, R.id.gd_remarke};
        String[] values = {"科技园1号", "文三路2号", "李四", "13812345678", "钢材", "30%", "深圳发货公司", "杭州收货公司",
                "深圳发货公司", "轻放"};
        for (int i = 0; i < ids.length; i++) type(release, ids[i], values[i]);
        // Taps the unit-price freight method and share-bill yes; the release test checks the codes
        // these send.
        click(release.findViewById(R.id.gd_fet_method_danjia));
        click(release.findViewById(R.id.gd_share_bill_yes));
    }

    /** Opens the picker from the row and hands back its answer as the picker does. */
    private static void place(ReleaseGoodsOrderActivity release, int row, String address) {
        click(release.findViewById(row));
        ShadowActivity.IntentForResult request = shadowOf(release).getNextStartedActivityForResult();
        // Answers with result code 2 and the "address_select" extra, the shape the picker test
        // shows the real picker returning.
        shadowOf(release).receiveResult(request.intent, 2, new Intent().putExtra("address_select", address));
    }

    /** Waits for the shown dialog whose text view id says text. */
    private static Dialog dialog(int id, String text) throws InterruptedException {
        // Polls until the latest dialog is showing with the wanted text. Only the latest is
        // checked, so an older dialog with the same text never matches once a newer one is up.
        idleMainUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && text.equals(text(d, id));
        }, 5000);
        return ShadowDialog.getLatestDialog();
    }

    private static CarSourceFragment carSources(MainActivity main) {
        // The deal tab's fragment is tagged "main_tab1", and the car source fragment is one of its
        // children. A missing fragment fails with an AssertionError rather than a null
        // dereference.
        Fragment deal = main.getSupportFragmentManager().findFragmentByTag("main_tab1");
        for (Fragment f : deal.getChildFragmentManager().getFragments()) {
            if (f instanceof CarSourceFragment) return (CarSourceFragment) f;
        }
        throw new AssertionError("no CarSourceFragment in the deal centre");
    }

    private static void pick(RecyclerView list, String name) throws InterruptedException {
        // Each pick reloads the list asynchronously, so this waits until the name appears before
        // clicking its row.
        idleMainUntil(() -> indexOf(list, name) >= 0, 5000);
        row(list, indexOf(list, name)).performClick();
    }

    private static int indexOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(list, i), R.id.adre_select))) return i;
        }
        return -1;
    }

    /** The row's view, after laying the list out tall enough for every row. */
    private static View row(RecyclerView list, int position) {
        // A 40000-pixel-high exact measure binds every row. findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rightIcon(Activity activity, int id) {
        // Compound drawables come as left, top, right, bottom, so index 2 is the right icon; its
        // shadow reports the resource it was built from.
        return shadowOf(((TextView) activity.findViewById(id)).getCompoundDrawables()[2]).getCreatedFromResId();
    }

    private static JsonArray myRelease(String token) throws IOException {
        // myRelease returns the "data" array of the response, newest first as the paging test
        // shows.
        return JsonParser.parseString(post("/api/v1/waybill/myRelease", "token", token)).getAsJsonObject().getAsJsonArray("data");
    }
}
