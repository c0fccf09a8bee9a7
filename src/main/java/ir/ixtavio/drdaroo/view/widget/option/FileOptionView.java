/*
 * Shows one file option as a title, the chosen file's absolute path and a choose button. A click
 * goes through FileButtonListener to the host activity's file picker, and FileSelectListener then
 * writes the picked file into this view and refreshes the path text.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.view.widget.AppButton;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

import java.io.File;

public class FileOptionView extends RelativeLayout {

    public FileOptionView(Context context) {
        super(context);
        initView(context);
    }

    AppTextView titleView;
    AppTextView pathText;
    AppButton chooseButton;

    /**
     * Null until a file is picked; the picked file is kept in this public field.
     */
    public File file = null;

    public AnswerObject.Option option;

    private void bindOption() {
        if (option != null) {
            if (!TextUtils.isEmpty(option.name)) {
                titleView.setText(option.name + " : ");
            }
            updatePathText();
        }
    }

    /**
     * Shows the absolute path, or a dash when no file is set; it runs on bind and after each pick.
     */
    final void updatePathText() {
        if (file != null) {
            pathText.setText(file.getAbsolutePath());
        } else {
            pathText.setText("-");
        }
    }

    void initView(Context context) {
        inflate(context, R.layout.opt_select_file_view, this);
        titleView = (AppTextView) findViewById(R.id.tv_title);
        chooseButton = (AppButton) findViewById(R.id.btn_selectFile);
        chooseButton.setOnClickListener(new FileButtonListener(this));
        pathText = (AppTextView) findViewById(R.id.tv_filePath);
    }

    public void setOption(AnswerObject.Option option) {
        this.option = option;
        bindOption();
    }
}
