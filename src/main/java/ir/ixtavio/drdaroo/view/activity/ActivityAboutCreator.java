/*
 * Shows the screen about the app's creator, with a toolbar title and two text rows that open
 * listeners tied to this activity: one for a website and one for an email. onCreate inflates the
 * layout, records the instance in ActivityHolder, then looks up and wires the rows.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class ActivityAboutCreator extends BaseActivity {
    AppTextView websiteText, emailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_creator_layout);
        // Publishes this instance through a static field so other code can reach the live
        // activity. The assignment is overwritten by each new instance.
        ActivityHolder.aboutCreatorActivity = this;
        setupViews();
    }

    /**
     * Attaches the toolbar and wires the two clickable rows.
     */
    private void setupViews() {
        setupToolbar();
        // Both rows must exist in the layout set above, or findViewById returns null and the
        // listener call fails.
        websiteText = (AppTextView) findViewById(R.id.tv_content2);
        websiteText.setOnClickListener(new WebsiteClickListener(this));
        emailText = (AppTextView) findViewById(R.id.tv_content3);
        emailText.setOnClickListener(new AboutCreatorEmailListener(this));
    }

    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        toolbarController.titleText.setText(R.string.about_creator);
    }

}
