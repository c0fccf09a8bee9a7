/*
 * Opens the screen of the tapped product through the host activity, passing its id as an integer.
 * It then stores the product in the shared AppState.product field.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.store.AppState;
import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class ProductClickListener2 implements View.OnClickListener {
    final ProductAdapter adapter;
    final AnswerObject.Product product;

    ProductClickListener2(ProductAdapter adapter, AnswerObject.Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) adapter.context).openProduct(Integer.valueOf(product.product_id));
        // The product is stored only after openProduct returns, so anything that reads
        // AppState.product during openProduct still sees the previous value.
        AppState.product = product;
    }
}
