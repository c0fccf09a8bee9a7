package ir.ixtavio.drdaroo.view.activity;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map-ready callback: it stores the map on the activity first, so the later calls and other
 * activity code use that same map instance.
 */
class ContactMapCallback implements com.google.android.gms.maps.h {

    final ActivityContactUs contactUs;

    ContactMapCallback(ActivityContactUs contactUs) {
        this.contactUs = contactUs;
    }

    @Override
    public void a(com.google.android.gms.maps.GoogleMap map) {
        contactUs.mapFragmentHolder = map;
        // The marker and the camera below use the same coordinates; change both together.
        MarkerOptions options = new MarkerOptions().a(new LatLng(35.787455, 51.373348)).a("Marker");
        contactUs.mapFragmentHolder.a(options);

        // Updates the location and zoom of the map
        CameraPosition cameraPosition = new com.google.android.gms.maps.model.c_2().a(new LatLng(35.787455, 51.373348)).a(16.0F).a();
        contactUs.mapFragmentHolder.a(com.google.android.gms.maps.b_2.a(cameraPosition));
    }
}
