/*
 * Holds a static count, and on every change asks the main activity's toolbar to refresh its basket
 * count. The refresh is skipped when no main activity is registered.
 */
package ir.ixtavio.drdaroo.controller.util;

import ir.ixtavio.drdaroo.model.store.ActivityHolder;

public class ProgressState {
    private static int count = 0;

    public static int getCount() {
        return count;
    }

    public static void setCount( int count) {
        ProgressState.count = count;
        notifyCountChanged();
    }

    private static void notifyCountChanged() {
        if (ActivityHolder.mainActivity != null)
            ActivityHolder.mainActivity.toolbarController.updateBasketCount();
    }
}
