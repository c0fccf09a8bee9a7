/* Part of the stand-in for the shop's JSON API server (see ShopServer.java): not the real server. */
package shopserver;

import java.util.ArrayList;

/**
 * An order: copies of the cart lines with their prices at the time, the shipping and payment
 * chosen, and its status.
 */
public class Order {

    public static class Line {
        public final int productId;
        public final String name;
        public final int price;
        public final int quantity;

        Line(int productId, String name, int price, int quantity) {
            this.productId = productId;
            this.name = name;
            this.price = price;
            this.quantity = quantity;
        }
    }

    public int orderId;
    public String status;
    public String dateAdded;
    public String paymentMethod;
    public String shippingTitle;
    public long shippingCost;
    /** The bank's tracking number of an online payment; null for payment on delivery. */
    public String tracking;
    /** The bank's outcome of an online payment: null until the customer pays or cancels. */
    public Boolean paid;
    /** True once the order is in the customer's history and its stock is taken. */
    public boolean placed;
    public final ArrayList<Line> lines = new ArrayList<>();

    public long total() {
        long total = shippingCost;
        for (Line line : lines) {
            total += (long) line.price * line.quantity;
        }
        return total;
    }
}
