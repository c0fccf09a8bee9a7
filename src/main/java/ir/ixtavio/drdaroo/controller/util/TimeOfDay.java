/*
 * Mutable hour and minute pair; the no-argument constructor leaves both at zero.
 */
package ir.ixtavio.drdaroo.controller.util;

public final class TimeOfDay {
    public TimeOfDay() {
    }

    public TimeOfDay(final int h, final int m) {
        hour = h;
        minute = m;
    }

    public int hour;
    public int minute;
}
