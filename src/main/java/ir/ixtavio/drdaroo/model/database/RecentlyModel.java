package ir.ixtavio.drdaroo.model.database;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.d_2;
import c.a.a.a.e;
import c.a.a.f;

/**
 * History row; getAllRecentlies returns these ordered by id, highest first.
 */
@e(a = "Recently")
public class RecentlyModel extends f {

    @a_2
    @b_2(a = "id")
    @d_2
    public long id;

    @b_2(a = "product_id")
    public long product_id;

}
