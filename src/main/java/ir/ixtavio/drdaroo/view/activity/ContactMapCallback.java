/*
 * Once the Google map is ready, stores it on the contact-us activity, adds a marker at the
 * activity's latitude and longitude, and animates the camera to that point. The coordinates are
 * read from the activity when this callback runs, so they must be set before the map becomes
 * ready.
 */
package ir.ixtavio.drdaroo.view.activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class ContactMapCallback implements OnMapReadyCallback {

    final ActivityContactUs contactUs;

    ContactMapCallback(ActivityContactUs contactUs) {
        this.contactUs = contactUs;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The map is stored on the activity first because the following lines reach it through
        // that field.
        contactUs.googleMap = map;
        MarkerOptions options = new MarkerOptions().position(new LatLng(contactUs.latitude, contactUs.longitude)).title("Marker");
        contactUs.googleMap.addMarker(options);

        // Updates the location and zoom of the map
        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(contactUs.latitude, contactUs.longitude)).zoom(16.0F).build();
        // animateCamera moves the view smoothly to the target at zoom 16 instead of jumping there.
        contactUs.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
}
