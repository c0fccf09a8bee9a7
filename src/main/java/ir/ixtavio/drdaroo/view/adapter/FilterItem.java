/*
 * Pairs a filter group with one of its filters, so a single list row can show both and hand both
 * back when tapped.
 */
package ir.ixtavio.drdaroo.view.adapter;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

public class FilterItem {

    public AnswerObject.FilterGroup group;
    public AnswerObject.Filter filter;

    public FilterItem() {
    }

    public FilterItem(AnswerObject.FilterGroup group, AnswerObject.Filter filter) {
        this.group = group;
        this.filter = filter;
    }

}
