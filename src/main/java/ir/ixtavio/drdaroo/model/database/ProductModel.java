/*
 * Sprinkles row in the products table that caches one product. DbHandler's product2Model and
 * model2Product map it to and from the API product, and favorites and recent rows reference it by
 * product_id.
 */
package ir.ixtavio.drdaroo.model.database;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("products")
public class ProductModel extends Model {

    /**
     * Key column that getOneProduct and removeProduct look up.
     */
    @Column("product_id")
    @Key
    public long product_id;

    @Column("name")
    public String name;

    @Column("description")
    public String description;

    @Column("meta_title")
    public String meta_title;

    @Column("model")
    public String model;

    @Column("image")
    public String image;

    @Column("price")
    public String price;

    @Column("link")
    public String link;

    /**
     * Gson JSON of the image string list; the related and attributes columns below hold JSON of
     * the related product list and of the nested attribute lists.
     */
    @Column("images")
    public String imagesJson;

    @Column("related")
    public String relatedJson;

    @Column("attributes")
    public String attributesJson;

    @Column("length")
    public String length;

    @Column("width")
    public String width;

    @Column("height")
    public String height;
}
