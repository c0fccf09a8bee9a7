/*
 * Stand-in for the Persian date and time picker library (persianmaterialdatetimepicker) the app
 * was built with (no registry serves it): receives the date picked in b_2.
 */
package com.mohamadamin.persianmaterialdatetimepicker.date;

public interface f {

    /** The month counts from 0. */
    void a(b_2 dialog, int year, int monthOfYear, int dayOfMonth);
}
