/*
 * Checks the order history screen: it is empty before any order, then shows one row after an order
 * is placed directly through the web services. openHistory waits out the load and lets a frame lay
 * out the list, so holders can be read at once.
 */
package ir.ixtavio.drdaroo.view.activity;

import static ir.ixtavio.drdaroo.view.activity.CustomerSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.util.HashUtils;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.view.adapter.BuyingHistoryHolder;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityBuyingHistoryTest extends ShopTestCase {

    @Before
    public void forgetEarlierTests() {
        CustomerSteps.reset();
    }

    static ActivityBuyingHistory openHistory() {
        ActivityBuyingHistory history = Robolectric.buildActivity(ActivityBuyingHistory.class).setup().get();
        waitUntil(() -> !history.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays the list out
        return history;
    }

    @Test
    public void listsTheCustomersOrdersAndNothingBeforeTheFirst() {
        signInWithCart(2, 2, 12, 1);
        // A signed-in customer with no order yet sees an empty list.
        assertEquals(0, openHistory().historyAdapter.getItemCount());

        // The cart string comes from the server's basket answer and is sent Base64-encoded with
        // the offline order, so the basket screen is not involved.
        String cart = new Gson().fromJson(answer(listener -> Webservices.getBasketItems(listener, 0)),
                AnswerObject.BasketItemsAnswer.class).cart;
        answer(listener -> Webservices.submitOrderOffline(context(), "post.post", HashUtils.encodeBase64(cart), listener, 0));
        ActivityBuyingHistory history = openHistory();
        assertEquals(1, history.historyAdapter.getItemCount());
        BuyingHistoryHolder row = (BuyingHistoryHolder) history.historyRecyclerView.findViewHolderForAdapterPosition(0);
        // The date is matched by pattern only because it changes from run to run. The price is
        // 2,440,000 for the goods plus 25,000, the price shown for the first shipping method,
        // giving 2,465,000. The row text also serves as the failure message.
        assertTrue(texts(row.itemView), texts(row.itemView).matches(
                "\\d{4}/\\d\\d/\\d\\d \\| 2 \\| وضعیت سفارش: در حال بررسی \\| مبلغ سفارش: 2,465,000 تومان"));
        // An order still under review shows the history icon.
        assertEquals(R.mipmap.ic_history, shadowOf(row.stateIcon.getDrawable()).getCreatedFromResId());
    }
}
