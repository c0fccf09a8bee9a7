/*
 * A CheckBox with no behaviour of its own, built either from code or from layout XML attributes.
 */
package ir.ixtavio.drdaroo.view.widget;

import android.content.Context;
import android.widget.CheckBox;
import android.util.AttributeSet;

/**
 * The app's check box.
 */
public class AppCheckBox extends CheckBox {

    public AppCheckBox(Context context) {
        super(context);
    }

    public AppCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
