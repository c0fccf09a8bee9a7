/*
 * Gson type token for an ArrayList of buying-history products, letting Gson read the element type
 * that generic erasure otherwise hides.
 */
package ir.ixtavio.drdaroo.view.activity;

import com.google.gson.reflect.TypeToken;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

import java.util.ArrayList;

class BuyingHistoryListType extends TypeToken<ArrayList<AnswerObject.BuyingHistoryProduct>> {

    final ActivityBuyingHistory history;

    BuyingHistoryListType(ActivityBuyingHistory history) {
        this.history = history;
    }
}
