/*
 * Shows one category's screen. It reads the category as JSON from the launching intent and builds
 * three grids: filters from the category's filter groups, sub-categories from the local database,
 * and products paged from the server. onCreate runs setup before resetAndLoad because loading
 * needs the filter storage that initViews creates. Each product request goes from loadProducts to
 * Webservices, and the answer returns through onServerAnswer, which replaces the product list when
 * page is 0 and appends to it otherwise. The page, hasMore and isLoading fields are the paging
 * state that loadNextPage and the answer handler share.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rey.material.widget.ProgressView;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.util.FilterStorage;
import ir.ixtavio.drdaroo.controller.util.NetworkUtils;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.database.DbHandler;
import ir.ixtavio.drdaroo.model.decoration.SpaceItemDecoration;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.view.adapter.CategoryAdapter;
import ir.ixtavio.drdaroo.view.adapter.FilterAdapter;
import ir.ixtavio.drdaroo.view.adapter.ProductAdapter;
import ir.ixtavio.drdaroo.view.helper.AppGridLayoutManager;

import java.util.ArrayList;

/**
 * Sub categories list
 */
public class ActivitySubCats
        extends BaseActivity
        implements ServerAnswerListener {

    /**
     * Request code passed to Webservices.getProducts and matched in onServerAnswer to recognize
     * product answers.
     */
    public static final int REQUEST_GET_PRODUCTS = 1;

    AppGridLayoutManager catsLayoutManager;
    AppGridLayoutManager productsLayoutManager;
    RecyclerView productsList, catsList, filterList;
    ProductAdapter productAdapter;
    FilterAdapter filterAdapter;
    CategoryAdapter catAdapter;
    FilterStorage filterController;
    AnswerObject.Category category = null;
    /**
     * Paging flags: hasMore turns false once a page comes back short, and isLoading is cleared
     * after every product answer, whether it succeeds or fails.
     */
    boolean isLoading = false, hasMore = true;
    ProgressView loadingView;
    /**
     * page is the page index sent with each product request; resetAndLoad sets it to 0 and
     * loadNextPage adds one.
     */
    int page = 1, firstVisiblePosition, visibleCount, totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub_cats);
        ActivityHolder.subCatsActivity = this;
        try {
            // The category arrives as a JSON string under selectedCat; malformed JSON is caught
            // and leaves category null.
            category = new Gson().fromJson(getIntent().getExtras().getString("selectedCat", ""),
                    AnswerObject.Category.class);
        } catch (JsonSyntaxException e) {
            category = null;
        }

        // With no category the screen stays empty: no views are initialized and nothing is loaded.
        if (category != null) {
            // setup must run first, because it creates catAdapter and filterController, which the
            // next lines and loadProducts use.
            setup();
            ArrayList<AnswerObject.Category> subCats = DbHandler.getSubCats(Long.valueOf(category.category_id));
            catAdapter.setCategories(subCats);
            resetAndLoad();
        }
    }

    /**
     * Show header with current category name
     */
    private void updateHeader() {

        // Title shows the category name with a back icon, while menu, logo and search icons are
        // hidden; category must already be non-null here.
        toolbarController.setupToolbar(this);
        toolbarController.titleText.setText(category.name);
        toolbarController.menuAction.setVisibility(View.GONE);
        toolbarController.backIcon.setVisibility(View.VISIBLE);
        toolbarController.logoIcon.setVisibility(View.GONE);
        toolbarController.searchIcon.setVisibility(View.GONE);
        toolbarController.titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts paging at page 0 and loads with the centered dialog; because page is 0, the answer
     * replaces the product list rather than appending to it.
     */
    final void resetAndLoad() {

        page = 0;
        hasMore = true;
        loadProducts(true);
    }

    private void setup() {

        updateHeader();
        initViews();
    }

    /**
     * Load products according to current category and filters
     * @param showDialog : if true show loading dialog at center of screen, if false show bottom loading view
     */
    void loadProducts(boolean showDialog) {

        // Without a network no request is sent and no loading view is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {

            if (showDialog) {
                showLoadingDialog();
            } else {
                showLoadingMore();
            }
            // The request carries the category id, the current page and every filter held by
            // filterController; the answer comes back to onServerAnswer with REQUEST_GET_PRODUCTS.
            Webservices.getProducts(Long.valueOf(category.category_id), page, filterController.getAllFilters(), this, REQUEST_GET_PRODUCTS);
        } else {
            showNoInternetMessage();
        }
    }

    /**
     * Initialize UI views
     */
    private void initViews() {

        int margin = getResources().getDimensionPixelSize(R.dimen.product_margin);

        // Initialize filters list
        filterList = (RecyclerView) findViewById(R.id.rv_filters);
        // Filter storage is built from the category's filter groups and supplies both the
        // adapter's items and the filters sent with product requests.
        filterController = new FilterStorage(this);
        filterController.setFilterGroups(category.filters_groups);
        filterAdapter = new FilterAdapter(this, filterController.buildFilterItems(), new SubCatsItemCallback(this));
        filterList.setAdapter(filterAdapter);
        AppGridLayoutManager filterLayoutManager = new AppGridLayoutManager(this, 2);
        // The span lookup gets the item count at build time, so it reflects the filter items
        // present now.
        filterLayoutManager.setSpanSizeLookup(new SubCatsSpanSizeLookup(this, filterAdapter.getItemCount()));
        filterList.setLayoutManager(filterLayoutManager);

        // Initialize sub categories list
        catsList = (RecyclerView) findViewById(R.id.rv_cats);
        // Adapters start with no items; onCreate fills the sub-categories right after, and
        // products arrive from the server.
        catAdapter = new CategoryAdapter(this, null);
        catsLayoutManager = new AppGridLayoutManager(this, 2);
        catsList.addItemDecoration(new SpaceItemDecoration(margin, margin, margin, margin));
        catsList.setLayoutManager(catsLayoutManager);
        catsList.setAdapter(catAdapter);
        // Nested scrolling is off so this grid does not scroll on its own inside its parent.
        catsList.setNestedScrollingEnabled(false);

        // Initialize products list
        productsList = (RecyclerView) findViewById(R.id.rv_products);
        productsLayoutManager = new AppGridLayoutManager(this, 2);
        productsList.setLayoutManager(productsLayoutManager);
        productAdapter = new ProductAdapter(this, null);
        productsList.setAdapter(productAdapter);
        productsList.addItemDecoration(new SpaceItemDecoration(margin, margin, margin, margin));
        productsList.setOnScrollListener(new SubCatsScrollListener(this));

        loadingView = (ProgressView) findViewById(R.id.pv_loadingMore);
    }

    /**
     * When list scroll to end for load more items
     */
    public void loadNextPage(){

        // Advances one page and loads with the bottom loading view instead of the dialog; the
        // answer is appended because page is above 0.
        page ++;
        loadProducts(false);
    }

    /**
     * Show loading view at bottom of screen
     */
    void showLoadingMore() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hide loading view at bottom of screen
     */
    void hideLoadingMore() {
        // INVISIBLE rather than GONE keeps the view's space in the layout, so the list does not
        // shift when it hides.
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onServerAnswer(String response, int request) {

        // The dialog is hidden for every answer, whichever way the load was started.
        hideLoadingDialog();
        switch (request) {
            case REQUEST_GET_PRODUCTS:
                hideLoadingMore();
                AnswerObject.ProductsAnswer productsAnswer = null;
                try {
                    productsAnswer = new Gson()
                            .fromJson(response, AnswerObject.ProductsAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An answer counts as good when it parsed and its error is null or empty; anything
                // else shows an error and logs the raw response.
                if (productsAnswer != null && (productsAnswer.error == null || productsAnswer.error.equals(""))) {

                    if (page == 0) {
                        productAdapter.setItems(productsAnswer.items);
                    } else {
                        productAdapter.addItems(productsAnswer.items);
                    }
                    // A page with fewer than 15 items is taken as the last: with 12 items hasMore
                    // turns false, while a full 15 leaves it true.
                    if (productsAnswer.items.size() < 15)
                        hasMore = false;
                    isLoading = false;
                } else {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivitySubCats",
                            "onServerAnswer - REQUEST_GET_PRODUCTS", "response : \n" + response);
                    isLoading = false;
                }
                break;
        }
    }
}
