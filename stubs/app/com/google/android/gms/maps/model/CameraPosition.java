/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services on a phone:
 * where the camera looks and how near; built by c_2.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
