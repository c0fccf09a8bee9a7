/*
 * Click handler that starts the basket screen's online purchase through submitOnlinePurchase on
 * the held ActivityBasket.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class BasketSecondaryClickListener implements View.OnClickListener {

    final ActivityBasket basket;

    BasketSecondaryClickListener(ActivityBasket basket) {
        this.basket = basket;
    }

    @Override
    public void onClick(View v) {
        basket.submitOnlinePurchase();
    }
}
