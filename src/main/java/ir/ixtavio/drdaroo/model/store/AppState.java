/*
 * Holds mutable static state shared between screens: the current category and product, basket
 * items, two counters, a cookie string and item sizes. Fields start as null or zero, except
 * product, which starts as a new empty Product.
 */
package ir.ixtavio.drdaroo.model.store;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.basket.BasketItem;

import java.util.ArrayList;

public class AppState {
    public static AnswerObject.Category category = null;
    public static String value;
    public static AnswerObject.Product product= new AnswerObject.Product();
    public static ArrayList<BasketItem> basketItems;
    public static int loadedCount=0;
    public static int totalCount=0;
    public static String cookie;
    public static int itemWidth;
    public static int itemHeight;
}
