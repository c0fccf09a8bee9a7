/*
 * Turns a checkbox being checked into a single selection by calling selectOnly with the captured
 * position.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SelectableImageAdapter adapter;
    final int position;

    CheckChangeListener(SelectableImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking is ignored here, so it does not change the adapter's selection flags.
        if (isChecked) {
            adapter.selectOnly(position);
        }
    }
}
