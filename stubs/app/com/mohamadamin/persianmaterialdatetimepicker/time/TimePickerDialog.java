/*
 * Stand-in for the Persian date and time picker library (persianmaterialdatetimepicker) the app
 * was built with (no registry serves it): a dialog picking a time of day.
 */
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class TimePickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /** Receives the time picked. */
    public interface OnTimeSetListener {

        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener listener;
    private RadialPickerLayout pickerLayout;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putInt("hour", hourOfDay);
        arguments.putInt("minute", minute);
        arguments.putBoolean("is24HourMode", is24HourMode);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The library draws a clock face to pick the hour and minute on; this stub shows two
        // number pickers in a platform alert dialog instead.
        pickerLayout = new RadialPickerLayout(getActivity());
        pickerLayout.setTime(getArguments().getInt("hour"), getArguments().getInt("minute"),
                getArguments().getBoolean("is24HourMode"));
        return new AlertDialog.Builder(getActivity())
                .setView(pickerLayout)
                .setPositiveButton("تأیید", this)
                .setNegativeButton("انصراف", null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onTimeSet(pickerLayout, pickerLayout.getHours(), pickerLayout.getMinutes());
        }
    }
}
