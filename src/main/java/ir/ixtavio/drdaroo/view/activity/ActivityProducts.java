/*
 * Shows the products of one category in a two-column grid and pages through them from the web
 * service. onCreate reads the category id from the intent and requests page 0 with a loading
 * dialog. refreshProducts resets to page 0 and marks the next answer as a replacement, while
 * loadNextPage asks for the following page to be appended. Every request uses reference id 1.
 * onServerAnswer uses isRefreshing to choose between replacing and appending, then clears the
 * flags and sets hasMore from the page size.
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
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.decoration.SpaceItemDecoration;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.model.store.AppState;
import ir.ixtavio.drdaroo.view.adapter.ProductAdapter;
import ir.ixtavio.drdaroo.view.helper.AppGridLayoutManager;

public class ActivityProducts extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, ServerAnswerListener {

    AppGridLayoutManager layoutManager;
    RecyclerView recyclerView;
    ProductAdapter productAdapter;
    SwipeRefreshLayout swipeRefresh;
    ProgressView progressView;

    int totalCount, visibleCount, firstVisiblePosition;
    AnswerObject.Category selectedCategory;
    /**
     * Cleared by every answer to request 1, whatever its outcome.
     */
    boolean isLoading = false;
    /**
     * True only between a refresh and its answer; makes that answer replace the list instead of
     * extending it.
     */
    boolean isRefreshing = false;
    /**
     * Reset to true on refresh and set to false once a page comes back with fewer than 15 items.
     */
    boolean hasMore = true;

    /**
     * Read from the "selectedCategoryId" extra; the default 0 stops onCreate from building the
     * views or sending any request.
     */
    int categoryId = 0;
    /**
     * Index of the page last requested, counting from 0.
     */
    int page = 0;


    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        // AppState.category must be set before this screen opens, or this dereference fails.
        toolbarController.titleText.setText(AppState.category.name);
    }

    private void initViews() {
        setupToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        // Two columns per row.
        layoutManager = new AppGridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        productAdapter = new ProductAdapter(this, null);
        recyclerView.setAdapter(productAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.product_margin);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, space, space, space));
        recyclerView.setOnScrollListener(new ProductsScrollListener(this));

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_container);
        swipeRefresh.setOnRefreshListener(new ProductsRefreshListener(this));
        // Takes a color resource id.
        swipeRefresh.setColorScheme(R.color.colorPrimary);

        progressView = (ProgressView) findViewById(R.id.pv_loadingMore);
    }

    /**
     * The null argument is passed to Webservices unchanged, and reference id 1 routes the answer
     * to the matching case in onServerAnswer. Only the first load asks for the dialog; refresh and
     * paging rely on the swipe spinner and the footer progress view, which the answer hides.
     */
    void loadProducts(int page, boolean showDialog) {

        if (showDialog)
            showLoadingDialog();

        Webservices.getProducts(categoryId, page,
                null, this, 1);
    }

    @Override
    public void onRefresh() {

        refreshProducts();
    }

    public void onScrolledToEnd() {
        loadNextPage();
    }

    /**
     * hasMore is reset because a refreshed list starts over; page 0 is requested and its answer
     * replaces all items.
     */
    public void refreshProducts() {
        isRefreshing = true;
        hasMore = true;
        page = 0;
        loadProducts(page, false);
    }

    /**
     * The page is increased before the request, so after the first page 0 the calls ask for 1, 2,
     * 3 in turn. The footer progress shown here is hidden when the answer arrives.
     */
    public void loadNextPage() {
        progressView.setVisibility(View.VISIBLE);
        page++;
        loadProducts(page, false);

    }

    // region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        // Keeps this instance in a static holder where other code can reach it.
        ActivityHolder.productsActivity = ActivityProducts.this;


        selectedCategory = AppState.category;

        Bundle extras = getIntent().getExtras();
        categoryId = extras.getInt("selectedCategoryId", 0);

        if (categoryId > 0) {
            initViews();
            // isRefreshing is still false here, so this first page is appended to the empty
            // adapter.
            loadProducts(0, true);
        }
    }
    // endregion

    @Override
    public void onServerAnswer(String response, int referenceId) {
        // Called on every answer, also when no dialog was shown for the request.
        hideLoadingDialog();

        switch (referenceId) {
            case 1:
                // Both indicators stop before parsing so they end even when the answer is an
                // error.
                swipeRefresh.setRefreshing(false);
                progressView.setVisibility(View.INVISIBLE);

                AnswerObject.ProductsAnswer productsAnswer = null;
                try {
                    productsAnswer = new Gson().fromJson(response,
                            AnswerObject.ProductsAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // A null result, for example from an empty body, or an unreadable one takes the
                // error branch below.
                if (productsAnswer != null) {
                    // A missing or empty error field counts as success.
                    if (productsAnswer.error == null || productsAnswer.error.equals("")) {
                        if (isRefreshing) {
                            productAdapter.setItems(productsAnswer.items);
                            isRefreshing = false;
                        } else {
                            productAdapter.addItems(productsAnswer.items);
                        }

                        // A short page ends paging: with 15 items hasMore stays true, with 9 it
                        // becomes false.
                        if (productsAnswer.items.size() < 15)
                            hasMore = false;

                        isRefreshing = false;
                        isLoading = false;
                    } else {
                        // The raw response is logged for each failed answer, here and in the
                        // unparsed branch below.
                        showErrorMessage();
                        LogWriter.getInstance(this).writeLog(
                                "ActivityProducts",
                                "onServerAnswer - REQUEST_GET_PRODUCTS",
                                "response : \n" + response);
                        isRefreshing = false;
                        isLoading = false;
                    }
                } else {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog(
                            "ActivityProducts",
                            "onServerAnswer - REQUEST_GET_PRODUCTS",
                            "response : \n" + response);
                    isRefreshing = false;
                    isLoading = false;
                }
                break;
        }
    }

}
