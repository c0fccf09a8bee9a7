/*
 * Callback that receives the time chosen in the dialog opened by PickerUtils.showTimePicker.
 */
package ir.ixtavio.drdaroo.controller.util;

public interface TimeCallback {
    void onTimeSelected(TimeOfDay timeOfDay);
}
