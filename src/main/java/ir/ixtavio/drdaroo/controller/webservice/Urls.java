/*
 * Endpoint addresses for the shop server, each built by prefixing HOST_URL, so changing that one
 * constant moves every endpoint. GET_VERSION points to a static JSON path. The others are routes
 * of a single index.php, selected by its route query parameter.
 */
package ir.ixtavio.drdaroo.controller.webservice;

public class Urls {

	/**
	 * Has no trailing slash, because every suffix starts with "/". For example, MAIN_PAGE resolves
	 * to HOST_URL followed by "/index.php?route=api/mainpage".
	 */
	public static final String HOST_URL = "http://www.shop.example";
	public static final String GET_VERSION = HOST_URL + "/app/version.json";
	/**
	 * The route is already a query parameter, so any further parameters added to these URLs must
	 * start with "&", not "?".
	 */
	public static final String MAIN_PAGE = HOST_URL
			+ "/index.php?route=api/mainpage";
	public static final String GET_PRODUCTS = HOST_URL
			+ "/index.php?route=api/products";
	public static final String GET_PRODUCT = HOST_URL
			+ "/index.php?route=api/product";
	/**
	 * Search is a sub-route of the products route.
	 */
	public static final String SEARCH_PRODUCT = HOST_URL
			+ "/index.php?route=api/products/search";
	public static final String GET_CATEGORIES = HOST_URL
			+ "/index.php?route=api/category";
	public static final String ALL_CATEGORY_LIST = HOST_URL
			+ "/index.php?route=api/categorylist";
	public static final String ADD_TO_BASKET = HOST_URL
			+ "/index.php?route=api/cart/add";
	public static final String GET_BASKET_ITEMS = HOST_URL
			+ "/index.php?route=api/cart/products";
	public static final String LOGIN = HOST_URL
			+ "/index.php?route=api/login";
	public static final String UPDATE_BASKET_ITEM = HOST_URL
			+ "/index.php?route=api/cart/edit";
	public static final String SUBMIT_ORDER = HOST_URL
			+ "/index.php?route=api/payment/start";
	public static final String DONE_PAYMENT = HOST_URL
			+ "/index.php?route=api/payment/done";
	public static final String INFORMATIONS = HOST_URL
			+ "/index.php?route=api/information";
	public static final String ONE_INFORMATION = HOST_URL
			+ "/index.php?route=api/information/GetInformation";
	public static final String REGISTER_USER = HOST_URL
			+ "/index.php?route=api/register";
	public static final String LOGIN_USER = HOST_URL
			+ "/index.php?route=api/userlogin";
	public static final String FORGET_PASSWORD = HOST_URL
			+ "/index.php?route=api/forgotpassword";
	public static final String EDIT_USER = HOST_URL
			+ "/index.php?route=api/useredit";
	public static final String LOGOUT_USER = HOST_URL
			+ "/index.php?route=api/userlogout";
	public static final String GET_USER_DETAILS = HOST_URL
			+ "/index.php?route=api/customer/get_customer";
	public static final String GET_BUYING_HISTORY = HOST_URL
			+ "/index.php?route=api/order/allhistory";

}
