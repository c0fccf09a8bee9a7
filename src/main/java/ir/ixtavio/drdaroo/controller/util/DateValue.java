/*
 * Mutable year, month and day holder; the no-argument constructor leaves every field zero.
 */
package ir.ixtavio.drdaroo.controller.util;

public final class DateValue {
    public DateValue() {
    }

    public DateValue(final int y, final int m, final int d) {
        year = y;
        month = m;
        day = d;
    }

    public int year;
    public int month;
    public int day;
}
