/*
 * Stand-in for the Persian date and time picker library (persianmaterialdatetimepicker) the app
 * was built with (no registry serves it): a dialog picking a Persian (solar hijri) date with
 * three number pickers; the platform's ICU calendar gives each month's length.
 */
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.icu.util.Calendar;
import android.icu.util.ULocale;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class DatePickerDialog extends DialogFragment implements DialogInterface.OnClickListener, NumberPicker.OnValueChangeListener {

    /** Receives the date picked. */
    public interface OnDateSetListener {

        /** The month counts from 0. */
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private OnDateSetListener listener;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    /** A dialog starting at the given date; the month counts from 0. */
    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putInt("year", year);
        arguments.putInt("month", month);
        arguments.putInt("day", day);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        int year = getArguments().getInt("year");
        int month = getArguments().getInt("month");
        // In this stub the dialog is three number pickers (day, month, year) inside an
        // AlertDialog, unlike the library, whose dialog shows a calendar grid of days and a list
        // of years. The day picker's top value follows the Persian calendar's month length.
        yearPicker = createPicker(context, year - 100, year + 100, year);
        monthPicker = createPicker(context, 0, 11, month);
        monthPicker.setDisplayedValues(MONTH_NAMES);
        dayPicker = createPicker(context, 1, daysInMonth(year, month), getArguments().getInt("day"));
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(dayPicker);
        layout.addView(monthPicker);
        layout.addView(yearPicker);
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("تأیید", this)
                .setNegativeButton("انصراف", null)
                .create();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onDateSet(this, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        }
    }

    private static NumberPicker createPicker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
