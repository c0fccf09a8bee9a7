package ir.ixtavio.drdaroo.controller.util;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

import java.util.Calendar;

public class PickerUtils {

    public static final TimeOfDay parseTime(String text) {
		text = text.trim();
		TimeOfDay time = new TimeOfDay();
		try {
			String[] parts = text.split(":");
			time.hour = Integer.valueOf(parts[0]);
			time.minute = Integer.valueOf(parts[1]);
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			time = null;
		}
		return time;
	}

	public static final DateValue parseDate(String text) {
		text = text.trim();
		DateValue value = new DateValue();
		try {
			String[] parts = text.split("-");
			value.year = Integer.valueOf(parts[0]);
			value.month = Integer.valueOf(parts[1]);
			value.day = Integer.valueOf(parts[2]);
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			value = null;
		}
		return value;
	}

	public static void showDatePicker(BaseActivity activity, DateValue current, DateCallback callback) {
		final com.mohamadamin.persianmaterialdatetimepicker.a.b_2 cal = new com.mohamadamin.persianmaterialdatetimepicker.a.b_2();

		final int year = current != null ? current.year : cal.b();
		final int month = current != null ? current.month - 1 : cal.c();
		final int day = current != null ? current.day : cal.e();

		final com.mohamadamin.persianmaterialdatetimepicker.date.b_2 datePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.date.b_2.a(
				new DatePickerListener(callback),
				year,
				month,
				day
		);
		datePickerDialog.show(activity.getFragmentManager(), "Datepickerdialog");
	}
	public static void showTimePicker(BaseActivity activity, TimeOfDay current, TimeCallback callback) {
		final Calendar currentCal = Calendar.getInstance();
		currentCal.setTimeInMillis(System.currentTimeMillis());
		final int hour = current != null ? current.hour : currentCal.get(Calendar.HOUR_OF_DAY);
		final int minute = current != null ? current.minute : currentCal.get(Calendar.MINUTE);
		final com.mohamadamin.persianmaterialdatetimepicker.a.b_2 cal = new com.mohamadamin.persianmaterialdatetimepicker.a.b_2();
		final com.mohamadamin.persianmaterialdatetimepicker.time.l timePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.time.l.a(
				new TimePickerListener(callback),
				hour,
				minute,
				true);
		timePickerDialog.show(activity.getFragmentManager(), "Timepickerdialog");
	}
}
