/*
 * Client-side basket entry that holds a product's id, display data, unit price, quantity, stock
 * flag and key. Static helpers convert entries from the API basket product and to the API product.
 * They also look items up by product id, copy lists item by item, and compare a local basket with
 * a server basket to find quantity changes.
 */
package ir.ixtavio.drdaroo.model.basket;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

import java.util.ArrayList;

public class BasketItem {

    /**
     * Match key for findById and updateQuantities; duplicates are not rejected, and findById
     * returns the first match.
     */
    public int productId;
    public String key;
    public String name = "";
    public String image = "";
    public int price = 0;
    public int quantity = 1;
    public boolean stock;


    public BasketItem(int productId, String name, String image, int price, int quantity, boolean stock, String key) {
        this.productId = productId;
        this.name = name;
        this.image = image;
        this.price = price;
        this.quantity = quantity;
        this.key = key;
        this.stock = stock;
    }

    /**
     * Field-by-field copy used by copyAll, so a snapshot's quantities can change without touching
     * the source item.
     */
    public BasketItem(BasketItem item) {
        this.productId = item.productId;
        this.name = item.name;
        this.image = item.image;
        this.price = item.price;
        this.quantity = item.quantity;
        this.stock = item.stock;
        this.key = item.key;
    }


    /**
     * Carries over only name, image, id and price, turning the int id and price into decimal
     * strings; quantity, stock and key are dropped.
     */
    public static AnswerObject.Product toProduct(BasketItem item) {
        AnswerObject.Product product = new AnswerObject.Product();
        product.name = item.name;
        product.image = item.image;
        product.product_id = String.valueOf(item.productId);
        product.price = String.valueOf(item.price);
        return product;
    }

    public static BasketItem fromApiBasketProduct(AnswerObject.BasketProduct item) {
        // Integer.valueOf parses the API price string, so a non-numeric or decimal price throws
        // NumberFormatException.
        return new BasketItem(item.product_id, item.name, item.image, Integer.valueOf(item.price), item.quantity, item.stock, item.key);
    }

    public static BasketItem findById(ArrayList<BasketItem> list, int productId) {
        for (BasketItem i : list) {
            if (i.productId == productId) {
                return i;
            }
        }
        return null;
    }

    public static ArrayList<BasketItem> copyAll(ArrayList<BasketItem> src) {
        ArrayList<BasketItem> r = new ArrayList<>();
        for (BasketItem item : src) {
            r.add(new BasketItem(item));
        }
        return r;
    }

    // Returns the items whose quantity changed; items missing from the server list come back with quantity 0
    public static ArrayList<BasketItem> updateQuantities(ArrayList<BasketItem> local, ArrayList<BasketItem> server) {
        ArrayList<BasketItem> r = new ArrayList<>();
        for (BasketItem localItem : local) {
            BasketItem serverItem = BasketItem.findById(server, localItem.productId);
            if (serverItem != null) {
                // Example: local id 5 with quantity 2 and server id 5 with quantity 3 returns the
                // server's own object with quantity 3, not a copy; equal quantities return
                // nothing. Items found only on the server are never returned because the loop runs
                // over local.
                if (localItem.quantity != serverItem.quantity) {
                    r.add(serverItem);
                }
            } else {
                r.add(new BasketItem(localItem.productId, localItem.name, localItem.image, localItem.price, 0, localItem.stock, localItem.key));
            }
        }
        return r;
    }

    public static ArrayList<BasketItem> fromBasketProducts(ArrayList<AnswerObject.BasketProduct> list) {
        ArrayList<BasketItem> r = new ArrayList<>();
        for (AnswerObject.BasketProduct i : list)
            r.add(fromApiBasketProduct(i));
        return r;
    }



}
