/*
 * Callback that receives the date chosen in the dialog opened by PickerUtils.showDatePicker.
 */
package ir.ixtavio.drdaroo.controller.util;

public interface DateCallback {
    void onDateSelected(DateValue date);
}
