/*
 * Gson target classes for the shop server's JSON answers, each nested class mirroring one response
 * or a part shared by several. With a plain Gson, as in VersionCheckListener, only OptionType maps
 * names through @SerializedName. Every field name must therefore match its JSON key exactly,
 * including snake_case and capitalized ones such as ShippingMethod and Informations. A key absent
 * from a response leaves the field at its Java default: null, 0 or false.
 */
package ir.ixtavio.drdaroo.controller.webservice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AnswerObject {
	public static final class AllCategoriesAnswer {
		public ArrayList<Category> items;
	}

	/**
	 * Cart contents plus cart-level errors and shipping options. The field ShippingMethod has the
	 * same name as its type; Java keeps the two apart, and Gson matches the field name.
	 */
	public static final class BasketItemsAnswer {
		public ArrayList<BasketProduct> products;
		public String cart;
		public ArrayList<TitleText> totals;
		/**
		 * Refers to the nested AnswerObject.Error, not java.lang.Error, because the nested class
		 * shadows it here.
		 */
		public Error error;
		public ShippingMethod ShippingMethod;
	}

	public static final class BasketProduct {
		public int product_id;
		public String name;
		public String model;
		public String image;
		/**
		 * Price, total and reward are kept as the text the server sends, and no numeric parsing
		 * happens here.
		 */
		public String price;
		public int quantity;
		public boolean stock;
		public String shipping;
		public String total;
		public String key;
		public String reward;
	}

	public static final class BuyingHistoryProduct {
		public String order_id;
		public String status;
		public String date_added;
		public String total;
		/**
		 * products is a single string here, not a list of product objects.
		 */
		public String products;
	}

	public static final class CategoriesAnswer {
		public String error;
		public ArrayList<Category> items;
	}

	public static final class Category {
		public String category_id;
		public String parent_id;
		public String image;
		public String name;
		/**
		 * Gson only fills this list from a key spelled exactly "filters_groups".
		 */
		public ArrayList<FilterGroup> filters_groups;
	}

	public static final class EditBasketAnswer {
		public String success;
		public String cart;
		public ShippingMethod ShippingMethod;
		/**
		 * Nests a full BasketItemsAnswer, so one edit answer can carry the updated cart.
		 */
		public BasketItemsAnswer basket;
	}

	public static final class Error {
		public String warning;
		public String stock;
		public String store;
		public String error_no_shipping;
		/**
		 * minimum and option are lists of plain strings rather than objects.
		 */
		public ArrayList<String> minimum;
		public ArrayList<String> option;
	}

	public static final class ErrorAnswer {
		public String error;
	}

	public static final class Filter {
		public int filter_id;
		public String name;
	}

	public static final class FilterGroup {
		public int filter_group_id;
		public String name;
		public ArrayList<Filter> filter;
	}

	public static final class GetOneInformationAnswer {
		public OneInformation data;
	}

	public static final class GetVersionAnswer {
		/**
		 * VersionCheckListener compares this value with the installed versionCode, and only a
		 * strictly higher value triggers a download.
		 */
		public int lastVersionCode;
		public String apkUrl;
	}

	public static final class ImageLink {
		public String image;
		public String link;
	}

	public static final class Information {
		public String title;
		public long id;
		public int sort_order;
	}

	public static final class InformationAnswer {
		public ArrayList<Information> Informations;
	}

	public static final class LoginAnswer {
		public String success;
		public String cookie;
	}

	public static final class MainPageAnswer {
		public ArrayList<ImageLink> slideshow;
		public ImageLink banner;
		public ArrayList<Product> bestseller_products;
		public ArrayList<Product> featured_products;
		public ArrayList<Product> last_products;
	}

	public static final class OfflinePurchaseAnswer {
		public String success;
		public String order_id;
	}

	public static final class OneInformation {
		public String title;
		public String text;
		public long id;
	}

	public static final class Option {
		public int product_option_id;
		public int option_id;
		public String name;
		public String value;
		public OptionType type;
		public int required;
		public ArrayList<ProductOptionValue> product_option_value;
	}

	public enum OptionType {
		@SerializedName("image")
		IMAGE,
		@SerializedName("select")
		SELECT,
		@SerializedName("checkbox")
		CHECK_BOX,
		@SerializedName("text")
		TEXT,
		@SerializedName("textarea")
		TEXT_AREA,
		@SerializedName("file")
		FILE,
		@SerializedName("date")
		DATE,
		@SerializedName("time")
		TIME,
		@SerializedName("datetime")
		DATE_TIME
	}

	public static final class Product {
		public String product_id;
		public String description;
		public String meta_title;
		public String name;
		public String image;
		public String link;
		public String model;
		public String price;
		public String length;
		public String width;
		public String height;
		public ArrayList<String> images;
		/**
		 * A list of string lists, with one inner list per attribute.
		 */
		public ArrayList<ArrayList<String>> attributes;
		/**
		 * Related items reuse Product, so the structure can nest recursively.
		 */
		public ArrayList<Product> related;
		public ArrayList<Option> options;
	}

	public static final class ProductAnswer {
		public String error;
		public Product items;
	}

	public static final class ProductOptionValue {
		public int option_value_id;
		public int product_option_value_id;
		public String name;
		public String price;
		public String price_prefix;
		public String image;
	}

	public static final class ProductsAnswer {
		public String error;
		public ArrayList<Product> items;
	}

	public static final class Shipping {
		public String title;
		public String code;
		public int sort;
		public long cost;
	}

	public static final class ShippingMethod {
		public String error_warning;
		public ArrayList<Shipping> shipping_methods;
	}

	public static final class SuccessAnswer {
		public String success;
	}

	public static final class SuccessWarningAnswer {
		public String warning;
		/**
		 * success is a boolean here, while most other answers carry it as a string.
		 */
		public boolean success;
	}

	public static final class TitleText {
		public String title;
		public String text;
	}

	public static final class UserDetailsAnswer {
		public String mobile;
		public String firstname;
		public String lastname;
		public String email;
		public String address;
	}

	public static final class UserLoginAnswer {
		public String warning;
		public String success;
		public String error;
	}

	public static final class UserRegisterAnswer {
		public String success;
		/**
		 * Uses the nested Error class, the same one as in BasketItemsAnswer.
		 */
		public Error error;
	}
}
