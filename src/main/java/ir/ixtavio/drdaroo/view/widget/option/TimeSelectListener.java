/*
 * Receives the picked time and passes it through the button listener to its DateTimeOptionView,
 * whose setTime stores and shows it.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import ir.ixtavio.drdaroo.controller.util.TimeCallback;
import ir.ixtavio.drdaroo.controller.util.TimeOfDay;

class TimeSelectListener implements TimeCallback {
    final TimeButtonListener owner;

    TimeSelectListener(TimeButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSelected(TimeOfDay time) {
        owner.owner.setTime(time);
    }
}
