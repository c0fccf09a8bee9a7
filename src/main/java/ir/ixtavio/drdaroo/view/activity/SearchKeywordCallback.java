/*
 * Receives the keyword entered in the search dialog and opens the search screen with it through
 * openSearch.
 */
package ir.ixtavio.drdaroo.view.activity;

import ir.ixtavio.drdaroo.model.callbacks.MessageCallback;

class SearchKeywordCallback implements MessageCallback {

    final BaseActivity activity;

    SearchKeywordCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String keyword) {
        activity.openSearch(keyword);
    }
}
