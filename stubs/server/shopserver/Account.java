/* Part of the stand-in for the shop's JSON API server (see ShopServer.java): not the real server. */
package shopserver;

import java.util.ArrayList;

/**
 * A customer account of the shop: the details given at registration, the customer's cart (kept
 * between API sessions, as the shop keeps a signed-in customer's cart) and the orders placed.
 */
public class Account {
    public String email;
    public String password;
    public String firstname;
    public String lastname;
    public String telephone;
    public String address;

    public Cart cart = new Cart();
    public ArrayList<Order> orders = new ArrayList<>();
}
