/*
 * Shows one option as a title and a radio group with one radio button per option value, created in
 * code after the layout is inflated. setOption stores the option and fills the group.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.view.widget.AppRadioButton;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class RadioOptionView extends RelativeLayout {

    public RadioOptionView(Context context) {
        super(context);
        initView(context);
    }

    public RadioGroup radioGroup;
    public AppTextView titleView;
    public AnswerObject.Option option;

    private void bindOption() {
        if (option != null) {
            if (!TextUtils.isEmpty(option.name)) {
                titleView.setText(option.name+" : ");
            } else {
                // An empty option name falls back to this fixed title text.
                titleView.setText("انتخاب کنید : ");
            }
            for (AnswerObject.ProductOptionValue val : option.product_option_value) {

                AppRadioButton radio = new AppRadioButton(getContext());
                // Each button fills the group's width.
                radio.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Name, prefix and price Large, + and 500 give the label "Large ( + 500 ) "; a
                // value with a price but no name gets a button with no text.
                if (!TextUtils.isEmpty(val.name) && !TextUtils.isEmpty(val.price)) {
                    radio.setText(val.name + " ( " + val.price_prefix+" "+val.price + " ) ");
                } else if (!TextUtils.isEmpty(val.name)) {
                    radio.setText(val.name);
                }
                // Buttons are appended, and ones from an earlier setOption call are not removed.
                radioGroup.addView(radio);
            }
        }
    }

    void initView(Context context) {
        inflate(context, R.layout.opt_radio_view, this);
        titleView = (AppTextView) findViewById(R.id.tv_title);
        radioGroup = (RadioGroup) findViewById(R.id.rg_options);
    }

    public void setOption(AnswerObject.Option option) {
        this.option = option;
        bindOption();
    }
}
