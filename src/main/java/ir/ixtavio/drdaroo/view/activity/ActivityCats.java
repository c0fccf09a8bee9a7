package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.database.DbHandler;
import ir.ixtavio.drdaroo.model.decoration.SpaceItemDecoration;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.view.adapter.CategoryAdapter;
import ir.ixtavio.drdaroo.view.helper.AppGridLayoutManager;

import java.util.ArrayList;

/**
 * Shows the top-level product categories in a two-column grid, read from the local database rather
 * than the network. onCreate builds the toolbar and list, then fills the adapter. That order
 * matters because the adapter only exists after initList runs.
 */
public class ActivityCats extends BaseActivity {
    AppGridLayoutManager gridLayoutManager;
    RecyclerView categoriesRecyclerView;
    CategoryAdapter categoriesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cats);
        ActivityHolder.catsActivity = this;
        setupViews();
        // Parent id 0 selects the root level. The database read runs on the calling thread.
        ArrayList<AnswerObject.Category> categoryArrayList = DbHandler.getSubCats(0L);
        categoriesAdapter.setCategories(categoryArrayList);
    }

    /**
     * Sets up the toolbar and the grid.
     */
    private void setupViews() {
        setupToolbar();
        initList();
    }

    private void initList() {
        categoriesRecyclerView = (RecyclerView) findViewById(R.id.rv_content);
        categoriesAdapter = new CategoryAdapter(this, null);
        gridLayoutManager = new AppGridLayoutManager(this, 2);
        // One dimension value is applied to all four sides of each grid cell.
        int spacing = getResources().getDimensionPixelSize(R.dimen.product_margin);
        categoriesRecyclerView.addItemDecoration(new SpaceItemDecoration(spacing, spacing, spacing, spacing));
        categoriesRecyclerView.setLayoutManager(gridLayoutManager);
        categoriesRecyclerView.setAdapter(categoriesAdapter);
    }

    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        // The title is a literal string rather than a resource. The icon toggles hide search, logo
        // and basket, and show back and title.
        toolbarController.titleText.setText("دسته بندی محصولات");
        toolbarController.searchIcon.setVisibility(View.GONE);
        toolbarController.backIcon.setVisibility(View.VISIBLE);
        toolbarController.logoIcon.setVisibility(View.GONE);
        toolbarController.basketLayout.setVisibility(View.GONE);
        toolbarController.titleText.setVisibility(View.VISIBLE);
    }
}
