/*
 * Turns a position chosen in the filter dialog back into a filter for the caller, undoing the
 * one-entry shift caused by the fixed first title; nothing happens when the callback is null.
 */
package ir.ixtavio.drdaroo.view.activity;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.callbacks.FilterCallback;
import ir.ixtavio.drdaroo.model.callbacks.IntCallback;

class FilterGroupSelectListener implements IntCallback {

    final BaseActivity activity;
    final FilterCallback callback;
    final AnswerObject.FilterGroup group;

    FilterGroupSelectListener(BaseActivity activity, FilterCallback filterCallback, AnswerObject.FilterGroup group) {
        this.activity = activity;
        this.callback = filterCallback;
        this.group = group;
    }

    @Override
    public void onInt(int position) {
        if (callback != null) {
            // Position 0 gets a new filter with id -1 and the fixed title; position 2 returns
            // group.filter at index 1.
            if (position == 0) {
                AnswerObject.Filter filter = new AnswerObject.Filter();
                filter.filter_id = -1;
                filter.name = "همه";
                callback.onFilter(filter);
            }

            else
                callback.onFilter(group.filter.get(position - 1));
        }
    }
}
