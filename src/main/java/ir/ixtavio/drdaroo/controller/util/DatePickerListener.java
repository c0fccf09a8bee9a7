/*
 * Adapts the date dialog's listener to DateCallback, raising the dialog's month by one to match
 * the minus one applied in PickerUtils.showDatePicker.
 */
package ir.ixtavio.drdaroo.controller.util;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;

final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    final DateCallback callback;

    DatePickerListener(DateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDateSet(final DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
        // With a null callback the selection is dropped.
        if (callback != null) {
            callback.onDateSelected(new DateValue(year, monthOfYear+1, dayOfMonth));
        }
    }
}
