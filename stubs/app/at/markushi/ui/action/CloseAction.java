/*
 * Stand-in for the ActionView library (at.markushi:android-ui) the app was built with (no
 * registry serves it): an X.
 */
package at.markushi.ui.action;

public class CloseAction extends Action {

    public CloseAction() {
        super(new float[]{
                0.2f, 0.2f, 0.8f, 0.8f,
                0.2f, 0.8f, 0.8f, 0.2f});
    }
}
