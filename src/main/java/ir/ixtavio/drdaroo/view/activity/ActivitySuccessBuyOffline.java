/*
 * Confirms an offline order. It reads the total price and the order number from the intent and
 * shows them at once. It then asks the server to mark the payment done, and shows them again when
 * the answer reports success. A failed or unparsable answer shows an error and logs the raw
 * response. Back press calls finishActivities instead of returning to the previous screen.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.util.AppUtils;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

/**
 * In this page send payment request to server for send order to store
 */
public class ActivitySuccessBuyOffline
        extends BaseActivity
        implements ServerAnswerListener {

    /**
     * Total price from the intent extras, or -1 when the extras are missing or the read fails.
     */
    public long totalPrice;
    AppTextView orderCodeView, priceView;
    /**
     * Order number as a string, or "-1" when it was not passed.
     */
    public String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_success_buy_offline);
        ActivityHolder.successBuyOfflineActivity = this;
        try {
            // getExtras can return null, so the catch also covers an intent with no extras bundle.
            totalPrice = getIntent().getExtras().getLong("totalPrice", -1);
        } catch (Exception e) {
            totalPrice = -1;
        }
        try {
            orderNumber = getIntent().getExtras().getString("orderNumber", "-1");
        } catch (Exception e) {
            orderNumber = "-1";
        }
        // Views must exist before the request, since the answer handler writes into them.
        setupViews();
        showLoadingDialog();
        // Request code 1 is the only one onServerAnswer handles.
        Webservices.donePayment(this, 1);
    }

    @Override
    public void onServerAnswer(String response, int requestType) {

        hideLoadingDialog();
        switch (requestType) {
            case 1:

                AnswerObject.SuccessAnswer donePayment = null;
                try {
                    donePayment = new Gson().fromJson(response, AnswerObject.SuccessAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    donePayment = null;
                }
                // success is compared as the string "true"; null or any other value is treated as
                // a failure.
                if (donePayment != null && donePayment.success != null && donePayment.success.equals("true")) {
                    showOrderInfo();
                } else {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivitySuccessBuyOffline",
                            "onServerAnswer - RQ_DONE_PATMENT", "response : \n" + response);
                }
                break;
        }
    }

    /**
     * Initialize header and views
     */
    private void setupViews() {

        hideHeader();
        initViews();
    }

    /**
     * Handle header state and show simple header
     */
    private void hideHeader() {
        
        toolbarController.setupToolbar(this);
        toolbarController.basketLayout.setVisibility(View.GONE);
    }

    private void initViews() {

        orderCodeView = (AppTextView) findViewById(R.id.tv_orderCode);
        priceView = (AppTextView) findViewById(R.id.tv_price);
        // Order info is shown as soon as the views exist, before the server answers.
        showOrderInfo();
    }

    /**
     * Show payment price and order number
     */
    private void showOrderInfo() {

        // The long price is turned into a string before AppUtils.formatPrice formats it.
        priceView.setText(getString(R.string.pay_price) + " : " + AppUtils.formatPrice(this, String.valueOf(totalPrice)));
        orderCodeView.setText(getString(R.string.order_number) + " : " + orderNumber);
    }

    @Override
    public void onBackPressed() {
        finishActivities();
    }
}
