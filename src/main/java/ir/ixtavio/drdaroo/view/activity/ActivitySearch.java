/*
 * Searches products by a keyword taken from the intent and shows the results in a two-column grid,
 * page by page. onCreate asks for page 0 with a loading dialog. restartSearch reloads from page 0
 * and replaces the list, and loadNextPage asks for the next page to be appended. Every request
 * goes through loadResults, which checks the network first and uses reference id 1. onServerAnswer
 * picks replace or append by isRefreshing, clears the flags and sets hasMore from the page size.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rey.material.widget.ProgressView;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.util.NetworkUtils;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.decoration.SpaceItemDecoration;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.view.adapter.ProductAdapter;
import ir.ixtavio.drdaroo.view.helper.AppGridLayoutManager;

public class ActivitySearch extends BaseActivity implements ServerAnswerListener {

    AppGridLayoutManager layoutManager;
    RecyclerView recyclerView;
    ProductAdapter productAdapter;
    SwipeRefreshLayout swipeRefresh;
    ProgressView progressView;

    int totalCount, visibleCount, firstVisiblePosition;
    /**
     * Cleared by every answer to request 1, and by loadNextPage when offline.
     */
    boolean isLoading = false;
    /**
     * True only between a restart and its answer; makes that answer replace the list.
     */
    boolean isRefreshing = false;
    /**
     * Reset on restart and set to false once a page returns fewer than 15 items.
     */
    boolean hasMore = true;
    boolean searchStarted = false;

    /**
     * Filled from the "selectedKeyWord" extra before the views are built, so the title can include
     * it.
     */
    String keyword = "";
    /**
     * Index of the page last requested, counting from 0.
     */
    int page = 0;


    private void initViews() {
        setupToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        layoutManager = new AppGridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        productAdapter = new ProductAdapter(this, null);
        recyclerView.setAdapter(productAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.product_margin);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, space, space, space));
        recyclerView.setOnScrollListener(new SearchScrollListener(this));

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_container);
        swipeRefresh.setOnRefreshListener(new SearchRefreshListener(this));
        swipeRefresh.setColorScheme(R.color.colorPrimary);

        progressView = (ProgressView) findViewById(R.id.pv_loadingMore);
    }

    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        // Wraps the keyword in quotes inside a fixed title string; with no extra the keyword is
        // empty and the quotes enclose nothing.
        toolbarController.titleText.setText("نتیجه جستجوی \"" + keyword + "\"");
    }

    /**
     * Offline, only the no-internet message is shown and no request is sent. Online, only the
     * first load asks for the dialog.
     */
    void loadResults(int page, boolean showDialog) {

        if (NetworkUtils.isOnline(this)) {
            if (showDialog)
                showLoadingDialog();

            Webservices.searchProduct(keyword, page,
                    this, 1);
        } else {
            showNoInternetMessage();
        }
    }

    /**
     * Delegates to the adapter, matching by product id.
     */
    public void removeProduct(int productId) {
        productAdapter.removeProduct(productId);
    }

    /**
     * Same as restartSearch.
     */
    public void onRefresh() {
        restartSearch();
    }

    public void onScrolledToEnd() {
        loadNextPage();
    }

    /**
     * hasMore is reset because the list starts over; the page 0 answer replaces all items.
     */
    public void restartSearch() {
        isRefreshing = true;
        hasMore = true;
        page = 0;
        loadResults(page, false);
    }

    /**
     * The page is incremented before the request. After a restart (page 0), successive calls
     * request pages 1, 2, 3 and so on. Offline the page stays and the next scroll asks again.
     */
    public void loadNextPage() {
        if (NetworkUtils.isOnline(this)) {
            progressView.setVisibility(View.VISIBLE);
            page++;
        } else {
            // The flag is cleared here because no request goes out; loadResults below still runs
            // and shows the no-internet message.
            isLoading = false;
        }
        loadResults(page, false);

    }

    // region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Keeps this instance in a static holder where other code can reach it.
        ActivityHolder.searchActivity = ActivitySearch.this;

        Bundle extras = getIntent().getExtras();
        keyword = extras.getString("selectedKeyWord", "");
        initViews();

        // Offline, the message is shown here and loadResults is not called, so it appears once.
        if (NetworkUtils.isOnline(this)) {
            // isRefreshing is false, so this first page is appended to the empty adapter.
            loadResults(0, true);
            searchStarted = false;
        } else {
            showNoInternetMessage();
        }
    }
    // endregion

    @Override
    public void onServerAnswer(String response, int referenceId) {
        // Called on every answer, also when no dialog was shown.
        hideLoadingDialog();

        switch (referenceId) {
            case 1:
                // Both indicators stop before parsing so they end even on an error answer.
                swipeRefresh.setRefreshing(false);
                progressView.setVisibility(View.INVISIBLE);

                AnswerObject.ProductsAnswer productsAnswer = null;
                try {
                    productsAnswer = new Gson().fromJson(response,
                            AnswerObject.ProductsAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (productsAnswer != null) {
                    // A missing or empty error field counts as success.
                    if (productsAnswer.error == null || productsAnswer.error.equals("")) {
                        if (isRefreshing) {
                            productAdapter.setItems(productsAnswer.items);
                            isRefreshing = false;
                        } else {
                            productAdapter.addItems(productsAnswer.items);
                        }

                        // A page of 15 items keeps paging open; 9 items marks it as the last.
                        if (productsAnswer.items.size() < 15)
                            hasMore = false;

                        isRefreshing = false;
                        isLoading = false;
                    } else {
                        // The raw response is logged for each failed answer, here and when parsing
                        // gave null.
                        showErrorMessage();
                        LogWriter.getInstance(this).writeLog(
                                "ActivitySearch",
                                "onServerAnswer - RQ_SEARCH_PRODUCT",
                                "response : \n" + response);
                        isRefreshing = false;
                        isLoading = false;
                    }
                } else {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog(
                            "ActivitySearch",
                            "onServerAnswer - RQ_SEARCH_PRODUCT",
                            "response : \n" + response);
                    isRefreshing = false;
                    isLoading = false;
                }
                break;
        }
    }

}
