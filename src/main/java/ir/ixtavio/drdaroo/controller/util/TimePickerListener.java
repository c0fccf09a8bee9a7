/*
 * Adapts the time dialog's listener to TimeCallback, passing the hour and minute unchanged as a
 * TimeOfDay.
 */
package ir.ixtavio.drdaroo.controller.util;

import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;

final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {

    final TimeCallback callback;

    TimePickerListener(TimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTimeSet(final RadialPickerLayout radialPickerLayout, final int hour, final int minute) {
        // Without a callback, the chosen time is dropped.
        if (callback != null) {
            callback.onTimeSelected(new TimeOfDay(hour, minute));
        }
    }
}
