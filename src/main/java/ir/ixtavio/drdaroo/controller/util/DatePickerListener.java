package ir.ixtavio.drdaroo.controller.util;

final class DatePickerListener implements com.mohamadamin.persianmaterialdatetimepicker.date.f {

    final DateCallback callback;

    DatePickerListener(DateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(final com.mohamadamin.persianmaterialdatetimepicker.date.b_2 view, final int year, final int monthOfYear, final int dayOfMonth) {
        if (callback != null) {
            callback.onDateSelected(new DateValue(year, monthOfYear+1, dayOfMonth));
        }
    }
}
