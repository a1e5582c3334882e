package com.syvofen.cargo.fgt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvofen.cargo.fgt.AppTestBase;
import com.syvofen.cargo.fgt.MainActivity;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.home.activity.ApplyOrdersActivity;
import com.syvofen.cargo.fgt.home.activity.FreightManagerActivity;
import com.syvofen.cargo.fgt.home.activity.OrderReviewActivity;
import com.syvofen.cargo.fgt.home.activity.ReleaseCarDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/** The car owner's vehicles, goods sources and order applications, and the shipper's order review. */
public class CarOwnerTest extends AppTestBase {

    @Test
    public void addVehicleUploadsEveryPhotoThenSendsTheVehicle() throws Exception {
        // The token goes to list() at the end to read back what this owner's session sent.
        String token = signIn("2", "1");
        ReleaseCarDetailActivity a = Robolectric.buildActivity(ReleaseCarDetailActivity.class).setup().get();
        type(a, R.id.rel_plate_no, "粤B12345");
        type(a, R.id.rel_veh_length, "9.6");
        type(a, R.id.rel_veh_width, "2.4");
        type(a, R.id.rel_veh_height, "2.5");
        type(a, R.id.rel_vehicle_load, "30");
        type(a, R.id.rel_remark, "冷链");
        click(a.findViewById(R.id.rel_vehicle_method_bg));
        click(a.findViewById(R.id.rel_vehicle_state_pt));
        // Each missing photo is named in turn; each slot is then filled from the camera or the gallery.
        int[][] slots = {{R.id.rel_vehicle_lic_rel, R.id.rel_vehicle_lic_img}, {R.id.div_car_head_img_tab, R.id.div_car_head_img},
                {R.id.div_car_body_tab, R.id.div_body_img}, {R.id.div_user_car_img_tab, R.id.div_user_car_img},
                {R.id.div_car_img_tab, R.id.div_car_img}};
        String[] missing = {"请提交运输证照片", "请提交车头照片", "请提交车身照片", "请提交人车照片", "请提交车头运输证照片"};
        for (int i = 0; i < slots.length; i++) {
            click(a.findViewById(R.id.rel_car_commit));
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            // The flag alternates: slots 0, 2 and 4 pass true, the value the camera picker is
            // opened with further down, while slots 1 and 3 pass false. The loop then waits up to
            // 5000 ms for that slot's preview to get a drawable.
            photo(a, a.findViewById(slots[i][0]), i % 2 == 0);
            ImageView preview = a.findViewById(slots[i][1]);
            idleMainUntil(() -> preview.getDrawable() != null, 5000);
        }
        click(a.findViewById(R.id.rel_car_commit));
        afterDelay();
        // Only once all five slots hold an image does the commit go through. The request waits out
        // the one-second delay before this toast appears.
        assertEquals("车辆已提交，等待审核", ShadowToast.getTextOfLatestToast());

        JsonArray sent = list("/api/v1/vehicle/data", "token", token, "type", "1");
        // Exactly one vehicle reached the server, stored under the fields checked below.
        assertEquals(1, sent.size());
        JsonObject car = sent.get(0).getAsJsonObject();
        assertEquals("粤B12345", car.get("vehicle_number").getAsString());
        assertEquals("2", car.get("vehicle_type").getAsString());
        // The type "2" and status 2 come from the two option clicks made before the photos, and
        // "30" is the load typed above.
        assertEquals("30", car.get("load_bearing").getAsString());
        assertEquals(2, car.get("vehicle_status").getAsInt());
        for (String photo : new String[]{"road_transport_mirror", "Head_driving_license", "car_pedestrian_mirror",
                "body_driving_mirror", "headstock_photos"}) {
            // Each photo field must hold the path the server gave the upload, not a local file.
            assertTrue(photo, car.get(photo).getAsString().contains("/uploads/img"));
        }

        // The next vehicle starts without this one's photos.
        a = Robolectric.buildActivity(ReleaseCarDetailActivity.class).setup().get();
        for (int id : new int[]{R.id.rel_plate_no, R.id.rel_veh_length, R.id.rel_veh_width, R.id.rel_veh_height,
                R.id.rel_vehicle_load, R.id.rel_remark}) {
            type(a, id, "1");
        }
        click(a.findViewById(R.id.rel_car_commit));
        // The first photo check fires again, so a new screen starts with every slot empty.
        assertEquals("请提交运输证照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addVehicleChecksEachFieldInTurnAndSendsNothing() throws Exception {
        String token = signIn("2", "1");
        ReleaseCarDetailActivity a = Robolectric.buildActivity(ReleaseCarDetailActivity.class).setup().get();
        int[] fields = {R.id.rel_plate_no, R.id.rel_veh_length, R.id.rel_veh_width, R.id.rel_veh_height,
                R.id.rel_vehicle_load, R.id.rel_remark};
        // The toasts come in field order. Each commit names the first empty field, and that field
        // is then filled, so the next commit moves on to the next one.
        String[] toasts = {"请输入车牌号", "请输入车辆长度", "请输入车辆宽度", "请输入车辆高度", "请输入车辆载重", "请输入备注"};
        for (int i = 0; i < fields.length; i++) {
            click(a.findViewById(R.id.rel_car_commit));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(a, fields[i], "1");
        }
        // A crop that wrote no image is not uploaded.
        Intent camera = openPicker(a, a.findViewById(R.id.div_car_head_img_tab), true);
        // A camera result with no data still leads on to a crop activity, read from the next
        // started intent.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivity();
        // Deleting the crop's output file means the crop reports OK but there is no image to load.
        new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete();
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals("图片未采集到", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) a.findViewById(R.id.div_car_head_img)).getDrawable());

