/*
 * Stand-in for the Persian date and time picker library (persianmaterialdatetimepicker) the app
 * was built with (no registry serves it): today's date in the Persian (solar hijri) calendar, as
 * the platform's ICU calendar reckons it.
 */
package com.mohamadamin.persianmaterialdatetimepicker.a;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class b_2 {

    private final Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    /** The year. */
    public int b() {
        return calendar.get(Calendar.YEAR);
    }

    /** The month, from 0 (Farvardin). */
    public int c() {
        return calendar.get(Calendar.MONTH);
    }

    /** The day of the month, from 1. */
    public int e() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
