/*
 * Stand-in for the ActionView library (at.markushi:android-ui) the app was built with (no
 * registry serves it): an action is a set of lines an ActionView draws.
 */
package at.markushi.ui.action;

public abstract class Action {

    private final float[] lineData;

    /** Lines as x1, y1, x2, y2 groups in a unit square (0..1, y down). */
    protected Action(float[] lineData) {
        this.lineData = lineData;
    }

    public float[] getLineData() {
        return lineData;
    }
}
