/*
 * Stand-in for the Persian date and time picker library (persianmaterialdatetimepicker) the app
 * was built with (no registry serves it): the time picker's view, here an hour and a minute
 * number picker.
 */
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

public class RadialPickerLayout extends LinearLayout {

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    public RadialPickerLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        hourPicker = new NumberPicker(context);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        String[] minutes = new String[60];
        for (int minute = 0; minute < 60; minute++) {
            minutes[minute] = String.format(Locale.US, "%02d", minute);
        }
        minutePicker.setDisplayedValues(minutes);
        addView(hourPicker);
        addView(minutePicker);
    }

    /** Outside 24-hour mode the hours read 12 ق.ظ to 11 ب.ظ. */
    void setTime(int hourOfDay, int minute, boolean is24HourMode) {
        if (!is24HourMode) {
            String[] hours = new String[24];
            for (int hour = 0; hour < 24; hour++) {
                hours[hour] = (hour % 12 == 0 ? 12 : hour % 12) + (hour < 12 ? " ق.ظ" : " ب.ظ");
            }
            hourPicker.setDisplayedValues(hours);
        }
        hourPicker.setValue(hourOfDay);
        minutePicker.setValue(minute);
    }

    public int getHours() {
        return hourPicker.getValue();
    }

    public int getMinutes() {
        return minutePicker.getValue();
    }
}
