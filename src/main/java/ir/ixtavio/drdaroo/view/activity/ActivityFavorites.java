/*
 * Shows the user's favorite products from the local database in a two-column grid, with a text
 * shown instead when the list is empty. onCreate first builds the list with an adapter that has no
 * items. It then loads all favorites from DbHandler, passes them to the adapter and sets the empty
 * view from the adapter's item count.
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

public class ActivityFavorites extends BaseActivity {

    // Widget
    RecyclerView recyclerView;
    ProductAdapter adapter;
    AppGridLayoutManager layoutManager;
    AppTextView emptyTextView;

    /**
     * --------------------------- View Construction Functions ---------------------------
     */

    private void setupViews() {
        setupToolbar();
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        layoutManager = new AppGridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Created without items; the real list arrives through setItems in onCreate, after
        // setupViews.
        adapter = new ProductAdapter(this, null);
        recyclerView.setAdapter(adapter);
        int space = getResources().getDimensionPixelSize(R.dimen.product_margin);
        // The same product_margin dimension is applied to all four sides of each item.
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, space, space, space));
        emptyTextView = (AppTextView) findViewById(R.id.tv_notExists);
    }


    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        toolbarController.titleText.setText(getString(R.string.favorite));
    }


    private void updateEmptyView() {
        if (adapter.getItemCount() > 0) {
            emptyTextView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removal goes through the adapter alone; updateEmptyView reads the adapter's item count.
     */
    public void removeFavorite(int id) {
        adapter.removeProduct(id);
    }

    /**
     * --------------------------- App Life Cycle Functions ---------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        ActivityHolder.favoritesActivity = this;
        setupViews();
        ArrayList<AnswerObject.Product> list = DbHandler.getAllFavorites();
        adapter.setItems(list);
        updateEmptyView();
    }

}
