/*
 * Drives the basket screen end to end under Robolectric: loading and editing rows, saving or
 * discarding edits, refused purchases, paying on delivery, and paying online through the bank page
 * and back through a deep link. The static helpers run in test order. openBasket waits out the
 * first load, and row lets a frame lay out the list before a holder is read. pay chooses payment
 * and shipping and waits for the next screen, chooseAtBank follows the started payment URL as a
 * browser, and returnFromBank replays the bank's redirect as a deep link. Web service calls then
 * read back what the server stored.
 */
package ir.ixtavio.drdaroo.view.activity;

import static ir.ixtavio.drdaroo.view.activity.CustomerSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.util.ProgressState;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.basket.BasketItem;
import ir.ixtavio.drdaroo.view.adapter.BasketItemHolder;

import java.io.IOException;
import java.net.CookieManager;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ActivityBasketTest extends ShopTestCase {

    @Before
    public void forgetEarlierTests() {
        CustomerSteps.reset();
    }

    /**
     * Builds and fully starts the basket activity, then blocks until its loading dialog closes, so
     * the basket answer has been applied before any row or total is read.
     */
    static ActivityBasket openBasket() {
        ActivityBasket basket = Robolectric.buildActivity(ActivityBasket.class).setup().get();
        waitUntil(() -> !basket.loadingDialog.isShowing());
        return basket;
    }

    static BasketItemHolder row(ActivityBasket basket, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays the list out
        // The lookup gives null for a position with no laid-out holder, so callers use it only for
        // rows the list is known to have.
        return (BasketItemHolder) basket.itemsRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps a payment button and a shipping method; answers the shipping dialog's list. */
    static String pay(ActivityBasket basket, View button, int shipping) {
        button.performClick();
        // Idling the main looper lets the shipping dialog show, so it can then be found as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView methods = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_content);
        // The shipping list's texts are captured before the tap, while the dialog is still open.
        String list = texts(methods);
        methods.getChildAt(shipping).performClick();
        // peekNextStartedActivity leaves the started intent queued, so chooseAtBank or next can
        // still take it afterwards.
        waitUntil(() -> shadowOf(basket).peekNextStartedActivity() != null);
        return list;
    }

    /**
     * Opens the payment URL the basket handed the browser as a browser would, with none of the
     * app's cookies and following no redirect, taps the bank page's pay or cancel link and
     * answers where it leads.
     */
    static Uri chooseAtBank(ActivityBasket basket, String choice) throws IOException {
        OkHttpClient browser = new OkHttpClient();
        browser.setCookieHandler(new CookieManager());
        // Redirects are not followed, so the bank's 302 and its Location header, which carries the
        // deep link back to the app, can be read directly.
        browser.setFollowRedirects(false);
        // getNextStartedActivity takes the intent that pay left queued and removes it from the
        // queue.
        String url = shadowOf(basket).getNextStartedActivity().getData().toString();
        String page = browser.newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The DOTALL flag lets the pattern span the whole multi-line page, which is then replaced
        // by the href of the element whose id is the choice.
        String link = page.replaceAll("(?s).*id=\"" + choice + "\" href=\"([^\"]*)\".*", "$1");
        Response back = browser.newCall(new Request.Builder().url(link).build()).execute();
        assertEquals(302, back.code());
        return Uri.parse(back.header("Location"));
    }

    /**
     * Replays the redirect by starting the deep link handler with a VIEW intent for that URI,
     * takes the receipt screen the handler starts, and waits until the receipt has loaded.
     */
    static ActivitySuccessBuyOnline returnFromBank(Uri deepLink) {
        DeepLinkActivity handler = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, deepLink)).setup().get();
        ActivitySuccessBuyOnline receipt = next(handler, ActivitySuccessBuyOnline.class);
        waitUntil(() -> !receipt.loadingDialog.isShowing());
        return receipt;
    }

    @Test
    public void loadsEditsSavesAndDiscards() {
        // Products and quantities come in pairs: two of product 2, one of product 10 and one of
        // product 40.
        signInWithCart(2, 2, 10, 1, 40, 1);
        ActivityBasket basket = openBasket();
        // Row 0 reads its views' texts in order, and its total is 2 × 980,000 = 1,960,000.
        assertEquals("حذف | کفش رسمی چرم مدل کلاسیک | قیمت :  980,000 تومان | − | 2 | + | جمع 1,960,000 تومان",
                texts(row(basket, 0).itemView));
        assertEquals(View.VISIBLE, row(basket, 1).redLine.getVisibility()); // none left in stock
        assertEquals("2,940,000 تومان", basket.factorSumText.getText().toString());
        assertEquals(2, basket.errorsLayout.getChildCount()); // stock, and 40's minimum of 2
        assertEquals(4, ProgressState.getCount());

        // Raising product 40 in row 2 to 2 meets its minimum, and removing the out-of-stock row 1
        // drops the other error, so saving clears both error rows.
        row(basket, 2).increaseButton.performClick();
        row(basket, 1).removeButton.performClick();
        assertEquals(View.VISIBLE, basket.toolbarController.submitIcon.getVisibility());
        assertEquals("2,140,000 تومان", basket.factorSumText.getText().toString());
        basket.toolbarController.submitIcon.performClick();
        waitUntil(() -> !basket.loadingDialog.isShowing());
        // The server's cart string stores id:quantity pairs separated by semicolons, here two of
        // product 2 and two of product 40.
        assertTrue(answer(listener -> Webservices.getBasketItems(listener, 0)).contains("\"cart\":\"2:2;40:2\""));
        assertEquals(2, basket.basketAdapter.getItemCount());
        assertEquals(0, basket.errorsLayout.getChildCount());
        assertEquals(4, ProgressState.getCount());

        row(basket, 0).increaseButton.performClick();
        // One more of product 2 adds 980,000, so the unsaved total is 2,140,000 + 980,000 =
        // 3,120,000.
        assertEquals("3,120,000 تومان", basket.factorSumText.getText().toString());
        basket.toolbarController.backAction.performClick(); // the close action discards
        // Discarding restores the last saved count and total and hides the save icon again.
        assertEquals("2", row(basket, 0).countView.getText().toString());
        assertEquals("2,140,000 تومان", basket.factorSumText.getText().toString());
        assertEquals(View.INVISIBLE, basket.toolbarController.submitIcon.getVisibility());
    }

    @Test
    public void purchaseRefusedForEditsThenSignedOutThenErrorsThenEmptyBasket() {
        addToCart(2, 1, 40, 1); // a guest's cart; 40 is below its minimum of 2
        ActivityBasket basket = openBasket();
        // An unsaved edit blocks any purchase, so the purchase tap after it only shows a snackbar.
        row(basket, 0).increaseButton.performClick();
        basket.offlinePurchaseLayout.performClick();
        assertEquals("لطفا ابتدا تغییرات سبد خرید را ذخیره کنید", snackbar(basket));
        // Discards the edit so that the next purchase tap reaches the sign-in check instead.
        basket.toolbarController.backAction.performClick();

        basket.onlinePurchaseLayout.performClick();
        assertEquals("لطفا وارد حساب کاربری خود شوید", snackbar(basket));
        // Tapping the snackbar's action opens the login screen.
        last(basket.getWindow().getDecorView(), R.id.snackbar_action).performClick();
        ActivityLogin login = next(basket, ActivityLogin.class);
        login.userNameEdit.setText(CustomerSteps.EMAIL);
        login.passwordEdit.setText(CustomerSteps.PASSWORD);
        // The basket answer held before the login is kept so that identity can show the basket
        // loaded again afterwards.
        AnswerObject.BasketItemsAnswer loaded = basket.basketItems;
        login.loginButton.performClick();
        waitUntil(() -> login.isFinishing() && !basket.loadingDialog.isShowing());
        assertNotSame(loaded, basket.basketItems); // the open basket reloaded after the login

        // The latest dialog is recorded so the assertion below can show that the tap opened no new
        // one.
        Dialog latest = ShadowDialog.getLatestDialog();
        basket.offlinePurchaseLayout.performClick();
        assertSame(latest, ShadowDialog.getLatestDialog()); // the error row shakes instead
        // One error row remains, because product 40 at quantity 1 is still below its minimum of 2.
        assertEquals(1, basket.errorsLayout.getChildCount());

        // Removing the later row first keeps row 0 at its position for the next tap.
        row(basket, 1).removeButton.performClick();
        row(basket, 0).removeButton.performClick();
        basket.toolbarController.submitIcon.performClick();
        waitUntil(() -> !basket.loadingDialog.isShowing());
        // After an empty cart is saved, the empty-basket text shows and a purchase tap is refused
        // with the empty-basket message.
        assertEquals(View.VISIBLE, basket.emptyBasketText.getVisibility());
        basket.offlinePurchaseLayout.performClick();
        assertEquals("سبد خرید شما خالی است", snackbar(basket));
    }

    @Test
    public void savedEditAnsweredWithoutShippingSectionKeepsTheBasketUsable() {
        signInWithCart(2, 1);
        ActivityBasket basket = openBasket();
        ArrayList<BasketItem> items = basket.basketAdapter.getItems();
        // The quantity is changed on the item itself and sent as an edit request, bypassing the
        // row buttons.
        items.get(0).quantity = 2;
        JsonObject edited = new Gson().fromJson(answer(listener -> Webservices.editBasketItem(items, listener, 0)), JsonObject.class);
        // Removing the shipping section from a real edit answer gives an answer without one, which
        // onServerAnswer must still apply, as the new count below shows.
        edited.remove("ShippingMethod");
        basket.onServerAnswer(edited.toString(), 2);
        assertEquals("2", row(basket, 0).countView.getText().toString());

        basket.offlinePurchaseLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView methods = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_content);
        // With no shipping section, the method list opens with no entries instead of failing.
        assertEquals(0, methods.getAdapter().getItemCount());
    }

    @Test
    public void payOnDeliveryOpensReceiptWithOrderNumberAndPrice() {
        signInWithCart(2, 2, 12, 1);
        ActivityBasket basket = openBasket();
        // Each shipping choice reads as an optional price followed by its name, in list order;
        // index 2 is the last choice, which lists no price.
        assertEquals("25,000 تومان | پست پیشتاز | 40,000 تومان | پیک موتوری (فقط تهران) | تحویل حضوری از فروشگاه",
                pay(basket, basket.offlinePurchaseLayout, 2));
        ActivitySuccessBuyOffline receipt = next(basket, ActivitySuccessBuyOffline.class);
        waitUntil(() -> !receipt.loadingDialog.isShowing());
        assertEquals("شماره سفارش : 1", receipt.orderCodeView.getText().toString());
        // 2 × 980,000 for product 2 plus 480,000 for product 12 gives 2,440,000, with no shipping
        // charge added for the chosen method.
        assertEquals("مبلغ قابل پرداخت : 2,440,000 تومان", receipt.priceView.getText().toString());
        // Placing the order leaves the server cart with no products.
        assertTrue(answer(listener -> Webservices.getBasketItems(listener, 0)).contains("\"products\":[]"));

        receipt.toolbarController.backIcon.performClick();
        // Leaving the receipt also finishes the basket screen behind it.
        assertTrue(receipt.isFinishing() && basket.isFinishing());
    }

    @Test
    public void payOnlineOpensBankWhoseDeepLinkOpensReceipt() throws IOException {
        signInWithCart(2, 2, 12, 1);
        ActivityBasket basket = openBasket();
        pay(basket, basket.onlinePurchaseLayout, 1);
        Uri deepLink = chooseAtBank(basket, "pay");

        ActivitySuccessBuyOnline receipt = returnFromBank(deepLink);
        // The tracking code shown is the third path segment of the deep link the bank redirected
        // to.
        assertEquals("کد پیگیری : " + deepLink.getPathSegments().get(2), receipt.trackingView.getText().toString());
        assertEquals("شماره سفارش : 1", receipt.orderCodeView.getText().toString());
        // The paid order now appears in the customer's buying history with order id 1.
        assertTrue(answer(listener -> Webservices.getBuyingHistory(listener, 0)).contains("\"order_id\":\"1\""));

        receipt.onBackPressed();
        assertTrue(receipt.isFinishing() && basket.isFinishing());
    }

    @Test
    public void cancelledOnlinePaymentShowsTheBanksErrorTextAndPlacesNoOrder() throws IOException {
        signInWithCart(2, 1);
        ActivityBasket basket = openBasket();
        pay(basket, basket.onlinePurchaseLayout, 0);
        ActivitySuccessBuyOnline receipt = returnFromBank(chooseAtBank(basket, "cancel"));
        // The receipt shows the bank's error text as it was sent.
        assertEquals("Canceled_by_user", snackbar(receipt));
        assertEquals("[]", answer(listener -> Webservices.getBuyingHistory(listener, 0)));
        // The cancelled payment leaves the cart as it was: one of product 2.
        assertTrue(answer(listener -> Webservices.getBasketItems(listener, 0)).contains("\"cart\":\"2:1\""));
    }
}
