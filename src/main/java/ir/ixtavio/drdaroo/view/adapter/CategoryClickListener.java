/*
 * On tap, asks the host BaseActivity to open the subcategories of the captured category; because
 * it holds the object and not a position, later list changes do not change what opens.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final AnswerObject.Category category;

    CategoryClickListener(CategoryAdapter adapter, AnswerObject.Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) adapter.context).openSubCats(category);
    }
}
