/*
 * Shows the full text of one information entry. onCreate parses the entry passed as JSON in the
 * "KeyInformation" extra and uses its title for the toolbar. loadInformation then requests the
 * entry by id with request code 1 when a network is available. onServerAnswer parses the answer
 * and puts its data text into the content view; an unparseable answer shows an error and logs the
 * raw response.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.util.NetworkUtils;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class ActivityInformation extends BaseActivity implements ServerAnswerListener {

    // Content
    AnswerObject.Information information;

    // Widget
    AppTextView contentTextView;

    /**
     * --------------------------- View Construction Functions ---------------------------
     */

    // Creating the ui and handling
    private void setupViews() {
        setupToolbar();
        bindViews();
    }


    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        toolbarController.titleText.setText(information.title);
    }


    private void bindViews() {
        contentTextView = (AppTextView) findViewById(R.id.tv_content);
    }


    /**
     * Without a network no request is sent and the loading dialog is never opened, so there is
     * nothing for onServerAnswer to hide.
     */
    public void loadInformation() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingDialog();
            Webservices.getOneInformation(information.id, this, 1);
        } else {
            showNoInternetMessage();
        }
    }

    /**
     * --------------------------- App Life Cycle Functions ---------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        ActivityHolder.informationActivity = this;
        // obtain the incoming information
        try {
            Bundle bundle = getIntent().getExtras();
            String info = bundle.getString("KeyInformation", "");
            Gson gson = new Gson();
            // Parsed before setupViews because the toolbar title comes from it.
            information = gson.fromJson(info, AnswerObject.Information.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON falls back to an entry with id 0 and an empty title, so setting up
            // the toolbar and sending the request still run.
            information = new AnswerObject.Information();
            information.id = 0;
            information.title = "";
        }
        setupViews();
        loadInformation();
    }

    /**
     * --------------------------- Server Answer Function ---------------------------
     */

    @Override
    public void onServerAnswer(String answer, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            case 1:
                AnswerObject.GetOneInformationAnswer oneInfoAnswer = null;
                try {
                    Gson gson = new Gson();
                    oneInfoAnswer = gson.fromJson(answer, AnswerObject.GetOneInformationAnswer.class);
                } catch (JsonSyntaxException e) {
                }
                // A JsonSyntaxException above is swallowed and leaves oneInfoAnswer null, so bad
                // JSON and a null parse both end here.
                if (oneInfoAnswer == null) {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivityInformation", "onServerAnswer - RQ_GET_ONE_INFO", "response : \n" + answer);
                } else {
                    showInformation(oneInfoAnswer);
                }
                break;
        }
    }

    private void showInformation(AnswerObject.GetOneInformationAnswer oneInfoAnswer) {
        // Only data.text is taken from the answer; the toolbar keeps the title that came with the
        // intent.
        contentTextView.setText(oneInfoAnswer.data.text);
    }
}
