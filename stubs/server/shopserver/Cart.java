/* Part of the stand-in for the shop's JSON API server (see ShopServer.java): not the real server. */
package shopserver;

import java.util.ArrayList;

/**
 * A shopping cart: one line per product, each with the key the client edits it by.
 */
public class Cart {

    public static class Line {
        public final String key;
        public final int productId;
        public int quantity;

        Line(String key, int productId, int quantity) {
            this.key = key;
            this.productId = productId;
            this.quantity = quantity;
        }
    }

    public final ArrayList<Line> lines = new ArrayList<>();
    private int nextKey = 1;

    /** Adds to the product's line, or opens a new line for it. */
    public void add(int productId, int quantity) {
        for (Line line : lines) {
            if (line.productId == productId) {
                line.quantity += quantity;
                return;
            }
        }
        lines.add(new Line(String.valueOf(nextKey++), productId, quantity));
    }

    /** A quantity of 0 or less removes the line; an unknown key changes nothing. */
    public void setQuantity(String key, int quantity) {
        for (Line line : lines) {
            if (line.key.equals(key)) {
                if (quantity <= 0) {
                    lines.remove(line);
                } else {
                    line.quantity = quantity;
                }
                return;
            }
        }
    }

    public void addAll(Cart other) {
        for (Line line : other.lines) {
            add(line.productId, line.quantity);
        }
    }

    public boolean isEmpty() {
        return lines.isEmpty();
    }

    public void clear() {
        lines.clear();
    }

    /**
     * The cart's value as the API hands it to the client ("productId:quantity" per line): the
     * client sends it back, Base64-encoded, with an order, and the order is refused when it no
     * longer matches the cart.
     */
    public String value() {
        StringBuilder value = new StringBuilder();
        for (Line line : lines) {
            if (value.length() > 0) {
                value.append(';');
            }
            value.append(line.productId).append(':').append(line.quantity);
        }
        return value.toString();
    }
}
