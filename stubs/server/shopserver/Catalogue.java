/* Part of the stand-in for the shop's JSON API server (see ShopServer.java): not the real server. */
package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shop's data as read from catalogue.json beside this class: categories, filter groups,
 * products with their options, the home page's slides and banner, information pages, shipping
 * methods and the accounts that exist at start. Field names follow the shop API's own names.
 * Stock and sales figures change as orders are placed.
 */
public class Catalogue {

    public ArrayList<FilterGroup> filter_groups;
    public ArrayList<Category> categories;
    public ArrayList<Product> products;
    public ArrayList<ImageLink> slideshow;
    public ImageLink banner;
    public ArrayList<Integer> featured;
    public ArrayList<Information> informations;
    public ArrayList<ShippingMethod> shipping_methods;
    public ArrayList<Account> customers;

    public static class FilterGroup {
        public int filter_group_id;
        public String name;
        public ArrayList<Filter> filter;
    }

    public static class Filter {
        public int filter_id;
        public String name;
    }

    public static class Category {
        public int category_id;
        public int parent_id;
        public String name;
        public String image;
        public ArrayList<Integer> filter_group_ids;
    }

    public static class Product {
        public int product_id;
        public String name;
        public String model;
        public String meta_title;
        public String description;
        public int price;
        /** Units in stock. */
        public int quantity;
        /** The least quantity one order may hold. */
        public int minimum;
        /** Units sold; orders add to it. */
        public int sold;
        public String date_added;
        public String length;
        public String width;
        public String height;
        public String image;
        /** Images beside the main one. */
        public ArrayList<String> images;
        public ArrayList<Integer> categories;
        public ArrayList<Integer> filters;
        public ArrayList<ArrayList<String>> attributes;
        public ArrayList<Integer> related;
        public ArrayList<Option> options;
    }

    public static class Option {
        public int product_option_id;
        public int option_id;
        public String name;
        /** select, checkbox, text, textarea, image, file, date, time or datetime. */
        public String type;
        public String value;
        public int required;
        public ArrayList<OptionValue> product_option_value;
    }

    public static class OptionValue {
        public int option_value_id;
        public int product_option_value_id;
        public String name;
        public String price;
        public String price_prefix;
        public String image;
    }

    public static class ImageLink {
        public String image;
        public String link;
    }

    public static class Information {
        public long information_id;
        public String title;
        public int sort_order;
        public String text;
    }

    public static class ShippingMethod {
        public String code;
        public String title;
        public int sort;
        public long cost;
    }

    public static Catalogue load() {
        try (InputStream stream = Catalogue.class.getResourceAsStream("catalogue.json")) {
            if (stream == null) {
                throw new IllegalStateException("shopserver/catalogue.json is not on the class path");
            }
            Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
            return new Gson().fromJson(reader, Catalogue.class);
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.json cannot be read", e);
        }
    }

    public Product findProduct(int productId) {
        for (Product product : products) {
            if (product.product_id == productId) {
                return product;
            }
        }
        return null;
    }

    public Category findCategory(int categoryId) {
        for (Category category : categories) {
            if (category.category_id == categoryId) {
                return category;
            }
        }
        return null;
    }

    public FilterGroup findFilterGroup(int filterGroupId) {
        for (FilterGroup group : filter_groups) {
            if (group.filter_group_id == filterGroupId) {
                return group;
            }
        }
        return null;
    }

    public Information findInformation(long informationId) {
        for (Information information : informations) {
            if (information.information_id == informationId) {
                return information;
            }
        }
        return null;
    }

    public ShippingMethod findShippingMethod(String code) {
        for (ShippingMethod method : shipping_methods) {
            if (method.code.equals(code)) {
                return method;
            }
        }
        return null;
    }

    /**
     * The category and every category below it, so a top category lists its subcategories'
     * products.
     */
    public Set<Integer> categoryWithDescendants(int categoryId) {
        Set<Integer> found = new HashSet<>();
        found.add(categoryId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Category category : categories) {
                if (found.contains(category.parent_id) && found.add(category.category_id)) {
                    grew = true;
                }
            }
        }
        return found;
    }

    public List<Product> productsIn(Set<Integer> categoryIds) {
        List<Product> found = new ArrayList<>();
        for (Product product : products) {
            for (int categoryId : product.categories) {
                if (categoryIds.contains(categoryId)) {
                    found.add(product);
                    break;
                }
            }
        }
        return found;
    }
}
