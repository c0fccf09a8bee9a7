/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services on a phone:
 * receives the map once it is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
