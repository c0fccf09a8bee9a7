/*
 * Shows one option as a title followed by checkboxes, one per option value, created in code inside
 * an inflated layout. The constructor inflates the layout and looks up the title and container,
 * and setOption then stores the option and fills them, so binding relies on those fields already
 * being set.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.view.widget.AppCheckBox;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class CheckboxOptionView extends RelativeLayout {

    public CheckboxOptionView(Context context) {
        super(context);
        initView(context);
    }

    public AppTextView titleView;
    public LinearLayout checksLayout;
    public AnswerObject.Option option;

    /**
     * Does nothing for a null option; an empty name leaves the title as the layout defines it.
     */
    private void bindOption() {
        if (option != null) {
            if (!TextUtils.isEmpty(option.name)) {
                titleView.setText(option.name+" : ");
            }
            for (AnswerObject.ProductOptionValue val : option.product_option_value) {
                String name = val.name;
                String price = val.price;
                AppCheckBox checkBox = new AppCheckBox(getContext());
                checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // A value with name Red, prefix + and price 1000 is labelled "Red ( + 1000 ) "; a
                // value with no name gets a box with no text.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(price)) {
                    checkBox.setText(name + " ( " + val.price_prefix+" "+price + " ) ");
                } else if (!TextUtils.isEmpty(name)) {
                    checkBox.setText(name);
                }
                // Boxes are appended without removing ones added by an earlier setOption call.
                checksLayout.addView(checkBox);
            }
        }
    }

    void initView(Context context) {
        inflate(context, R.layout.opt_checkbox_view, this);
        titleView = (AppTextView) findViewById(R.id.tv_title);
        checksLayout = (LinearLayout) findViewById(R.id.ll_checks);
    }

    public void setOption(AnswerObject.Option option) {
        this.option = option;
        bindOption();
    }
}
