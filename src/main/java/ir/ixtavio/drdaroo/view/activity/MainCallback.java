/*
 * Item callback that ignores the item and index it receives and only cleans up the main activity's
 * guideTooltip, when that field is non-null.
 */
package ir.ixtavio.drdaroo.view.activity;

import ir.ixtavio.drdaroo.model.callbacks.ItemIndexCallback;

class MainCallback implements ItemIndexCallback {

    final ActivityMain main;

    MainCallback(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onItem(Object item, int index) {
        if (main.guideTooltip != null) {
            main.guideTooltip.cleanUp();
        }
    }
}
