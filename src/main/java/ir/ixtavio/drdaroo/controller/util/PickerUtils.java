/*
 * Parses "H:M" and "Y-M-D" text into TimeOfDay and DateValue. It also opens a Persian-calendar
 * date dialog and a 24-hour time dialog, each seeded from a current value or from now. The dialogs
 * report back through DatePickerListener and TimePickerListener, which wrap the supplied
 * callbacks.
 */
package ir.ixtavio.drdaroo.controller.util;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

import java.util.Calendar;

public class PickerUtils {

    public static final TimeOfDay parseTime(String text) {
		// Text must be non-null; surrounding spaces are removed first.
		text = text.trim();
		TimeOfDay time = new TimeOfDay();
		try {
			// "08:30" gives hour 8 and minute 30. A missing part or a non-number makes the method
			// return null rather than throw, and extra parts such as ":15" are ignored.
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
			// "1399-07-15" gives year 1399, month 7 and day 15. Fewer than three parts or a
			// non-number yields null.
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
		final PersianCalendar cal = new PersianCalendar();

		final int year = current != null ? current.year : cal.getPersianYear();
		// DateValue months are one-based and the dialog takes the month one lower, so month 7 is
		// passed as 6. Without a current value, the Persian calendar's own month is passed
		// unchanged.
		final int month = current != null ? current.month - 1 : cal.getPersianMonth();
		final int day = current != null ? current.day : cal.getPersianDay();

		final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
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
		// The final true selects 24-hour mode.
		final TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
				new TimePickerListener(callback),
				hour,
				minute,
				true);
		timePickerDialog.show(activity.getFragmentManager(), "Timepickerdialog");
	}
}
