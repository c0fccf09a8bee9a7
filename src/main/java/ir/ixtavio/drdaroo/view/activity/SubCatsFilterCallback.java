/*
 * Applies the filter picked for one filter row of the subcategory screen: stores it on the row,
 * redraws the row at its index, saves or clears the group's filter, then reloads products from the
 * start.
 */
package ir.ixtavio.drdaroo.view.activity;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.callbacks.FilterCallback;
import ir.ixtavio.drdaroo.view.adapter.FilterItem;

class SubCatsFilterCallback implements FilterCallback {
    final SubCatsItemCallback parent;
    final FilterItem item;
    final int index;

    SubCatsFilterCallback(SubCatsItemCallback parent, FilterItem item, int index) {
        this.parent = parent;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onFilter(AnswerObject.Filter filter) {
        item.filter = filter;
        parent.cats.filterAdapter.setItem(item, index);

        // Either test catches the synthetic first choice with id -1, clearing the group instead of
        // saving it.
        if (filter.name.equals("همه") || (filter.filter_id == -1))
            parent.cats.filterController.deleteFilter(item.group);
        else
            parent.cats.filterController.saveFilter(item.group, filter);

        parent.cats.resetAndLoad();
    }
}
