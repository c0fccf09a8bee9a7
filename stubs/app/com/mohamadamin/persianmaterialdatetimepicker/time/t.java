/*
 * Stand-in for the Persian date and time picker library (persianmaterialdatetimepicker) the app
 * was built with (no registry serves it): receives the time picked in l.
 */
package com.mohamadamin.persianmaterialdatetimepicker.time;

public interface t {

    void a(RadialPickerLayout view, int hourOfDay, int minute);
}
