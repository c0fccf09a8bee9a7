/*
 * Loads the user's past orders from the server and shows them in a vertical list. onCreate builds
 * the toolbar and an empty adapter first. It then requests the history, and the answer comes back
 * to onServerAnswer under the request code. The answer is parsed as a JSON array into a typed list
 * and handed to the adapter with setOrders. A parse failure or null result shows an error and logs
 * the raw response.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.util.NetworkUtils;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.view.adapter.BuyingHistoryAdapter;
import ir.ixtavio.drdaroo.view.helper.BuyingHistoryDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ActivityBuyingHistory extends BaseActivity implements ServerAnswerListener {

    /**
     * Only request code this screen issues; onServerAnswer ignores any other value.
     */
    private static final int RQ_GET_BUYING_HISTORY = 1;
    RecyclerView historyRecyclerView;
    BuyingHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_history);
        ActivityHolder.buyingHistoryActivity = this;
        setupViews();
        loadBuyingHistory();
    }

    /**
     * Attaches the toolbar and sets up the list.
     */
    private void setupViews() {
        setupToolbar();
        initList();
    }

    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        toolbarController.titleText.setText(getString(R.string.buy_history));
    }

    /**
     * The adapter starts with no data and is filled only after the server answers. The decoration
     * adds spacing or dividers between order rows.
     */
    private void initList() {
        historyRecyclerView = (RecyclerView) findViewById(R.id.rv_content);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRecyclerView.addItemDecoration(new BuyingHistoryDecoration(this));
        historyAdapter = new BuyingHistoryAdapter(this, null);
        historyRecyclerView.setAdapter(historyAdapter);
    }

    /**
     * Without a connection, a message is shown and the list stays empty.
     */
    private void loadBuyingHistory() {
        if (NetworkUtils.isConnected(this)) {
            showLoadingDialog();
            Webservices.getBuyingHistory(this, RQ_GET_BUYING_HISTORY);
        } else {
            showNoInternetMessage();
        }
    }

    @Override
    public void onServerAnswer(String response, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            case RQ_GET_BUYING_HISTORY:
                ArrayList<AnswerObject.BuyingHistoryProduct> productArrayList = null;
                // A Type object is needed because Gson cannot recover a list's element type from a
                // plain class at runtime.
                Type listType = new BuyingHistoryListType(this).getType();
                try {
                    productArrayList = (new Gson()).fromJson(response, listType);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Null covers both a syntax error caught above and an empty response, which Gson
                // turns into null.
                if (productArrayList == null) {
                    showErrorMessage();
                    LogWriter.getInstance(this).
                            writeLog("ActivityBuyingHistory" , "onServerAnswer - RQ_GET_BUYING_HISTORY" , "response : \n" + response);
                } else {
                    historyAdapter.setOrders(productArrayList);
                }
                break;

        }
    }
}
