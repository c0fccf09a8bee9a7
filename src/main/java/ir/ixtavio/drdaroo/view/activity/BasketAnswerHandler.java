/*
 * Turns a server reply listing basket products into a total item count and publishes it through
 * ProgressState.setCount. The reply is parsed with Gson; if the JSON is malformed the exception is
 * printed, the answer stays null and the stored count is left as it was instead of being reset.
 */
package ir.ixtavio.drdaroo.view.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ir.ixtavio.drdaroo.controller.util.ProgressState;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;

class BasketAnswerHandler implements ServerAnswerListener {

    final ActivityMain main;

    BasketAnswerHandler(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onServerAnswer(String result, int requestCode) {
        AnswerObject.BasketItemsAnswer answer = null;
        try {
            answer = new Gson().fromJson(result, AnswerObject.BasketItemsAnswer.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (answer != null) {
            // Sums quantities, not entries: products with quantities 2 and 3 give a count of 5,
            // and a reply with no products list gives 0.
            int count = 0;
            if (answer.products != null) {
                for (AnswerObject.BasketProduct product : answer.products) {
                    count += product.quantity;
                }
            }

            ProgressState.setCount(count);
        }
    }
}
