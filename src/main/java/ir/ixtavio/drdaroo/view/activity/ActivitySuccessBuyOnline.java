/*
 * Shows a payment receipt when the browser opens a deep link whose path carries a status, an error
 * string, a tracking code and an order id. These values are read only when the intent carries the
 * deep-link flag. The screen then asks the server to mark the payment done. On a success answer,
 * showResult fills the tracking and order views for status 1, or shows the error string for status
 * 0. A failed or unparsable answer shows an error and logs the raw response.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.view.View;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

/**
 * Opened by deep link from browser for show receipt
 */
@DeepLink({"shopapp://payment/{status}/{errstring}/{tracking}/{orderid}"})
public class ActivitySuccessBuyOnline
        extends BaseActivity
        implements ServerAnswerListener {

    AppTextView trackingView, orderCodeView;
    // Values taken from the deep-link path; they stay null when the activity is opened without the
    // deep-link flag.
    String tracking, orderId, status, errorString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_success_buy_online);
        ActivityHolder.successBuyOnlineActivity = this;

        // The deep-link library marks its intents with is_deep_link_flag, and the extra names read
        // below match the placeholders in the link pattern.
        if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {

            status = getIntent().getExtras().getString("status", "");
            errorString = getIntent().getExtras().getString("errstring", "");
            tracking = getIntent().getExtras().getString("tracking", "");
            orderId = getIntent().getExtras().getString("orderid", "");
        }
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
                    showResult();
                } else {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivitySuccessBuyOnline",
                            "onServerAnswer - RQ_DONE_PAYMENT", "response : \n" + response);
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

    /**
     * Initialize UI views
     */
    private void initViews() {

        orderCodeView = (AppTextView) findViewById(R.id.tv_orderCode);
        // Both views stay as laid out until a success answer reaches showResult.
        trackingView = (AppTextView) findViewById(R.id.tv_trackingCode);
    }

    /**
     * Show tracking and order numbers, or the error message on failure
     */
    private void showResult() {

        // A null status, or any value other than "1" or "0", leaves both views unchanged and shows
        // no message.
        if (status != null) {
            if (status.equals("1")) {
                trackingView.setText(getString(R.string.tracking_number) + " : " + tracking);
                orderCodeView.setText(getString(R.string.order_number) + " : " + orderId);
            } else if (status.equals("0")) {
                showMessage(errorString);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back press calls finishActivities instead of returning to the previous screen.
        finishActivities();
    }
}
