/*
 * Opens the date picker of the view's context, cast to BaseActivity, at the owner's current date,
 * which may be null, and hands the choice to DateSelectListener.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import android.view.View;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class DateButtonListener implements View.OnClickListener {
    final DateTimeOptionView owner;

    DateButtonListener(DateTimeOptionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) owner.getContext()).showDatePicker(owner.date,
                new DateSelectListener(this));
    }
}
