/*
 * Robolectric tests that call the app's shared helpers directly, with no screen shown. They parse
 * good, failed and non-JSON server answers with GsonTransUtils, cut numeric input to fixed integer
 * and decimal limits, accept or reject phone numbers, and split date strings. They also hand seven
 * list adapters the same list twice, destroy an activity that never became visible, and fire the
 * default uncaught-exception handler. Each test builds its own objects. The only app-wide state
 * they touch is FGTApplication.activities and the installed handler.
 */
package com.syvofen.cargo.fgt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syvofen.cargo.fgt.MainActivity;
import com.syvofen.cargo.fgt.base.date.DateUtil;
import com.syvofen.cargo.fgt.base.entity.ResponseInfo;
import com.syvofen.cargo.fgt.base.utils.DecimalInputTextUtils;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToolUtils;
import com.syvofen.cargo.fgt.deal.adapter.CarSourceAdapter;
import com.syvofen.cargo.fgt.deal.adapter.GoodsSourceAdapter;
import com.syvofen.cargo.fgt.deal.entity.EmptyCarInfo;
import com.syvofen.cargo.fgt.home.adapter.AddreSelectAdapter;
import com.syvofen.cargo.fgt.home.adapter.FreightListAdapter;
import com.syvofen.cargo.fgt.home.adapter.FrightNoteAdapter;
import com.syvofen.cargo.fgt.home.adapter.OrderReviewAdapter;
import com.syvofen.cargo.fgt.home.adapter.SourceIssueShipperAdapter;
import com.syvofen.cargo.fgt.home.entity.AddreSelectInfo;
import com.syvofen.cargo.fgt.home.entity.FreightManagerInfo;
import com.syvofen.cargo.fgt.home.entity.FreightSourceInfo;
import com.syvofen.cargo.fgt.home.entity.FrightNoteInfo;
import com.syvofen.cargo.fgt.home.entity.OrderReviewInfo;
import com.syvofen.cargo.fgt.home.entity.SourceIssuedShipperInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The rules every screen rests on: answers, number input, phone numbers, dates, lists and lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Test
    public void gsonReadsGoodFailedAndBrokenAnswers() {
        String good = "{\"code\":200,\"status\":\"success\",\"message\":\"注册成功\"}";
        // GsonGetStatus reads the numeric code field, so a success answer gives 200 and the failed
        // one below gives 400.
        assertEquals(200, GsonTransUtils.GsonGetStatus(good));
        assertEquals("注册成功", GsonTransUtils.GsonToBean(good, ResponseInfo.class).getMessage());

        String failed = "{\"code\":400,\"status\":\"error\",\"message\":\"密码错误\"}";
        assertEquals(400, GsonTransUtils.GsonGetStatus(failed));
        assertEquals("密码错误", GsonTransUtils.getMsgFail(failed));

        String broken = "<html>502 Bad Gateway</html>";
        // A body that is not JSON does not throw: the status comes back as -1 and the bean as
        // null. getMsgFail then hands back the raw body as the message.
        assertEquals(-1, GsonTransUtils.GsonGetStatus(broken));
        assertNull(GsonTransUtils.GsonToBean(broken, ResponseInfo.class));
        assertEquals(broken, GsonTransUtils.getMsgFail(broken));
    }

    @Test
    public void decimalInputKeepsItsIntegerAndDecimalLimits() {
        EditText cost = new EditText(RuntimeEnvironment.getApplication());
        // The listener allows 7 integer digits and 1 decimal digit. "123456789" keeps its first
        // seven digits as "1234567", "12.345" is cut to "12.3", and a leading point gets a zero,
        // so ".5" becomes "0.5".
        cost.addTextChangedListener(new DecimalInputTextUtils(cost, 7, 1));
        cost.setText("123456789");
        assertEquals("1234567", cost.getText().toString());
        cost.setText("12.345");
        assertEquals("12.3", cost.getText().toString());
        cost.setText(".5");
        assertEquals("0.5", cost.getText().toString());
    }

    @Test
    public void verifyMobileTakesElevenDigitMobileNumbersOnly() {
        // Only the first number passes. The second has eleven digits too but starts 12, so the
        // second digit matters. Ten digits, a trailing letter and the empty string all fail.
        assertTrue(ToolUtils.verifyMobile("13912345678"));
        assertFalse(ToolUtils.verifyMobile("12912345678"));
        assertFalse(ToolUtils.verifyMobile("1391234567"));
        assertFalse(ToolUtils.verifyMobile("1391234567a"));
        assertFalse(ToolUtils.verifyMobile(""));
    }

    @Test
    public void dateForStringSplitsPaddedAndUnpaddedDates() {
        // The result is [year, month, day] as integers, and it is the same whether month and day
        // have one digit or two.
        assertEquals(Arrays.asList(2024, 3, 7), DateUtil.getDateForString("2024-3-7"));
        assertEquals(Arrays.asList(2024, 12, 31), DateUtil.getDateForString("2024-12-31"));
    }

    @Test
    public void listAdaptersKeepTheirRowsWhenGivenTheSameListAgain() {
        Context c = RuntimeEnvironment.getApplication();
        FrightNoteAdapter notes = new FrightNoteAdapter(c, "1", "2");
        // Each adapter gets a one-row list holding a default DataBean. The constructor arguments
        // are the values these adapters are built with here.
        setTwice(notes, notes::setData, new FrightNoteInfo.DataBean());
        OrderReviewAdapter review = new OrderReviewAdapter(c);
        setTwice(review, review::setData, new OrderReviewInfo.DataBean());
        FreightListAdapter vehicles = new FreightListAdapter(c, 1);
        setTwice(vehicles, vehicles::setData, new FreightManagerInfo.DataBean());
        SourceIssueShipperAdapter released = new SourceIssueShipperAdapter(c, "1");
        setTwice(released, released::setData, new SourceIssuedShipperInfo.DataBean());
        AddreSelectAdapter regions = new AddreSelectAdapter(c);
        setTwice(regions, regions::setData, new AddreSelectInfo.DataBean());
        GoodsSourceAdapter goods = new GoodsSourceAdapter(c, "2");
        setTwice(goods, goods::setData, new FreightSourceInfo.DataBean());
        CarSourceAdapter cars = new CarSourceAdapter(c, "1");
        setTwice(cars, cars::setData, new EmptyCarInfo.DataBean());
    }

    /** A caller that refills its list and hands it over again keeps its row, and so does the adapter. */
    private static <T> void setTwice(RecyclerView.Adapter<?> adapter, Consumer<List<T>> setData, T row) {
        // One mutable list instance is handed over twice. The two checks require that the adapter
        // still shows exactly one row and that the caller's list was neither emptied nor grown by
        // the second call.
        List<T> rows = new ArrayList<>(Arrays.asList(row));
        setData.accept(rows);
        setData.accept(rows);
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, rows.size());
    }

    @Test
    public void aScreenClosedBeforeItShowsLeavesTheStackAndItsTabUnbindsWithoutAView() {
        // create() is followed straight by destroy(), with no start or resume, so the activity
        // never shows. Even so, it must drop out of the app-wide activity list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().destroy().get();
        assertFalse(FGTApplication.activities.contains(main));
    }

    @Test
    public void anUncaughtExceptionIsLogged() {
        IllegalStateException crash = new IllegalStateException("crash");
        // The handler installed as default receives a fresh exception. The check compares by
        // identity, so it passes only if a logged entry carries this very throwable.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable == crash));
    }
}
