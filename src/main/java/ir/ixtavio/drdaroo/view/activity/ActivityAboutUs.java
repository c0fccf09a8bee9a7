/*
 * Shows a static "about us" screen whose only runtime work is setting up the toolbar title. It
 * registers itself in ActivityHolder during onCreate, after the layout is inflated.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;

public class ActivityAboutUs extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Stores the instance in a shared static field, overwritten on each creation.
        ActivityHolder.aboutUsActivity = this;
        setupViews();

    }

    /**
     * Only attaches the toolbar and then runs loadContent.
     */
    private void setupViews() {
        setupToolbar();
        loadContent();
    }
    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        toolbarController.titleText.setText(R.string.about_us);
    }
    private void loadContent(){

    }


}
