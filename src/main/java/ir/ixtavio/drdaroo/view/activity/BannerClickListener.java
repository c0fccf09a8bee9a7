/*
 * Sends a tap on the main page banner to the activity's routeLink with the banner's link. The
 * answer object is kept, so the link is read at click time.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

class BannerClickListener
        implements View.OnClickListener {

    final ActivityMain activity;
    final AnswerObject.MainPageAnswer loadResult;

    BannerClickListener(ActivityMain activityMain, AnswerObject.MainPageAnswer mainPageAnswer) {
        activity = activityMain;
        loadResult = mainPageAnswer;
    }

    @Override
    public void onClick(View view) {
        activity.routeLink(loadResult.banner.link);
    }
}
