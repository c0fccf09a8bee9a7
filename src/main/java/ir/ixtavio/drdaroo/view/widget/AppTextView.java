/*
 * Plain TextView subclass with no added behaviour, creatable from code or inflated from layout
 * XML.
 */
package ir.ixtavio.drdaroo.view.widget;

import android.content.Context;
import android.widget.TextView;
import android.util.AttributeSet;

/**
 * The app's text view.
 */
public class AppTextView extends TextView {

    public AppTextView(Context context) {
        super(context);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
