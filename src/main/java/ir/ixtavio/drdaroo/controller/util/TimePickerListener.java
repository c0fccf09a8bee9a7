package ir.ixtavio.drdaroo.controller.util;

import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.mohamadamin.persianmaterialdatetimepicker.time.t;

final class TimePickerListener implements t {

    final TimeCallback callback;

    TimePickerListener(TimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(final RadialPickerLayout radialPickerLayout, final int hour, final int minute) {
        if (callback != null) {
            callback.onTimeSelected(new TimeOfDay(hour, minute));
        }
    }
}
