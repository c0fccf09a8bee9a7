package ir.ixtavio.drdaroo.model.database;

import c.a.a.a.b_2;
import c.a.a.a.d_2;
import c.a.a.a.e;
import c.a.a.f;

/**
 * Stored category; filter_groups keeps the filter group list as one string written and read by
 * Convertor.
 */
@e(a = "category")
public class CategoryModel extends f {

    @b_2(a = "category_id")
    @d_2
    public long category_id;

    @b_2(a = "image")
    public String image;

    @b_2(a = "parent_id")
    public long parent_id;

    @b_2(a = "name")
    public String name;

    @b_2(a = "filter_groups")
    public String filter_groups;


}
