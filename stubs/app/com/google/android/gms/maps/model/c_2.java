/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services on a phone:
 * builds a CameraPosition.
 */
package com.google.android.gms.maps.model;

public final class c_2 {

    private LatLng target;
    private float zoom;

    /** Sets the target. */
    public c_2 a(LatLng target) {
        this.target = target;
        return this;
    }

    /** Sets the zoom. */
    public c_2 a(float zoom) {
        this.zoom = zoom;
        return this;
    }

    /** Builds the position. */
    public CameraPosition a() {
        return new CameraPosition(target, zoom);
    }
}
