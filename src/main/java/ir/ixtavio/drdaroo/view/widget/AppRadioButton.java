/*
 * Plain RadioButton subclass adding no behaviour; constructors accept a context alone or a context
 * plus layout XML attributes.
 */
package ir.ixtavio.drdaroo.view.widget;

import android.content.Context;
import android.widget.RadioButton;
import android.util.AttributeSet;

/**
 * The app's radio button.
 */
public class AppRadioButton extends RadioButton {

    public AppRadioButton(Context context) {
        super(context);
    }

    public AppRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
