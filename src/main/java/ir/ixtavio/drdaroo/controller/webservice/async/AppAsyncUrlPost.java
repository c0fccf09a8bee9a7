package ir.ixtavio.drdaroo.controller.webservice.async;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;

import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;

import java.util.HashMap;
import java.util.Map;

/**
 * AppAsyncUrlGet's twin that sends the params as a form; null params send an empty form. The
 * tries, the re-login on error_permission and the retry are AppAsyncUrlGet's.
 */
public class AppAsyncUrlPost extends AppAsyncUrlGet {

    HashMap<String, String> params;

    public AppAsyncUrlPost(String url, HashMap<String, String> params, ServerAnswerListener listener, int rqCode) {
        super(url, listener, rqCode);
        this.params = params;
    }

    @Override
    Request buildRequest() {
        FormEncodingBuilder form = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }

    @Override
    AppAsyncUrlGet copy() {
        return new AppAsyncUrlPost(url, params, listener, rqCode);
    }
}
