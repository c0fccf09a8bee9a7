/*
 * Click handler that starts the basket screen's offline purchase through submitOfflinePurchase on
 * the held ActivityBasket.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class BasketTertiaryClickListener implements View.OnClickListener {

    final ActivityBasket basket;

    BasketTertiaryClickListener(ActivityBasket basket) {
        this.basket = basket;
    }

    @Override
    public void onClick(View v) {
        basket.submitOfflinePurchase();
    }
}
