/*
 * Builds a dialog of year, month and day NumberPickers whose ranges stop at a chosen latest date.
 * The Builder collects the start indexes, the latest date and the listener. create then inflates
 * the layout, sets the ranges and values, and wires the buttons. A change listener shared by the
 * year and month pickers recomputes both ranges whenever either one moves. create reads the fields
 * as they stand, so every setter must run before it.
 */
package com.syvofen.cargo.fgt.base.date;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.syvofen.cargo.fgt.R;

import java.util.Calendar;

/**
 * 年、月、日三列选择的日期弹框。
 * setSelectYear/Month/Day 取各列的下标（从 0 起）：年列从公元 1 年开始，所以下标 n 为 n + 1 年；
 * 月列下标 n 为 n + 1 月，日列下标 n 为 n + 1 日。
 * setMaxYear/Month/Day 取日期值，三者合起来是可选的最晚日期（如今天）。
 * 确定时回调 onDateSelected({年, 月(1-12), 日})。
 */
public class DatePickerDialog extends Dialog {

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int[] selected);

        void onCancel();
    }

    public static class Builder {

        private Context context;
        private OnDateSelectedListener listener;
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        private int maxYear;
        private int maxMonth;
        private int maxDay;

        /**
         * These are kept on the builder so the two range methods can read and bound them. Each
         * call to create rebinds them to the newly inflated views.
         */
        private NumberPicker yearPicker;
        private NumberPicker monthPicker;
        private NumberPicker dayPicker;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int index) {
            this.selectYear = index;
            return this;
        }

        public Builder setSelectMonth(int index) {
            this.selectMonth = index;
            return this;
        }

        public Builder setSelectDay(int index) {
            this.selectDay = index;
            return this;
        }

        public Builder setMaxYear(int year) {
            this.maxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            this.maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            this.maxDay = day;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context, R.style.MyDialog);
            View view = View.inflate(context, R.layout.dialog_date_picker, null);
            yearPicker = (NumberPicker) view.findViewById(R.id.date_year);
            monthPicker = (NumberPicker) view.findViewById(R.id.date_month);
            dayPicker = (NumberPicker) view.findViewById(R.id.date_day);

            yearPicker.setMinValue(1);
            yearPicker.setMaxValue(maxYear);
            // Without wrapping, scrolling past the latest year stops there instead of jumping back
            // to year 1.
            yearPicker.setWrapSelectorWheel(false);
            yearPicker.setValue(selectYear + 1);
            monthPicker.setMinValue(1);
            // The month maximum is set before the month value because NumberPicker clamps a value
            // into its current range. For the same reason the day range is set only after the
            // month value.
            updateMonthRange();
            monthPicker.setValue(selectMonth + 1);
            dayPicker.setMinValue(1);
            updateDayRange();
            dayPicker.setValue(selectDay + 1);

            // The day picker has no listener because changing the day never changes any range.
            NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Month goes first: lowering its maximum can clamp the month value, and the
                    // day range is then computed from that clamped value.
                    updateMonthRange();
                    updateDayRange();
                }
            };
            yearPicker.setOnValueChangedListener(change);
            monthPicker.setOnValueChangedListener(change);

            view.findViewById(R.id.date_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onDateSelected(new int[]{yearPicker.getValue(),
                            monthPicker.getValue(), dayPicker.getValue()});
                }
            });
            view.findViewById(R.id.date_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.setContentView(view);
            return dialog;
        }

        //最晚年份只能选到最晚月份
        private void updateMonthRange() {
            monthPicker.setMaxValue(yearPicker.getValue() == maxYear ? maxMonth : 12);
        }

        //当月天数，最晚年月只能选到最晚日
        private void updateDayRange() {
            Calendar calendar = Calendar.getInstance();
            // clear drops the current time's fields, so only the year and month set below decide
            // the result. Day 1 keeps the date valid in any month.
            calendar.clear();
            // Calendar months start at 0, so picker month 2 becomes index 1, which gives 28 or 29
            // days depending on the year.
            calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // With maxMonth 3 and maxDay 7, picking the latest year and month 3 limits the days to
            // 7, while every other month keeps its full length.
            if (yearPicker.getValue() == maxYear && monthPicker.getValue() == maxMonth) {
                days = Math.min(days, maxDay);
            }
            dayPicker.setMaxValue(days);
        }
    }
}
