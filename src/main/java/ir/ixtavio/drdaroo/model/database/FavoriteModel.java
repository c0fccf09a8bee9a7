package ir.ixtavio.drdaroo.model.database;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.d_2;
import c.a.a.a.e;
import c.a.a.f;

/**
 * One row per favorite mark, pointing at a product only by product_id.
 */
@e(a = "favorite")
public class FavoriteModel extends f {

    @a_2
    @b_2(a = "id")
    @d_2
    public long id;

    @b_2(a = "product_id")
    public long product_id;

}
