package ir.ixtavio.drdaroo.view.activity;

/**
 * Deferred action that discards the basket's unsaved edits whenever it runs.
 */
class BasketRefreshRunnable implements Runnable {

    final ActivityBasket basket;

    BasketRefreshRunnable(ActivityBasket basket) {
        this.basket = basket;
    }

    @Override
    public void run() {
        basket.discardBasketChanges();
    }
}
