/*
 * Click handler that makes the basket screen save its edited basket by calling saveBasketChanges.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class BasketPrimaryClickListener implements View.OnClickListener {

    final ActivityBasket basket;

    BasketPrimaryClickListener(ActivityBasket basket) {
        this.basket = basket;
    }

    @Override
    public void onClick(View v) {
        basket.saveBasketChanges();
    }
}
