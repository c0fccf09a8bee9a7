/*
 * Adds nothing to Button; its two constructors serve creation from code and inflation from layout
 * XML.
 */
package ir.ixtavio.drdaroo.view.widget;

import android.content.Context;
import android.widget.Button;
import android.util.AttributeSet;

/**
 * The app's button.
 */
public class AppButton extends Button {

    public AppButton(Context context) {
        super(context);
    }

    public AppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
