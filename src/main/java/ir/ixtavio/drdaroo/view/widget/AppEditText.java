/*
 * An EditText with no behaviour of its own; the constructors cover creation from code and XML
 * inflation alike.
 */
package ir.ixtavio.drdaroo.view.widget;

import android.content.Context;
import android.widget.EditText;
import android.util.AttributeSet;

/**
 * The app's text field.
 */
public class AppEditText extends EditText {

    public AppEditText(Context context) {
        super(context);
    }

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
