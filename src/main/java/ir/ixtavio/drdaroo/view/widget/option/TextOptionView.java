/*
 * Shows one text option as a title and an input inflated from the text-input layout, prefilled
 * from the option's value.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.view.widget.AppEditText;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class TextOptionView extends RelativeLayout {
    public TextOptionView(Context context) {
        super(context);
        initView(context);
    }

    AppTextView titleView;
    AppEditText inputView;
    AnswerObject.Option option;

    private void bindOption() {
        if (option != null) {
            // Without a name the title keeps its layout text.
            if (!TextUtils.isEmpty(option.name)) {
                titleView.setText(option.name+" : ");
            }
            // An empty value keeps whatever text or hint the layout gives the input, and nothing
            // here copies typed text back into option.
            if (!TextUtils.isEmpty(option.value)) {
                inputView.setText(option.value);
            }
        }
    }

    void initView(Context context) {
        inflate(context, R.layout.opt_inputtext_view, this);
        titleView = (AppTextView) findViewById(R.id.tv_title);
        inputView = (AppEditText) findViewById(R.id.et_input);
    }

    public void setOption(AnswerObject.Option option) {
        this.option = option;
        bindOption();
    }
}
