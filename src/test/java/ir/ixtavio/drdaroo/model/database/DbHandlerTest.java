/*
 * Runs under Robolectric so DbHandler has an Android database; the one test fills the recently
 * seen list past its limit and checks its order and duplicates.
 */
package ir.ixtavio.drdaroo.model.database;

import static org.junit.Assert.assertEquals;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbHandlerTest {

    @Test
    public void recentSeenKeepsTheNewestTwentyOneProductsOnceEach() {
        for (int id = 1; id <= 25; id++) {
            AnswerObject.Product product = new AnswerObject.Product();
            product.product_id = String.valueOf(id);
            product.price = "1000";
            // Each id gets a saved product, since the recent list is read back as Product objects.
            DbHandler.saveProduct(product);
            DbHandler.addToRecently(id);
        }
        // Seeing one again moves it to the front instead of adding a second row.
        DbHandler.addToRecently(10);

        List<String> expected = new ArrayList<>();
        expected.add("10");
        // 25 down to 5 is 21 ids; dropping 10 and putting it first keeps 21, and ids 1 to 4, the
        // oldest, fall out.
        for (int id = 25; id >= 5; id--)
            if (id != 10)
                expected.add(String.valueOf(id));
        List<String> ids = new ArrayList<>();
        for (AnswerObject.Product product : DbHandler.getAllRecentlyProducts())
            ids.add(product.product_id);
        // The order is newest seen first.
        assertEquals(expected, ids);
    }
}
