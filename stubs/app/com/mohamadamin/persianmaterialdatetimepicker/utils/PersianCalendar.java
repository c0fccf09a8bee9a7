/*
 * Stand-in for the Persian date and time picker library (persianmaterialdatetimepicker) the app
 * was built with (no registry serves it): today's date in the Persian (solar hijri) calendar, as
 * the platform's ICU calendar reckons it.
 */
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class PersianCalendar {

    private final Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    /** The year. */
    public int getPersianYear() {
        return calendar.get(Calendar.YEAR);
    }

    /** The month, from 0 (Farvardin). */
    public int getPersianMonth() {
        return calendar.get(Calendar.MONTH);
    }

    /** The day of the month, from 1. */
    public int getPersianDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
