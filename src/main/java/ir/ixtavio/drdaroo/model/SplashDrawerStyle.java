/*
 * The two splash and drawer style choices; the comments give their ordinals.
 */
package ir.ixtavio.drdaroo.model;

public enum SplashDrawerStyle {
    // 0
    SPLASH_DRAWER_STYLE1,
    // 1
    SPLASH_DRAWER_STYLE2
}
