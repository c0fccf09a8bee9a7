/*
 * Saves and restores the user's chosen filter for each filter group as Gson JSON in shared
 * preferences, keyed by group id. setFilterGroups must be called before buildFilterItems or
 * getAllFilters, because both walk the stored group list. buildFilterItems pairs every group with
 * its saved filter or a placeholder, while getAllFilters returns only the groups that have a
 * readable saved filter.
 */
package ir.ixtavio.drdaroo.controller.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject.Filter;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject.FilterGroup;
import ir.ixtavio.drdaroo.view.adapter.FilterItem;

import java.util.ArrayList;

public class FilterStorage {
    Context context;
    /**
     * Null until setFilterGroups is called; getAllFilters returns null while it is unset.
     */
    ArrayList<FilterGroup> filterGroups;
    public FilterStorage(Context context) {
        this.context = context;
    }
    /**
     * Group 12 maps to "filter_group_12"; saveFilter, loadFilter and deleteFilter all use this
     * key.
     */
    public String getKey(FilterGroup filterGroup) {
        return "filter_group_" + filterGroup.filter_group_id;
    }

    public ArrayList<FilterItem> buildFilterItems() {
        ArrayList<FilterItem> list = new ArrayList<>();
        for (FilterGroup group: filterGroups) {
            Filter filter;
            if (loadFilter(group) != null) {
                filter = loadFilter(group);
            } else {
                // placeholder filter for groups without a saved selection
                filter = new Filter();
                // An id of -1 sets the placeholder apart from any loaded filter.
                filter.filter_id = -1;
            }
            list.add(new FilterItem(group, filter));
        }
        return list;
    }
    /**
     * A null group or filter writes nothing; otherwise it replaces any earlier value under the
     * group's key.
     */
    public void saveFilter(FilterGroup filterGroup, Filter filter) {
        if (filterGroup != null && filter != null) {
            Gson gson = new Gson();
            String filterStr = gson.toJson(filter);
            Prefs.saveString(context, getKey(filterGroup), filterStr);
        }
    }
    public void setFilterGroups(ArrayList<FilterGroup> filterGroups) {
        this.filterGroups = filterGroups;
    }
    public Filter loadFilter(FilterGroup filterGroup) {
        Filter filter = null;
        if (filterGroup != null) {
            String filterStr = Prefs.getString(context, getKey(filterGroup));
            Gson gson = new Gson();
            // JSON that fails to parse yields null instead of throwing.
            try {
                filter = gson.fromJson(filterStr, Filter.class);
            } catch (JsonSyntaxException e) {
                filter = null;
            }
        }
        return filter;
    }

    public boolean hasFilterGroups() {
        return filterGroups != null;
    }

    /**
     * Returns null, not an empty list, when no groups have been set; groups without a parsable
     * saved filter are skipped.
     */
    public ArrayList<Filter> getAllFilters() {
        if (!hasFilterGroups()) return null;
        ArrayList<Filter> filters = new ArrayList<>();
        for (FilterGroup filterGroup: filterGroups) {
            Filter filter = loadFilter(filterGroup);
            if (filter != null) {
                filters.add(filter);
            }
        }
        return filters;
    }

    /**
     * Removes the group's saved selection, so buildFilterItems gives that group the placeholder
     * afterwards.
     */
    public void deleteFilter(FilterGroup filterGroup) {
        if (filterGroup != null) {
            Prefs.removeKey(context, getKey(filterGroup));
        }
    }
}
