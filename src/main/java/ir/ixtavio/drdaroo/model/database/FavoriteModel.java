/*
 * Sprinkles row in the favorite table marking one product id as a favorite.
 */
package ir.ixtavio.drdaroo.model.database;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("favorite")
public class FavoriteModel extends Model {

    /**
     * Auto-increment key, so the same product_id may appear in several rows.
     */
    @AutoIncrement
    @Column("id")
    @Key
    public long id;

    @Column("product_id")
    public long product_id;

}
