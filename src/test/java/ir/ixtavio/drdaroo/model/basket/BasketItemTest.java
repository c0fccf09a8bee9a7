/*
 * Checks that updateQuantities returns only the edits to the saved basket: changed items, and
 * removed ones at quantity zero.
 */
package ir.ixtavio.drdaroo.model.basket;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class BasketItemTest {

    static BasketItem item(int productId, int quantity) {
        // Items differ only in id, key and quantity; the price is 1000 throughout.
        return new BasketItem(productId, "", "", 1000, quantity, true, "key" + productId);
    }

    @Test
    public void updateQuantitiesSendsChangedAndRemovedItemsOnly() {
        ArrayList<BasketItem> saved = new ArrayList<>(Arrays.asList(item(1, 2), item(2, 1), item(3, 5)));
        ArrayList<BasketItem> edited = new ArrayList<>(Arrays.asList(item(1, 3), item(3, 5)));
        ArrayList<BasketItem> sent = BasketItem.updateQuantities(saved, edited);
        assertEquals(2, sent.size());
        // key1 went from 2 to 3, key2 vanished and so comes back at 0, and key3, still 5, is left
        // out.
        assertEquals("key1", sent.get(0).key);
        assertEquals(3, sent.get(0).quantity);
        assertEquals("key2", sent.get(1).key);
        assertEquals(0, sent.get(1).quantity);
        // An unchanged copy gives nothing to send.
        assertEquals(0, BasketItem.updateQuantities(saved, BasketItem.copyAll(saved)).size());
    }
}
