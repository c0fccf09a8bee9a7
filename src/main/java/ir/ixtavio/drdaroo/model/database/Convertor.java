/*
 * Converts categories between the API form, which has string ids and a filter group list, and
 * CategoryModel rows, which have long ids and keep the filter groups as a Gson JSON string.
 * Model2Cat reverses Cat2Model. The list versions map each element and return null for a null
 * list.
 */
package ir.ixtavio.drdaroo.model.database;

import android.text.TextUtils;

import se.emilsjolander.sprinkles.ModelList;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

import java.util.ArrayList;

public class Convertor {

    //Category
    public static CategoryModel Cat2Model(AnswerObject.Category cat) {
        if (cat == null) return null;
        CategoryModel model = new CategoryModel();
        // Long.valueOf throws NumberFormatException for a non-numeric or null id, before any row
        // is filled.
        model.category_id = Long.valueOf(cat.category_id);
        model.image = cat.image;
        model.parent_id = Long.valueOf(cat.parent_id);
        model.name = cat.name;
        // When filters_groups is null the column stays null, and Model2Cat's isEmpty check then
        // reads it back as no filter groups.
        if (cat.filters_groups != null)
            model.filter_groups = new Gson().toJson(cat.filters_groups);
        return model;
    }


    public static AnswerObject.Category Model2Cat(CategoryModel cat) {
        if (cat == null) return null;
        AnswerObject.Category model = new AnswerObject.Category();
        model.category_id = String.valueOf(cat.category_id);
        model.image = cat.image;
        model.parent_id = String.valueOf(cat.parent_id);
        model.name = cat.name;
        // The TypeToken keeps the ArrayList<FilterGroup> element type, which a plain class literal
        // would lose to erasure.
        if (!TextUtils.isEmpty(cat.filter_groups))
            model.filters_groups = new Gson().fromJson(cat.filter_groups, new TypeToken<ArrayList<AnswerObject.FilterGroup>>() {
            }.getType());
        return model;
    }

    public static ModelList<CategoryModel> Cats2Models(ArrayList<AnswerObject.Category> cats) {
        if (cats == null) return null;
        ModelList<CategoryModel> array = new ModelList<>();
        for (AnswerObject.Category cat : cats) {
            // A null element maps to a null entry rather than being skipped.
            array.add(Cat2Model(cat));
        }
        return array;
    }

    public static ArrayList<AnswerObject.Category> Models2Cats(ArrayList<CategoryModel> models) {
        if (models == null) return null;
        ArrayList<AnswerObject.Category> cats = new ArrayList<>();
        for (CategoryModel model : models) {
            cats.add(Model2Cat(model));
        }
        return cats;
    }
}
