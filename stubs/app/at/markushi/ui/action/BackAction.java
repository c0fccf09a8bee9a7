/*
 * Stand-in for the ActionView library (at.markushi:android-ui) the app was built with (no
 * registry serves it): an arrow pointing left.
 */
package at.markushi.ui.action;

public class BackAction extends Action {

    public BackAction() {
        super(new float[]{
                0.15f, 0.5f, 0.85f, 0.5f,
                0.15f, 0.5f, 0.45f, 0.2f,
                0.15f, 0.5f, 0.45f, 0.8f});
    }
}
