/*
 * Sprinkles row in the Recently table recording one viewed product id.
 */
package ir.ixtavio.drdaroo.model.database;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("Recently")
public class RecentlyModel extends Model {

    /**
     * Auto-increment key; larger ids are newer, which getAllRecentlies uses to sort newest first.
     */
    @AutoIncrement
    @Column("id")
    @Key
    public long id;

    @Column("product_id")
    public long product_id;

}
