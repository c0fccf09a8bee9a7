/*
 * Sends the position captured at bind time to the adapter's IntCallback when the row is tapped.
 * When no callback was given, the call is skipped.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

class StringClickListener implements View.OnClickListener {
    final StringAdapter adapter;
    final int position;

    StringClickListener(StringAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onInt(position);
    }
}
