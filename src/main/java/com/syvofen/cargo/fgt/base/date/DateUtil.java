/*
 * Static helpers over the device's default clock and calendar.
 */
package com.syvofen.cargo.fgt.base.date;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 今天，格式 yyyy-MM-dd
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 把 "年-月-日"（如 2024-3-7 或 2024-03-07）拆成 [年, 月(1-12), 日]
     */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        // Each part must be an integer: an empty or non-numeric part makes parseInt throw
        // NumberFormatException. A string with no dashes gives a one-element list.
        for (String part : date.split("-")) {
            list.add(Integer.parseInt(part));
        }
        return list;
    }
}
