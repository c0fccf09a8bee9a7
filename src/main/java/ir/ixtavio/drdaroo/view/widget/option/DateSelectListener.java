/*
 * Receives the picked date and passes it through the button listener to its DateTimeOptionView,
 * whose setDate stores and shows it.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import ir.ixtavio.drdaroo.controller.util.DateCallback;
import ir.ixtavio.drdaroo.controller.util.DateValue;

class DateSelectListener implements DateCallback {
    final DateButtonListener owner;

    DateSelectListener(DateButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(DateValue date) {
        owner.owner.setDate(date);
    }
}
