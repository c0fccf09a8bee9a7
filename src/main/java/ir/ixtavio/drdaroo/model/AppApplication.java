/*
 * Sets up the app process before any screen runs. It installs a cookie store that accepts every
 * cookie as the default handler for java.net connections and creates the WebView cookie sync
 * manager. It then initialises the Sprinkles database and registers the category migration before
 * the product one.
 */
package ir.ixtavio.drdaroo.model;

import android.app.Application;
import android.webkit.CookieSyncManager;

import se.emilsjolander.sprinkles.Sprinkles;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class AppApplication extends Application {
    CookieManager cookieManager;
    @Override
    public void onCreate() {
        super.onCreate();

        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Every later HttpURLConnection in the process stores and resends cookies through this one
        // manager.
        CookieHandler.setDefault(cookieManager);
        CookieSyncManager.createInstance(this);

        Sprinkles database = Sprinkles.init(getApplicationContext());
        database.addMigration(new CategoryTableCreator(this));
        database.addMigration(new ProductTableCreator(this));
    }
}
