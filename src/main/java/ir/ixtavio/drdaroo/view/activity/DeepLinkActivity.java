package ir.ixtavio.drdaroo.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLinkHandler;

import ir.ixtavio.drdaroo.AppMarker;
import ir.ixtavio.drdaroo.AppMarkerLoader;

/**
 * Receives the app's deep links (the bank's way back, shopapp://payment/...) and starts the
 * activity whose @DeepLink matches, with the link's parameters as extras.
 */
@DeepLinkHandler({AppMarker.class})
public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DeepLinkDelegate and AppMarkerLoader are written by the deeplinkdispatch processor.
        DeepLinkDelegate deepLinkDelegate = new DeepLinkDelegate(new AppMarkerLoader());
        deepLinkDelegate.dispatchFrom(this);
        finish();
    }
}
