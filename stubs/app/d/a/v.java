/*
 * Stand-in for the one-time guide overlay library the app was built with (no registry serves it):
 * how the user answers a guide. Click: the highlighted view stays visible and takes the user's
 * click through the overlay.
 */
package d.a;

public enum v {
    Click
}
