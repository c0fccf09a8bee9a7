/*
 * Gives Gson the full generic type of a list of options, so JSON arrays parse into Option objects
 * rather than untyped maps.
 */
package ir.ixtavio.drdaroo.view.activity;

import com.google.gson.reflect.TypeToken;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

import java.util.ArrayList;

class OptionListTypeToken
        extends TypeToken<ArrayList<AnswerObject.Option>> {
    final ActivityOptions activity;

    OptionListTypeToken(ActivityOptions activityOptions) {
        activity = activityOptions;
    }
}
