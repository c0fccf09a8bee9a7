/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services on a phone:
 * makes camera updates.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class b_2 {

    private b_2() {
    }

    /** A move to the given position. */
    public static CameraUpdate a(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
