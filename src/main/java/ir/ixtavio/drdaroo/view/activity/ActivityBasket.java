/*
 * Shows the user's cart, lets them edit item quantities, and starts an offline or online order.
 * loadBasket calls Webservices with a request code, and onServerAnswer uses that code to pick a
 * Gson parser. A successful load fills the adapter, recomputes the total, stores a snapshot in
 * AppState.basketItems and rebuilds the error rows. onBasketChanged marks edits as pending.
 * saveBasketChanges sends only the differing quantities, and discardBasketChanges restores the
 * snapshot. A purchase must pass validateBeforePurchase, then the shipping dialog calls
 * onShipping, which reads payOffline to choose the submission.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import tourguide.tourguide.TourGuide;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.util.AppUtils;
import ir.ixtavio.drdaroo.controller.util.GuideHelper;
import ir.ixtavio.drdaroo.controller.util.HashUtils;
import ir.ixtavio.drdaroo.controller.util.NetworkUtils;
import ir.ixtavio.drdaroo.controller.util.ProgressState;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.basket.BasketItem;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.callbacks.ShippingCallback;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.model.store.AppState;
import ir.ixtavio.drdaroo.view.adapter.BasketAdapter;
import ir.ixtavio.drdaroo.view.widget.AppNestedScrollView;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

import java.util.ArrayList;

public class ActivityBasket extends BaseActivity implements ServerAnswerListener, ShippingCallback {

    /**
     * Each Webservices call carries one of these codes, and onServerAnswer switches on the code it
     * gets back, so the values must stay distinct within this activity.
     */
    private static final int RQ_GET_BASKET_ITEMS = 1;
    private static final int RQ_EDIT_BASKET_ITEM = 2;
    private static final int RQ_OFFLINE_PURCHASE = 3;
    private static final int RQ_ONLINE_PURCHASE = 4;

    RecyclerView itemsRecyclerView;
    BasketAdapter basketAdapter;
    /**
     * Last successfully parsed load answer. Its ShippingMethod supplies the list for the shipping
     * dialog, and the edit answer replaces that ShippingMethod in place. It is null until a load
     * succeeds.
     */
    AnswerObject.BasketItemsAnswer basketItems;
    AppTextView factorSumText, emptyBasketText, factorText, onlineText, offlineText, supportText;
    RelativeLayout factorSumLayout, onlinePurchaseLayout, offlinePurchaseLayout;
    /**
     * True from the first adapter edit until the edit is saved, rejected or discarded. While true,
     * validateBeforePurchase refuses to start a purchase.
     */
    boolean hasPendingChanges = false;
    LinearLayout purchaseLayout, errorsLayout;
    /**
     * Sum of quantity times price over the adapter items, rebuilt from zero by updateTotal. It is
     * passed to the offline success screen.
     */
    private long totalPrice = 0;
    /**
     * Base64 form of the cart field from the latest load or edit answer. It is sent with either
     * order submission.
     */
    String cartToken = null;
    /**
     * Set just before the shipping dialog opens, so the later onShipping callback knows which
     * submission to make.
     */
    boolean payOffline = false;
    AppNestedScrollView scrollView;
    /**
     * Set only when the purchase guide is actually shown; otherwise it stays null, hence the null
     * checks before cleanUp().
     */
    TourGuide submitPurchaseTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        ActivityHolder.basketActivity = this;
        // Views and toolbar are created before loadBasket, because its answer writes straight into
        // them.
        initBasketScreen();
        loadBasket();
    }

    private void initBasketScreen() {
        setupToolbar();
        initViews();
    }

    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        toolbarController.titleText.setText(R.string.basket);
        // The close action discards the edits; the save button submits edited quantities.
        toolbarController.setBackAction(this, new BasketRefreshRunnable(this));
        toolbarController.submitIcon.setOnClickListener(new BasketPrimaryClickListener(this));
        toolbarController.basketLayout.setVisibility(View.GONE);
    }

    private void initViews() {
        itemsRecyclerView = (RecyclerView) findViewById(R.id.rv_items);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        basketAdapter = new BasketAdapter(this, null);
        itemsRecyclerView.setAdapter(basketAdapter);
        factorSumText = (AppTextView) findViewById(R.id.tv_factorSum);
        factorSumLayout = (RelativeLayout) findViewById(R.id.rl_factorSum);
        onlinePurchaseLayout = (RelativeLayout) findViewById(R.id.rl_onlinePurchase);
        onlinePurchaseLayout.setOnClickListener(new BasketSecondaryClickListener(this));
        offlinePurchaseLayout = (RelativeLayout) findViewById(R.id.rl_offlinePurchase);
        offlinePurchaseLayout.setOnClickListener(new BasketTertiaryClickListener(this));
        emptyBasketText = (AppTextView) findViewById(R.id.tv_emptyBasket);
        factorText = (AppTextView) findViewById(R.id.tv_factorText);
        onlineText = (AppTextView) findViewById(R.id.tv_onlineText);
        offlineText = (AppTextView) findViewById(R.id.tv_offlineText);
        supportText = (AppTextView) findViewById(R.id.tv_support);
        purchaseLayout = (LinearLayout) findViewById(R.id.ll_purchase);
        errorsLayout = (LinearLayout) findViewById(R.id.ll_errors);
        scrollView = (AppNestedScrollView) findViewById(R.id.nsv);
    }



    /**
     * BasketItem.updateQuantities compares the confirmed snapshot with the adapter's list. An
     * empty result means nothing differs, so the adapter list becomes the snapshot with no
     * request. Otherwise the edit is sent and hasPendingChanges stays true until the
     * RQ_EDIT_BASKET_ITEM answer arrives.
     */
    final void saveBasketChanges() {
        ArrayList<BasketItem> items = BasketItem.updateQuantities(AppState.basketItems, basketAdapter.getItems());
        if (items.size() == 0) { // no changed items to send
            AppState.basketItems = basketAdapter.getItems();
            if (toolbarController.isCloseMode) {
                toolbarController.setCloseMode(false);
            }
            hasPendingChanges = false;
        } else if (NetworkUtils.isConnected(this)) {
            showLoadingDialog();
            Webservices.editBasketItem(items, this, RQ_EDIT_BASKET_ITEM);
        } else {
            showNoInternetMessage();
        }
    }

    /**
     * Rolls the adapter back to the confirmed snapshot and recomputes the total. The toolbar's
     * close mode is not changed here.
     */
    final void discardBasketChanges() {
        basketAdapter.setItems(BasketItem.copyAll(AppState.basketItems));
        updateTotal();
        hasPendingChanges = false;
    }

    /**
     * Without a connection, only a message is shown and the current list stays on screen.
     */
    private void loadBasket() {
        if (NetworkUtils.isConnected(this)) {
            showLoadingDialog();
            Webservices.getBasketItems(this, RQ_GET_BASKET_ITEMS);
        } else {
            showNoInternetMessage();
        }
    }

    /**
     * Public entry point that just reloads the basket.
     */
    public void reloadBasket() {
        loadBasket();
    }

    /**
     * Dismisses the guide if it was shown. On success, it opens the shipping dialog with the
     * server's methods, or null when the answer had no ShippingMethod.
     */
    final void submitOfflinePurchase() {
        if (submitPurchaseTip != null) {
            submitPurchaseTip.cleanUp();
        }
        if (validateBeforePurchase()) {
            payOffline = true;
            showShippingDialog(this, basketItems.ShippingMethod == null ? null : basketItems.ShippingMethod.shipping_methods);
        }
    }

    /**
     * Same flow as submitOfflinePurchase, differing only in the payOffline value that onShipping
     * reads.
     */
    final void submitOnlinePurchase() {
        if (submitPurchaseTip != null) {
            submitPurchaseTip.cleanUp();
        }
        if (validateBeforePurchase()) {
            payOffline = false;
            showShippingDialog(this, basketItems.ShippingMethod == null ? null : basketItems.ShippingMethod.shipping_methods);
        }
    }

    /**
     * Checks run in a fixed order, and only the first failing check gives feedback. For example,
     * with pending edits and an empty basket, only the "submit your changes" message appears.
     * Server error rows block purchase: the scroll view jumps to the top and the first row shakes
     * for 1200 ms.
     */
    private boolean validateBeforePurchase() {
        boolean isValid = false;
        if (hasPendingChanges) {
            showMessage(getString(R.string.please_submit_your_changes));
        } else if (basketAdapter.getItems().size() == 0) {
            showMessage(getString(R.string.your_basket_is_empty));
        } else if (!SessionManager.isUserLoggedIn(this)) {
            showLoginPrompt();
        } else if (errorsLayout.getChildCount() > 0) {
            scrollView.scrollTo(0, 0);
            YoYo.with(Techniques.Shake).duration(1200L).playOn(errorsLayout.getChildAt(0));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * The offline order shows a loading dialog and reports back through onServerAnswer with
     * RQ_OFFLINE_PURCHASE. The online call passes the chosen shipping code, the Parsian type
     * constant and the cart token, with no listener or request code.
     */
    @Override
    public void onShipping(AnswerObject.Shipping selection) {
        if (payOffline) {
            showLoadingDialog();
            Webservices.submitOrderOffline(this, selection.code, cartToken, this, RQ_OFFLINE_PURCHASE);
        } else {
            Webservices.submitOrderOnline(this, selection.code, Webservices.TYPE_PARSIAN, cartToken);
        }
    }

    @Override
    public void onServerAnswer(String response, int requestCode) {
        // The loading dialog is hidden for every request code before any parsing.
        hideLoadingDialog();
        switch (requestCode) {
            case RQ_GET_BASKET_ITEMS:
                // Cleared first, so a parse exception leaves null and the error branch runs. Gson
                // also returns null for an empty response.
                basketItems = null;
                try {
                    basketItems = (new Gson()).fromJson(response, AnswerObject.BasketItemsAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (basketItems == null) {
                    showErrorMessage();
                    LogWriter.getInstance(this).
                            writeLog("ActivityBasket", "onServerAnswer - RQ_GET_BASKET_ITEMS", "response : \n" + response);
                } else {
                    if (basketItems.ShippingMethod != null && !TextUtils.isEmpty(basketItems.ShippingMethod.error_warning)) {
                        Toast.makeText(this, basketItems.ShippingMethod.error_warning, Toast.LENGTH_LONG).show();
                    }
                    // The cart token is refreshed on every successful load.
                    cartToken = HashUtils.encodeBase64(basketItems.cart);
                    ArrayList<BasketItem> items = BasketItem.fromBasketProducts(basketItems.products);
                    // The badge count is the sum of quantities, not the number of products. For
                    // example, products with quantities 2 and 3 give setCount(5).
                    int count = 0;
                    for(AnswerObject.BasketProduct product : basketItems.products){
                        count += product.quantity;
                    }
                    ProgressState.setCount(count);
                    showBasketItems(items);
                    updateTotal();
                    // The snapshot is taken after display. Save and discard both compare or
                    // restore against it.
                    AppState.basketItems = BasketItem.copyAll(items);
                    showErrors(basketItems.error);
                    // The guide is only attempted once the list and error rows are in place.
                    showPurchaseTip();
                }
                break;
            case RQ_EDIT_BASKET_ITEM:
                AnswerObject.EditBasketAnswer editBasketAnswer = null;
                try {
                    editBasketAnswer = (new Gson()).fromJson(response, AnswerObject.EditBasketAnswer.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any non-empty success string counts as accepted. The adapter list becomes the
                // confirmed snapshot, and close mode and pending state are cleared.
                if (editBasketAnswer != null && editBasketAnswer.success != null && editBasketAnswer.success.length() != 0) {
                    AppState.basketItems = basketAdapter.getItems();
                    if (toolbarController.isCloseMode) {
                        toolbarController.setCloseMode(false);
                    }
                    hasPendingChanges = false;
                    if (editBasketAnswer.ShippingMethod != null && !TextUtils.isEmpty(editBasketAnswer.ShippingMethod.error_warning)) {
                        Toast.makeText(this, editBasketAnswer.ShippingMethod.error_warning, Toast.LENGTH_LONG).show();
                    }
                    // Replaces the shipping methods so the next shipping dialog offers what the
                    // server returned after the edit.
                    basketItems.ShippingMethod = editBasketAnswer.ShippingMethod;
                    cartToken = HashUtils.encodeBase64(editBasketAnswer.cart);
                    showBasketItems(AppState.basketItems);
                    ArrayList<BasketItem> items = BasketItem.fromBasketProducts(editBasketAnswer.basket.products);
                    int count = 0;
                    for(AnswerObject.BasketProduct product : basketItems.products){
                        count += product.quantity;
                    }
                    ProgressState.setCount(count);
                    showBasketItems(items);
                    showErrors(editBasketAnswer.basket.error);
                    // The final badge count is the sum of quantities in the confirmed snapshot.
                    int productCount = 0;
                    for (BasketItem basketItem : AppState.basketItems) {
                        productCount += basketItem.quantity;
                    }
                    ProgressState.setCount(productCount);
                } else {
                    // On failure, pending state is cleared and the snapshot is redisplayed, so the
                    // unsaved edits disappear from the screen.
                    showErrorMessage();
                    LogWriter.getInstance(this).
                            writeLog("ActivityBasket", "onServerAnswer - RQ_EDIT_BASKET_ITEM", "response : \n" + response);
                    if (toolbarController.isCloseMode) {
                        toolbarController.setCloseMode(false);
                    }
                    hasPendingChanges = false;
                    showBasketItems(AppState.basketItems);

                }
                break;
            case RQ_OFFLINE_PURCHASE:
                AnswerObject.OfflinePurchaseAnswer offlinePurchaseAnswer = null;
                try {
                    offlinePurchaseAnswer = (new Gson()).fromJson(response, AnswerObject.OfflinePurchaseAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Only the literal string "true" counts as success. The order id and the total
                // computed at that moment go to the success screen.
                if (offlinePurchaseAnswer != null && offlinePurchaseAnswer.success != null && offlinePurchaseAnswer.success.equals("true")) {
                    openOfflineOrderSuccess(totalPrice, offlinePurchaseAnswer.order_id);
                } else {
                    showErrorMessage();
                    LogWriter.getInstance(this).
                            writeLog("ActivityBasket", "onServerAnswer - RQ_OFFLINE_PURCHASE", "response : \n" + response);
                }
                break;
            case RQ_ONLINE_PURCHASE:
                AnswerObject.SuccessAnswer successAnswer = null;
                try {
                    successAnswer = (new Gson()).fromJson(response, AnswerObject.SuccessAnswer.class);
                } catch (JsonSyntaxException e) {
                }
                if (successAnswer != null && successAnswer.success != null) {
                    // Flushes the WebView cookie store before the returned address is opened.
                    CookieSyncManager.getInstance().sync();
                    openUrl(successAnswer.success);
                } else {
                    showErrorMessage();
                    LogWriter.getInstance(this).
                            writeLog("ActivityBasket", "onServerAnswer - RQ_ONLINE_PURCHASE", "response : \n" + response);
                }
                break;
        }
    }

    /**
     * A null or empty list hides the sum row and shows the empty-basket text.
     */
    void showBasketItems(ArrayList<BasketItem> basketItems) {
        basketAdapter.setItems(basketItems);
        if (basketItems != null && basketItems.size() > 0) {
            factorSumLayout.setVisibility(View.VISIBLE);
            emptyBasketText.setVisibility(View.GONE);
        } else {
            factorSumLayout.setVisibility(View.GONE);
            emptyBasketText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switching to close mode makes the toolbar's back action discard the edits, as set up in
     * setupToolbar. The flag then blocks purchase until the edits are saved or discarded.
     */
    public void onBasketChanged() {
        if (!toolbarController.isCloseMode) {
            toolbarController.setCloseMode(true);
        }
        updateTotal();
        hasPendingChanges = true;
    }

    /**
     * Rebuilt from zero over the adapter items. For example, 2 × 15000 plus 1 × 8000 gives 38000,
     * formatted with thousands separators and followed by the Toman label.
     */
    public void updateTotal() {
        totalPrice = 0;
        for (BasketItem bItem : basketAdapter.getItems()) {
            totalPrice += bItem.quantity * bItem.price;
        }
        factorSumText.setText(AppUtils.formatThousands(String.valueOf(totalPrice)) + " " + "تومان");
    }

    /**
     * A null error leaves the previous rows untouched. Otherwise the layout is cleared and up to
     * six rows are added in a fixed order. Only the first entry of the minimum and option lists is
     * shown. validateBeforePurchase reads the resulting child count.
     */
    private void showErrors(AnswerObject.Error error) {
        if (error != null && errorsLayout != null) {
            errorsLayout.removeAllViews();
            if (!TextUtils.isEmpty(error.warning)) {
                View view = createErrorView(error.warning);
                errorsLayout.addView(view);
            }
            if (!TextUtils.isEmpty(error.error_no_shipping)) {
                View view = createErrorView(error.error_no_shipping);
                errorsLayout.addView(view);
            }
            if (!TextUtils.isEmpty(error.store)) {
                View view = createErrorView(error.store);
                errorsLayout.addView(view);
            }
            if (!TextUtils.isEmpty(error.stock)) {
                View view = createErrorView(error.stock);
                errorsLayout.addView(view);
            }
            if (error.minimum != null && error.minimum.size() > 0 && !TextUtils.isEmpty(error.minimum.get(0))) {
                View view = createErrorView(error.minimum.get(0));
                errorsLayout.addView(view);
            }
            if (error.option != null && error.option.size() > 0 && !TextUtils.isEmpty(error.option.get(0))) {
                View view = createErrorView(error.option.get(0));
                errorsLayout.addView(view);
            }
        }
    }

    private View createErrorView(String text) {
        // With a null root, the root's layout_ attributes from the XML are not applied, so the
        // parent's default layout params are used when the view is added.
        View view = getLayoutInflater().inflate(R.layout.error_item_layout, null, false);
        ((AppTextView) view.findViewById(R.id.tv_error)).setText(text);
        return view;
    }

    private void showPurchaseTip() {
        // The same key is used for this check and is passed to showGuide, so both must change
        // together.
        if (!GuideHelper.isGuideShown(this, "activity_basket_submit_purchase")) {
            submitPurchaseTip = GuideHelper.showGuide(this, purchaseLayout,
                    getString(R.string.activity_basket_submit_purchase),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    null,
                    "activity_basket_submit_purchase");
        }
    }

}
