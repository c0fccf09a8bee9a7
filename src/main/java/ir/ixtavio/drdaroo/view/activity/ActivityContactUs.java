/*
 * Shows contact details, with clickable rows and an embedded Google map. setupViews gives each of
 * the five rows its own listener built with this activity. It also asks the map fragment for its
 * map asynchronously. The map arrives later through the callback, not during onCreate.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;

public class ActivityContactUs extends BaseActivity {

    /**
     * Fixed coordinate pair kept as final instance fields.
     */
    final double latitude = 35.787455, longitude = 51.373348;
    GoogleMap googleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_me_layout);
        ActivityHolder.contactUsActivity = this;
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wires the rows and requests the map.
     */
    private void setupViews() {
        setupToolbar();
        findViewById(R.id.tv_phoneNumber).setOnClickListener(new ContactFirstPhoneClickListener(this));
        findViewById(R.id.tv_phoneNumberConsultation).setOnClickListener(new ContactSecondPhoneClickListener(this));
        findViewById(R.id.tv_emailAddress).setOnClickListener(new ContactEmailClickListener(this));
        findViewById(R.id.tv_telegramChannel).setOnClickListener(new ContactTelegramGroupClickListener(this));
        findViewById(R.id.tv_telegramUser).setOnClickListener(new ContactTelegramPageClickListener(this));
        // The fragment must be declared in the layout set above. getMapAsync delivers the
        // GoogleMap later through ContactMapCallback on the main thread, so the map is not ready
        // when setupViews returns.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new ContactMapCallback(this));
    }

    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        toolbarController.titleText.setText(getString(R.string.contact_us));
    }
}
