/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services on a phone:
 * keeps its markers and camera position and shows them as plain text in its fragment's view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private TextView textView;

    /** Adds a marker. */
    public void addMarker(MarkerOptions marker) {
        markers.add(marker);
        show();
    }

    /** Moves the camera, at once. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
        show();
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    void setTextView(TextView textView) {
        this.textView = textView;
        show();
    }

    private void show() {
        if (textView == null) {
            return;
        }
        StringBuilder text = new StringBuilder("نقشه");
        if (cameraPosition != null) {
            text.append("\nمرکز: ").append(cameraPosition.target)
                    .append(" (بزرگ‌نمایی ").append(cameraPosition.zoom).append(")");
        }
        for (MarkerOptions marker : markers) {
            text.append("\nنشانه: ").append(marker.getTitle()).append(" در ").append(marker.getPosition());
        }
        textView.setText(text);
    }
}
