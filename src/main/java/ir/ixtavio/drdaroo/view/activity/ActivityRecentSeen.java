/*
 * Shows the products recorded as recently seen in a two-column grid, read once from the local
 * database in onCreate. A text view takes the place of the grid's content when the adapter holds
 * no items. removeProduct lets other code drop a single product by id.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.database.DbHandler;
import ir.ixtavio.drdaroo.model.decoration.SpaceItemDecoration;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.view.adapter.ProductAdapter;
import ir.ixtavio.drdaroo.view.helper.AppGridLayoutManager;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

import java.util.ArrayList;

public class ActivityRecentSeen extends BaseActivity {

    AppGridLayoutManager layoutManager;
    RecyclerView recyclerView;
    ProductAdapter productAdapter;
    AppTextView emptyView;

    private void setupViews() {
        setupToolbar();
        setupRecyclerView();
    }

    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        // Fixed title; unlike the category listing it does not depend on AppState.
        toolbarController.titleText.setText("بازدید های اخیر");
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        layoutManager = new AppGridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter(this, null);
        recyclerView.setAdapter(productAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.product_margin);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, space, space, space));
        emptyView = (AppTextView) findViewById(R.id.tv_notExists);
    }

    /**
     * Visible when the adapter reports zero items, gone otherwise; called in onCreate after the
     * items are set.
     */
    private void updateEmptyView() {

        if (productAdapter.getItemCount() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else emptyView.setVisibility(View.GONE);
    }

    /**
     * Delegates to the adapter, matching by product id.
     */
    public void removeProduct(int productID) {
        productAdapter.removeProduct(productID);
    }

    // region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_seen);
        // Keeps this instance in a static holder where other code can reach it.
        ActivityHolder.recentSeenActivity = ActivityRecentSeen.this;

        setupViews();

        ArrayList<AnswerObject.Product> products = DbHandler.getAllRecentlyProducts();
        productAdapter.setItems(products);

        // Must follow setItems so the count reflects the loaded list.
        updateEmptyView();
    }
    // endregion

}
