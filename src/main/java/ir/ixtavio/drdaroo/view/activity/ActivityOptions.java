/*
 * Turns a JSON list of product options, passed in the "keyOptions" intent extra, into a column of
 * input widgets. onCreate reads and parses the extra. Only a non-null parsed list leads to
 * setupViews, which sets up the toolbar and then builds one view per option in list order. A
 * missing, empty or malformed extra leaves the bare layout with no toolbar setup.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject.Option;
import ir.ixtavio.drdaroo.view.widget.option.CheckboxOptionView;
import ir.ixtavio.drdaroo.view.widget.option.DateTimeOptionView;
import ir.ixtavio.drdaroo.view.widget.option.FileOptionView;
import ir.ixtavio.drdaroo.view.widget.option.ImageOptionView;
import ir.ixtavio.drdaroo.view.widget.option.RadioOptionView;
import ir.ixtavio.drdaroo.view.widget.option.TextAreaOptionView;
import ir.ixtavio.drdaroo.view.widget.option.TextOptionView;

import java.util.ArrayList;

public class ActivityOptions extends BaseActivity {

    /**
     * Null until parsing succeeds. It stays null on a bad extra, which keeps setupViews from
     * running.
     */
    ArrayList<Option> options;
    LinearLayout optionsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);

        String optionsJson = null;
        try {
            // getExtras() returns null when the intent has no extras, and the catch turns that
            // failure into a null string; a missing key gives "".
            optionsJson = getIntent().getExtras().getString("keyOptions", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isEmpty is true for both null and "", so either case skips parsing.
        if (!TextUtils.isEmpty(optionsJson)) {
            try {
                // The element type comes from OptionListTypeToken.getType(). Syntax errors are
                // dropped and leave options null, and the JSON text "null" also parses to null.
                options = new Gson().fromJson(optionsJson, new OptionListTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
            }
            if (options != null) {
                setupViews();
            }
        }
    }

    private void setupViews() {
        setupToolbar();
        buildOptionViews();
    }

    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        toolbarController.titleText.setText("");
    }

    private void buildOptionViews() {

        // The container is looked up here, so this method needs setContentView to have run first.
        optionsContainer = (LinearLayout) findViewById(R.id.ll_options);
        for (Option option : options) {
            // Switching on a null type throws NullPointerException, and a type with no case below
            // adds no view.
            switch (option.type) {
                case SELECT:
                    RadioOptionView radioOptionView = new RadioOptionView(this);
                    radioOptionView.setOption(option);
                    // Plain ViewGroup.LayoutParams give full width and wrapped height; the
                    // LinearLayout converts them to its own params when the view is added.
                    radioOptionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    optionsContainer.addView(radioOptionView);
                    break;
                case CHECK_BOX:
                    CheckboxOptionView checkboxOptionView = new CheckboxOptionView(this);
                    checkboxOptionView.setOption(option);
                    checkboxOptionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    optionsContainer.addView(checkboxOptionView);
                    break;
                case TEXT:
                    TextOptionView textEL = new TextOptionView(this);
                    textEL.setOption(option);
                    textEL.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    optionsContainer.addView(textEL);
                    break;
                case TEXT_AREA:
                    TextAreaOptionView textAreaEL = new TextAreaOptionView(this);
                    textAreaEL.setOption(option);
                    textAreaEL.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    optionsContainer.addView(textAreaEL);
                    break;
                case IMAGE:
                    ImageOptionView imageOptionView = new ImageOptionView(this);
                    imageOptionView.setOption(option);
                    imageOptionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    optionsContainer.addView(imageOptionView);
                    break;
                case FILE:
                    FileOptionView fileOptionView = new FileOptionView(this);
                    fileOptionView.setOption(option);
                    fileOptionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    optionsContainer.addView(fileOptionView);
                    break;
                // All three time-related types share one widget, which receives the option with
                // its type unchanged.
                case TIME:
                case DATE:
                case DATE_TIME:
                    DateTimeOptionView dateTimeOptionView = new DateTimeOptionView(this);
                    dateTimeOptionView.setOption(option);
                    dateTimeOptionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    optionsContainer.addView(dateTimeOptionView);

                    break;
            }
        }
    }
}
