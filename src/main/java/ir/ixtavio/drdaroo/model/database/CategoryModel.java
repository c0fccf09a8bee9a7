/*
 * Sprinkles row in the category table, one per category, written and read through Convertor and
 * DbHandler.
 */
package ir.ixtavio.drdaroo.model.database;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("category")
public class CategoryModel extends Model {

    @Column("category_id")
    @Key
    public long category_id;

    @Column("image")
    public String image;

    /**
     * Id of the parent category; getSubCats selects children by this value.
     */
    @Column("parent_id")
    public long parent_id;

    @Column("name")
    public String name;

    /**
     * JSON text of the filter group list, or null when there is none.
     */
    @Column("filter_groups")
    public String filter_groups;


}
