/*
 * Opens the time picker of the view's context, cast to BaseActivity, at the owner's current time,
 * which may be null, and hands the choice to TimeSelectListener.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import android.view.View;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class TimeButtonListener implements View.OnClickListener {
    final DateTimeOptionView owner;

    TimeButtonListener(DateTimeOptionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) owner.getContext()).showTimePicker(owner.time,
                new TimeSelectListener(this));
    }
}
