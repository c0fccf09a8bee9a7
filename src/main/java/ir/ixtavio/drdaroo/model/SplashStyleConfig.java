/*
 * Fixes the splash and drawer style at compile time for the whole app.
 */
package ir.ixtavio.drdaroo.model;

public class SplashStyleConfig {
    public static final SplashDrawerStyle splashStyle = SplashDrawerStyle.SPLASH_DRAWER_STYLE2;
}