        afterDelay();
        // After the delay, the server still lists no vehicle for this owner.
        assertEquals(0, list("/api/v1/vehicle/data", "token", token, "type", "1").size());

        // Back asks before the unsent vehicle is left.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Back does not finish the screen while a vehicle is unsent; it shows a dialog whose title
        // is checked below.
        assertFalse(a.isFinishing());
        assertEquals("取消添加车辆", text(ShadowDialog.getLatestDialog(), R.id.remind_title));
    }

    @Test
    public void vehicleManagementListsVehiclesByReviewState() throws Exception {
        String token = signIn("2", "1");
        String passed = addVehicle(token, "粤A10001", false);
        String failed = addVehicle(token, "粤A10002", false);
        FreightManagerActivity a = Robolectric.buildActivity(FreightManagerActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.fgh_tab);
        assertEquals("审核中", tabs.getTabAt(0).getText().toString());
        assertEquals("已审核", tabs.getTabAt(1).getText().toString());
        assertEquals("审核失败", tabs.getTabAt(2).getText().toString());
        // settle lets the first tab's request answer before its rows are read.
        settle();
        List<View> rows = rows(page(a, 0));
        assertEquals(2, rows.size());
        // Row 0 is 粤A10002, the vehicle added second, so newer vehicles come first. Each value
        // carries its label prefix and unit.
        assertEquals("车牌号：粤A10002|车辆类型：普通车|车长：9.6 米|载重：30 吨|审核中", texts(rows.get(0),
                R.id.fgh_license, R.id.fgh_type, R.id.fgh_length, R.id.fgh_load, R.id.fgh_mag_state));

        review("vehicle", passed, "2");
        // The review state "2" moves a vehicle to the 已审核 tab and "3" moves it to 审核失败. The
        // assertions below check both.
        review("vehicle", failed, "3");
        tabs.getTabAt(1).select();
        settle();
        rows = rows(page(a, 1));
        assertEquals(1, rows.size());
        assertEquals("车牌号：粤A10001|审核通过|车辆当前载货状态：空车",
                texts(rows.get(0), R.id.fgh_license, R.id.fgh_mag_state, R.id.fgh_load_state));
        tabs.getTabAt(2).select();
        settle();
        rows = rows(page(a, 2));
        assertEquals(1, rows.size());
        assertEquals("车牌号：粤A10002|审核失败", texts(rows.get(0), R.id.fgh_license, R.id.fgh_mag_state));
        tabs.getTabAt(0).select();
        settle();
        // Both vehicles have left review, so tab 0 is empty and shows its frag_none view.
        assertEquals(0, rows(page(a, 0)).size());
        assertEquals(View.VISIBLE, fragment(a, 0).getView().findViewById(R.id.frag_none).getVisibility());
        // 添加 opens the add-vehicle screen.
        a.findViewById(R.id.tv_actionbar_right).performClick();
        assertEquals(ReleaseCarDetailActivity.class.getName(), nextStarted(a));
    }

    @Test
    public void goodsSourcesShowPassedGoodsPageByPageAndOpenTheApplication() throws Exception {
        String shipper = signIn("1", "1");
        List<JsonObject> goods = new ArrayList<>();
        // Eleven passed goods are made, so one page cannot hold them all.
        for (int i = 0; i < 11; i++) goods.add(passedGoods(shipper, "钢材" + i));
        signIn("2", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_deal).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.smart_recycler);
        // The first page holds 10 rows, and row 0 is the newest, 钢材10. The mileage text is built
        // from the distance the server stored for that goods entry.
        assertEquals(10, list.getAdapter().getItemCount());
        View row = rows(list).get(0);
        JsonObject newest = goods.get(10);
        assertEquals("广州|深圳|总里程约" + newest.get("distance").getAsDouble() + "公里|钢材10|20吨钢材|3000|2025-01-01|2025-01-02",
                texts(row, R.id.gds_stari_point, R.id.gds_terminus, R.id.gds_mileage, R.id.gds_name, R.id.gds_remark,
                        R.id.gds_cost, R.id.gds_load_time_start, R.id.gds_load_time_end));

        pullUp(main.findViewById(R.id.smart_refresh));
        settle();
        assertTrue(list.getAdapter().getItemCount() > 10);
        // Pulling up loads the rest. The oldest entry, 钢材0, lands at position 10, just after the
        // first page.
        assertEquals("钢材0", text(rows(list).get(10), R.id.gds_name));

        row = rows(list).get(0);
        row.findViewById(R.id.gds_stra_pick).performClick();
        Intent apply = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplyOrdersActivity.class.getName(), apply.getComponent().getClassName());
        // The two pick buttons open ApplyOrdersActivity for the same goods id: gds_stra_pick with
        // apy_type "1" and gds_group_pick with "2".
        assertEquals("1", apply.getStringExtra("apy_type"));
        assertEquals(newest.get("id").getAsString(), apply.getStringExtra("order_id"));
        row.findViewById(R.id.gds_group_pick).performClick();
        apply = shadowOf(main).getNextStartedActivity();
        assertEquals("2", apply.getStringExtra("apy_type"));
        assertEquals(newest.get("id").getAsString(), apply.getStringExtra("order_id"));

        // A load-more lost on the network asks no re-login.
        String server = System.getProperty("fgt.server");
        System.setProperty("fgt.server", "http://127.0.0.1:1");
        try {
            pullUp(main.findViewById(R.id.smart_refresh));
            settle();
        } finally {
            System.setProperty("fgt.server", server);
        }
        // A failed load-more must not show any dialog, so no re-login prompt appears.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void applyForAnOrderWithAPassedVehicle() throws Exception {
        String shipper = signIn("1", "1");
        String goodsId = passedGoods(shipper, "水泥").get("id").getAsString();
        String owner = signIn("2", "1");
        addVehicle(owner, "粤B20001", true);
        addVehicle(owner, "粤B20002", false);
        ApplyOrdersActivity a = openApply("2", goodsId);
        // apy_type "2" shows as 拼单 here. Below, type "1" shows as 直摘.
        assertEquals("（ 拼单 ）", text(a, R.id.apy_type));
        click(a.findViewById(R.id.apy_cars_list));
        ListView menu = carMenu();
        // Only the vehicle added with true is offered. 粤B20002, added with false, is left out of
        // the menu.
        assertEquals(1, menu.getAdapter().getCount());
        assertEquals("粤B20001", menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        assertEquals("粤B20001", text(a, R.id.apy_cars));
        type(a, R.id.apy_vehicle_load, "28");
        type(a, R.id.apy_remark, "今天可装");
        click(a.findViewById(R.id.apy_commit));
        afterDelay();
        assertEquals("申请已提交，等待货主审核", ShadowToast.getTextOfLatestToast());
        // A successful apply shows the waiting toast and closes the screen.
        assertTrue(a.isFinishing());

        JsonObject waybill = list("/api/v1/waybill/getWaybillShipper", "token", shipper).get(0).getAsJsonObject();
        assertEquals(goodsId, waybill.get("source_goods_id").getAsString());
        assertEquals("粤B20001", waybill.get("vehicle_number").getAsString());
        assertEquals("28", waybill.get("urgent_man_phone").getAsString());
        // order_type 2 matches the apy_type "2" this screen was opened with. The load typed into
        // apy_vehicle_load, "28", comes back in urgent_man_phone.
        assertEquals(2, waybill.get("order_type").getAsInt());
        assertEquals("今天可装", waybill.get("remarks").getAsString());
    }

    @Test
    public void applyChecksTheVehicleLoadAndRemarkAndKeepsTheFormOnARefusal() throws Exception {
        String shipper = signIn("1", "1");
        JsonObject goods = addGoods(shipper, false, "goods_name", "木材", "start_land", "广州", "termini", "深圳");
        String owner = signIn("2", "1");
        addVehicle(owner, "粤B30001", false);
        ApplyOrdersActivity a = openApply("1", goods.get("id").getAsString());
        assertEquals("（ 直摘 ）", text(a, R.id.apy_type));
        click(a.findViewById(R.id.apy_cars_list));
        // With only a vehicle added with false, the car menu shows a toast and no list, and commit
        // then asks for a vehicle.
        assertEquals("没有可接单车辆，请核对认证的车辆", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.apy_commit));
        assertEquals("请选择承运车辆", ShadowToast.getTextOfLatestToast());

        addVehicle(owner, "粤B30002", true);
        // A fresh screen is needed so that the newly added vehicle appears in its car menu.
        a = openApply("1", goods.get("id").getAsString());
        click(a.findViewById(R.id.apy_cars_list));
        carMenu().performItemClick(null, 0, 0);
        click(a.findViewById(R.id.apy_commit));
        // Once a vehicle is chosen, the load and then the remark are checked, each blocking the
        // send in turn.
        assertEquals("请输入车辆承重", ShadowToast.getTextOfLatestToast());
        type(a, R.id.apy_vehicle_load, "28");
        click(a.findViewById(R.id.apy_commit));
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        afterDelay();
        assertEquals(0, list("/api/v1/waybill/getWaybillShipper", "token", shipper).size());
        // The server refuses goods under review: its message shows and the form stays.
        type(a, R.id.apy_remark, "今天可装");
        click(a.findViewById(R.id.apy_commit));
        afterDelay();
        assertEquals("货源未通过审核", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void orderReviewPagesApplicationsAndConfirmingOneRemovesIt() throws Exception {
        String owner = signIn("2", "1");
        String car = addVehicle(owner, "粤C40001", true);
        String shipper = signIn("1", "1");
        JsonObject goods = passedGoods(shipper, "玻璃");
        String goodsId = goods.get("id").getAsString();
        for (int i = 0; i < 11; i++) {
            // Eleven applications are sent for one goods entry. Application i carries
            // urgent_man_phone "2"+i, and only i = 10 has order_type "1".
            post("/api/v1/waybill/addReceipt", "token", owner, "source_goods_id", goodsId, "vehicle_id", car,
                    "vehicle_number", "粤C40001", "urgent_man_phone", "2" + i, "order_type", i == 10 ? "1" : "2",
                    "remarks", "申请" + i);
        }
        OrderReviewActivity a = Robolectric.buildActivity(OrderReviewActivity.class).setup().get();
        settle();
        RecyclerView list = a.findViewById(R.id.od_rev_recycler);
        assertEquals(10, list.getAdapter().getItemCount());
        View row = rows(list).get(0);
        // Row 0 is the newest, application 10. Its urgent_man_phone "210" shows as the load "210
        // 吨", and order_type "1" shows as 整摘.
        assertEquals("玻璃|数量：20 吨|运费：3000|广州天河————深圳南山|整摘|车牌号：粤C40001|载重：210 吨|申请10",
                texts(row, R.id.orw_soc_name, R.id.orw_soc_num, R.id.orw_soc_cost, R.id.orw_route,
                        R.id.orw_order_type, R.id.orw_cars_num, R.id.orw_cars_load, R.id.orw_apy_remark));
        String number = text(row, R.id.orw_order_num);
        pullUp(a.findViewById(R.id.smart_refresh));
        settle();
        // The load-more brings the eleventh application. Row 1, application 9 with order_type "2",
        // shows 拼单.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("拼单", text(rows(list).get(1), R.id.orw_order_type));

        rows(list).get(0).findViewById(R.id.orw_affirm).performClick();
        afterDelay();
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        // Confirming row 0 removes it from the list, 11 → 10, and its order number no longer
        // appears in any row.
        assertEquals(10, list.getAdapter().getItemCount());
        for (View r : rows(list)) assertFalse(number.equals(text(r, R.id.orw_order_num)));
        JsonArray confirmed = list("/api/v1/waybill/getShipperWaybill", "token", shipper, "type", "1");
        // The confirmed application now shows up once in the shipper's waybills with type "1".
        assertEquals(1, confirmed.size());
        assertEquals("申请10", confirmed.get(0).getAsJsonObject().get("remarks").getAsString());
    }

    // ---- helpers ----

    private static ApplyOrdersActivity openApply(String type, String goodsId) throws InterruptedException {
        // These two extras use the same keys the goods list puts on its apply intent.
        ApplyOrdersActivity a = Robolectric.buildActivity(ApplyOrdersActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ApplyOrdersActivity.class)
                .putExtra("apy_type", type).putExtra("order_id", goodsId)).setup().get();
        settle();
        return a;
    }

    /** The list of the car popup menu shown last. */
    private static ListView carMenu() {
        // The car menu is the app's latest popup window, and its content view is the list of plate
        // numbers.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Passed goods of the shipper, 20 t from 广州天河 to 深圳南山. */
    private static JsonObject passedGoods(String token, String name) throws IOException {
        // Every field the goods-list and review rows show is set here, so their joined texts can
        // be checked exactly.
        return addGoods(token, true, "goods_name", name, "goods_number", "20",
                "start_land", "广州", "start_land_latitude", "113.26,23.13", "shipping_address", "天河",
                "termini", "深圳", "termini_latitude", "114.06,22.54", "receiving_address", "南山",
                "total_cost", "3000", "remarks", "20吨钢材", "pay_advance", "500",
                "loading_start_time", "2025-01-01", "loading_end_time", "2025-01-02");
    }

    /** Lets the screens' one-second delayed requests go and waits for their answers. */
    private static void afterDelay() throws InterruptedException {
        // Advancing the main looper's clock by one second runs the delayed posts. settle then
        // waits for the requests they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /** The view pager page's fragment of FreightManagerActivity. */
    private static Fragment fragment(FreightManagerActivity a, int position) {
        // Pager fragments are looked up by the tag FragmentPagerAdapter gives them: the pager's
        // view id followed by the page position.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fgh_vp + ":" + position);
    }

    private static RecyclerView page(FreightManagerActivity a, int position) {
        return fragment(a, position).getView().findViewById(R.id.smart_recycler);
    }

    /** Lays the list out on a tall screen and answers the rows shown. */
    private static List<View> rows(RecyclerView list) {
        // A RecyclerView makes child views only for the rows that fit. An 8000-pixel-tall exact
        // layout fits every row these tests load, so getChildAt reaches all of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The texts of the row's views, joined by "|". */
    private static String texts(View row, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(text(row, id));
        return String.join("|", texts);
    }

    /** The data list of the server's answer to the form. */
    private static JsonArray list(String path, String... form) throws IOException {
        // The answer's "data" array is what the assertions count and read.
        return JsonParser.parseString(post(path, form)).getAsJsonObject().getAsJsonArray("data");
    }
}
