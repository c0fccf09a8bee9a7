/*
 * Handles a tap on a subcategory filter row by opening that row's filter dialog; the row and its
 * index travel along so the result updates the same row.
 */
package ir.ixtavio.drdaroo.view.activity;

import ir.ixtavio.drdaroo.model.callbacks.ItemIndexCallback;
import ir.ixtavio.drdaroo.view.adapter.FilterItem;

class SubCatsItemCallback implements ItemIndexCallback {

    final ActivitySubCats cats;

    SubCatsItemCallback(ActivitySubCats cats) {
        this.cats = cats;
    }

    @Override
    public void onItem(Object item, int index) {
        FilterItem filterItem = (FilterItem) item;
        cats.showFilterDialog(filterItem.group, new SubCatsFilterCallback(this, filterItem, index));
    }
}
