/*
 * Sends one GET request on a background thread and delivers the body text, with the caller's
 * rqCode, to a ServerAnswerListener. doInBackground repeats the network call until a response
 * arrives. onPostExecute then checks the body for a permission error: on one, it calls
 * Webservices.login, stores the returned cookie in AppState and resends the request once through
 * copy. Any other body, including an empty one, goes straight to the listener.
 */
package ir.ixtavio.drdaroo.controller.webservice.async;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject.ErrorAnswer;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject.LoginAnswer;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.store.AppState;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AppAsyncUrlGet extends AsyncTask<Void, Void, String> {

    ServerAnswerListener listener;
    String url;
    int rqCode;
    /** Set on the copy sent again after a re-login; a refusal of it goes to the listener. */
    boolean retried;

    public AppAsyncUrlGet(String url, ServerAnswerListener listener, int rqCode) {
        this.url = url;
        this.listener = listener;
        this.rqCode = rqCode;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Stays empty if all five attempts fail, which onPostExecute treats as a failure and
        // forwards unchanged.
        String result = "";
        Response response = null;

        // Up to five attempts, stopping once a response has arrived
        for (int i = 1; i <= 5; i++) {
            try {
                Request request = buildRequest();
                // Each attempt builds a fresh client with 15-second connect and read timeouts.
                OkHttpClient client = new OkHttpClient();
                client.setConnectTimeout(15, TimeUnit.SECONDS);
                client.setReadTimeout(15, TimeUnit.SECONDS);
                response = client.newCall(request).execute();
                // response is assigned before the body is read, so if reading the body throws, the
                // loop still stops and result stays empty.
                String answer = response.body().string();
                result = answer;
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (response != null) {
                break;
            }
        }
        return result;
    }

    /**
     * Split out so that copy and the retry path rebuild the same request from url.
     */
    Request buildRequest() {
        return new Request.Builder().url(url).build();
    }

    /** A new task for the same request, to send it again. */
    AppAsyncUrlGet copy() {
        // Needed because an AsyncTask instance can run only once; copy does not carry over
        // retried, so the caller sets it.
        return new AppAsyncUrlGet(url, listener, rqCode);
    }

    public void executeSafe() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            execute();
    }

    @Override
    protected void onPostExecute(final String result) {
        // Any non-empty body is first tried as an ErrorAnswer; a body that is not valid JSON
        // leaves error null and goes to the listener.
        if (!TextUtils.isEmpty(result)) {
            final Gson gson = new Gson();
            ErrorAnswer error = null;
            try {
                error = gson.fromJson(result, ErrorAnswer.class);
            } catch (JsonSyntaxException e) {
            }

            // Without permission the API session is renewed and the request sent again, once
            if (!retried && error != null && error.error != null && error.error.equals("error_permission")) {
                // The login answer arrives with rqCode 0, which this callback ignores.
                Webservices.login(new ServerAnswerListener() {
                    @Override
                    public void onServerAnswer(String loginResult, int loginRqCode) {
                        LoginAnswer loginAnswer = null;
                        try {
                            loginAnswer = gson.fromJson(loginResult, LoginAnswer.class);
                        } catch (JsonSyntaxException e) {
                        }

                        // Counts the re-login as successful only when both cookie and success are
                        // present and non-empty.
                        if (loginAnswer != null && loginAnswer.cookie != null && loginAnswer.success != null && loginAnswer.cookie.length() != 0 && loginAnswer.success.length() != 0) {
                            AppState.cookie = loginAnswer.cookie;
                            AppAsyncUrlGet retry = copy();
                            retry.retried = true;
                            // Uses execute rather than executeSafe, so from HONEYCOMB on the retry
                            // runs on AsyncTask's serial executor.
                            retry.execute();
                        } else if (listener != null) {
                            // When re-login fails, the listener gets the original permission-error
                            // body, not the login answer.
                            listener.onServerAnswer(result, rqCode);
                        }
                    }
                }, 0);
            } else if (listener != null) {
                listener.onServerAnswer(result, rqCode);
            }
        } else if (listener != null) {
            listener.onServerAnswer(result, rqCode);
        }
    }
}
