package ir.ixtavio.drdaroo.model.database;

import c.a.a.a.b_2;
import c.a.a.a.d_2;
import c.a.a.a.e;
import c.a.a.f;

/**
 * Stored product; images, related and attributes keep lists as strings written by product2Model
 * and read by model2Product. Price and dimensions stay strings.
 */
@e(a = "products")
public class ProductModel extends f {

    @b_2(a = "product_id")
    @d_2
    public long product_id;

    @b_2(a = "name")
    public String name;

    @b_2(a = "description")
    public String description;

    @b_2(a = "meta_title")
    public String meta_title;

    @b_2(a = "model")
    public String model;

    @b_2(a = "image")
    public String image;

    @b_2(a = "price")
    public String price;

    @b_2(a = "link")
    public String link;

    @b_2(a = "images")
    public String imagesJson;

    @b_2(a = "related")
    public String relatedJson;

    @b_2(a = "attributes")
    public String attributesJson;

    @b_2(a = "length")
    public String length;

    @b_2(a = "width")
    public String width;

    @b_2(a = "height")
    public String height;
}
