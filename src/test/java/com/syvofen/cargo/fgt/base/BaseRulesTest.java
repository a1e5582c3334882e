package com.syvofen.cargo.fgt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.syvofen.cargo.fgt.base.date.DateUtil;
import com.syvofen.cargo.fgt.base.entity.ResponseInfo;
import com.syvofen.cargo.fgt.base.utils.DecimalInputTextUtils;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToolUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules every screen rests on: answers, number input, phone numbers and dates. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Test
    public void gsonReadsGoodFailedAndBrokenAnswers() {
        String good = "{\"code\":200,\"status\":\"success\",\"message\":\"注册成功\"}";
        assertEquals(200, GsonTransUtils.GsonGetStatus(good));
        assertEquals("注册成功", GsonTransUtils.GsonToBean(good, ResponseInfo.class).getMessage());

        String failed = "{\"code\":400,\"status\":\"error\",\"message\":\"密码错误\"}";
        assertEquals(400, GsonTransUtils.GsonGetStatus(failed));
        assertEquals("密码错误", GsonTransUtils.getMsgFail(failed));

        String broken = "<html>502 Bad Gateway</html>";
        assertEquals(-1, GsonTransUtils.GsonGetStatus(broken));
        assertNull(GsonTransUtils.GsonToBean(broken, ResponseInfo.class));
        assertEquals(broken, GsonTransUtils.getMsgFail(broken));
    }

    @Test
    public void decimalInputKeepsItsIntegerAndDecimalLimits() {
        EditText cost = new EditText(RuntimeEnvironment.getApplication());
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
        assertTrue(ToolUtils.verifyMobile("13912345678"));
        assertFalse(ToolUtils.verifyMobile("12912345678"));
        assertFalse(ToolUtils.verifyMobile("1391234567"));
        assertFalse(ToolUtils.verifyMobile("1391234567a"));
        assertFalse(ToolUtils.verifyMobile(""));
    }

    @Test
    public void dateForStringSplitsPaddedAndUnpaddedDates() {
        assertEquals(Arrays.asList(2024, 3, 7), DateUtil.getDateForString("2024-3-7"));
        assertEquals(Arrays.asList(2024, 12, 31), DateUtil.getDateForString("2024-12-31"));
    }
}
