/*
 * Builds and sends the app's server requests as static helpers: most methods pack their arguments
 * into a HashMap under ConstKeys names, pick a Urls endpoint, and hand both to AppAsyncUrlPost or
 * AppAsyncUrlGet with the caller's listener and rqCode, then start it with executeSafe. For GET
 * endpoints that take arguments, attachParams appends them to the URL without encoding them, so
 * free text such as the search string, the cart and the token is URL-encoded before it goes into
 * the map. Answers never come back as return values; they reach the listener, tagged with rqCode
 * so one listener can tell several requests apart. Of the request methods, only submitOrderOnline
 * starts no task and instead opens the built URL in the calling activity.
 */
package ir.ixtavio.drdaroo.controller.webservice;

import android.content.Context;

import ir.ixtavio.drdaroo.controller.util.AppUtils;
import ir.ixtavio.drdaroo.controller.util.HashUtils;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.async.AppAsyncUrlGet;
import ir.ixtavio.drdaroo.controller.webservice.async.AppAsyncUrlPost;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.basket.BasketItem;
import ir.ixtavio.drdaroo.view.activity.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Webservices {

    /**
     * Payment type codes read by submitOrderOnline; each one selects its own payment method
     * string, and any other value sends neither a payment method nor a token.
     */
    public static final int TYPE_ZARRINPAL = 1;
    public static final int TYPE_MELLAT = 2;
    public static final int TYPE_PARSIAN = 3;

    /**
     * Appends params to url as key=value pairs joined by &, copying keys and values as they are;
     * for example, url "a/b" with x=1 and y=2 gives "a/b?x=1&y=2" or "a/b?y=2&x=1", and a null or
     * empty map returns url unchanged.
     */
    private final static String attachParams(String url, HashMap<String, String> params) {
        if (params == null || params.size() == 0) return url;

        String query = url;
        // A URL that already carries a query string is continued with & rather than given a second
        // ?.
        if (!url.contains("?"))
            query += "?";
        else
            query += "&";

        boolean isFirst = true;

        // HashMap iteration order is unspecified, so the order of the parameters in the URL is not
        // fixed.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (isFirst) {
                isFirst = false;
                query += entry.getKey() + "=" + entry.getValue();
            } else {
                query += "&" + entry.getKey() + "=" + entry.getValue();
            }
        }

        return query;
    }

    /**
     * POSTs one product and its quantity to the basket endpoint; the quantity is sent as given,
     * with no range check here.
     */
    public static void addItemToBasket(int productId, int quantity, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConstKeys.PRODUCT_ID, String.valueOf(productId));
        params.put(ConstKeys.QUANTITY, String.valueOf(quantity));
        String url = Urls.ADD_TO_BASKET;
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    /**
     * Sends every item in one POST using indexed keys, so two items produce KEY[0], QUANTITY[0],
     * KEY[1] and QUANTITY[1]; an empty list sends an empty map.
     */
    public static void editBasketItem(ArrayList<BasketItem> item, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < item.size(); i++) {
            params.put(ConstKeys.KEY + "[" + i + "]", String.valueOf(item.get(i).key));
            params.put(ConstKeys.QUANTITY + "[" + i + "]", String.valueOf(item.get(i).quantity));
        }
        String url = Urls.UPDATE_BASKET_ITEM;
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    /**
     * password must not be null, because trim is called on it before the emptiness check.
     */
    public static void editUser(String email, String password, String firstName, String lastName, String phone, String address, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConstKeys.EMAIL, email);
        // The password is only sent when a new one was entered
        if (!password.trim().equals("")) {
            params.put(ConstKeys.PASSWORD, password);
        }
        params.put(ConstKeys.FIRST_NAME, firstName);
        params.put(ConstKeys.LAST_NAME, lastName);
        params.put(ConstKeys.PHONE, phone);
        params.put(ConstKeys.ADDRESS, address);
        String url = Urls.EDIT_USER;
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    /**
     * Plain GET with no parameters; the answer goes to listener under rqCode.
     */
    public static void checkVersion(Context context, ServerAnswerListener listener, int rqCode) {
        String url = Urls.GET_VERSION;
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void donePayment(ServerAnswerListener listener, int rqCode) {
        String url = Urls.DONE_PAYMENT;
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void forgetPassword(String email, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConstKeys.EMAIL, email);
        String url = Urls.FORGET_PASSWORD;
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    public static void getAllCategoryList(Context context, ServerAnswerListener listener, int rqCode) {
        String url = Urls.ALL_CATEGORY_LIST;
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getBasketItems(ServerAnswerListener listener, int rqCode) {
        String url = Urls.GET_BASKET_ITEMS;
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getBuyingHistory(ServerAnswerListener listener, int rqCode) {
        String url = Urls.GET_BUYING_HISTORY;
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getCategories(ServerAnswerListener listener, int rqCode) {
        String url = Urls.GET_CATEGORIES;
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getInformation(ServerAnswerListener listener, int rqCode) {
        String url = Urls.INFORMATIONS;
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getMainPageDetails(ServerAnswerListener listener, int rqCode) {
        String url = Urls.MAIN_PAGE;
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    /**
     * Unlike getProduct, this sends the id in a POST body rather than in the query string.
     */
    public static void getOneInformation(long informationId, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConstKeys.INFORMATION_ID, String.valueOf(informationId));
        String url = Urls.ONE_INFORMATION;
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    public static void getProduct(int productId, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConstKeys.PRODUCT_ID, String.valueOf(productId));
        // The id travels in the query string, so productId 42 gives GET_PRODUCT followed by ?, the
        // PRODUCT_ID key and =42.
        String url = attachParams(Urls.GET_PRODUCT, params);
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getProducts(long categoryId, int pageNumber, ArrayList<AnswerObject.Filter> orderFilter, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConstKeys.CATEGORY_ID, String.valueOf(categoryId));
        params.put(ConstKeys.PAGE, String.valueOf(pageNumber));

        // A null list leaves out the filter parameter entirely, while an empty list sends it with
        // an empty value.
        if (orderFilter != null) {
            String filter = "";
            // Joins the filter ids with commas, adding a comma after every id but the last, so ids
            // 4, 9 and 12 give "4,9,12".
            for (int i = 0; i < orderFilter.size(); i++) {
                if (i != orderFilter.size() - 1)
                    filter += String.valueOf(orderFilter.get(i).filter_id) + ",";
                else
                    filter += String.valueOf(orderFilter.get(i).filter_id);
            }
            params.put(ConstKeys.FILTER, filter);
        }
        String url = attachParams(Urls.GET_PRODUCTS, params);
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getUserDetails(ServerAnswerListener listener, int rqCode) {
        String url = Urls.GET_USER_DETAILS;
        // Passes null as params, so this POST carries no fields of its own.
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, null, listener, rqCode);
        post.executeSafe();
    }

    /**
     * Logs in the app itself with fixed API credentials, not the user. AppAsyncUrlGet calls this
     * with rqCode 0 when a request is refused with error_permission, and takes the session cookie
     * from the answer.
     */
    public static void login(ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConstKeys.USERNAME, "YOUR_API_USERNAME");
        params.put(ConstKeys.PASSWORD, "YOUR_API_PASSWORD");
        String url = Urls.LOGIN;
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    /**
     * Logs in an end user with the email and password they typed, as opposed to the app-level
     * login above.
     */
    public static void loginUser(String email, String password, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConstKeys.EMAIL, email);
        params.put(ConstKeys.PASSWORD, password);
        String url = Urls.LOGIN_USER;
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    /**
     * Sends an empty map as its parameters, unlike getUserDetails, which passes null.
     */
    public static void logoutUser(ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        String url = Urls.LOGOUT_USER;
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    /**
     * All six fields are put into the map even when they are empty strings; no validation happens
     * here.
     */
    public static void registerUser(String firstName, String lastName, String phone, String email, String password, String address, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConstKeys.FIRST_NAME, firstName);
        params.put(ConstKeys.LAST_NAME, lastName);
        params.put(ConstKeys.PHONE, phone);
        params.put(ConstKeys.EMAIL, email);
        params.put(ConstKeys.PASSWORD, password);
        params.put(ConstKeys.ADDRESS, address);
        String url = Urls.REGISTER_USER;
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    public static void searchProduct(String constraint, int pageNumber, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        // The search text goes into the query string, so it is encoded first
        String search = constraint;
        if (constraint != null) {
            try {
                search = URLEncoder.encode(constraint, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // If encoding failed, search still holds the raw constraint and is sent unencoded.
        params.put(ConstKeys.SEARCH, search);
        params.put(ConstKeys.PAGE, String.valueOf(pageNumber));
        String url = attachParams(Urls.SEARCH_PRODUCT, params);
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    /**
     * Places an order with the fixed payment method "cod" through a GET whose answer reaches
     * listener. The token is derived from the username and password saved in SessionManager.
     */
    public static void submitOrderOffline(Context context, String shippingMethod, String orderedItems, ServerAnswerListener listener, int rqCode) {
        String token = null;
        String cart = null;

        HashMap<String, String> params = new HashMap<>();
        String mobile = SessionManager.getUsernameValue(context);
        String password = SessionManager.getPasswordValue(context);
        String paymentType = "1";
        // The key is the Base64 of the username, an underscore, the Base64 of the password, and
        // then the MD5 hex of paymentType with no separator; submitOrderOnline builds the same
        // key, and the two must stay in step.
        String searchKey = HashUtils.encodeBase64(mobile) + "_" + HashUtils.encodeBase64(password) + HashUtils.md5Hex(paymentType);
        try {
            // Encoded here because attachParams adds no encoding; if encoding throws, token stays
            // null.
            token = URLEncoder.encode(searchKey, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // orderedItems must not be null, because URLEncoder.encode throws on null input.
            cart = URLEncoder.encode(orderedItems, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        params.put(ConstKeys.PAYMENT_METHOD, "cod");
        params.put(ConstKeys.TOKEN, token);
        params.put(ConstKeys.CART, cart);
        params.put("shipping_method", shippingMethod);
        // The whole order, including token and cart, travels in the query string of a GET to
        // SUBMIT_ORDER.
        String query = attachParams(Urls.SUBMIT_ORDER, params);
        AppAsyncUrlGet get = new AppAsyncUrlGet(query, listener, rqCode);
        get.executeSafe();
    }

    /**
     * Builds the order URL and opens it in the activity instead of calling the server, so there is
     * no listener and no rqCode. context must be a BaseActivity, or the cast below throws
     * ClassCastException.
     */
    public static void submitOrderOnline(Context context, String shippingMethod, int type, String orderedItems) {
        String token = null;
        String cart = null;

        HashMap<String, String> params = new HashMap<>();
        String mobile = SessionManager.getUsernameValue(context);
        String password = SessionManager.getPasswordValue(context);
        String paymentType = "1";
        String searchKey = HashUtils.encodeBase64(mobile) + "_" + HashUtils.encodeBase64(password) + HashUtils.md5Hex(paymentType);
        try {
            token = URLEncoder.encode(searchKey, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            cart = URLEncoder.encode(orderedItems, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.put(ConstKeys.CART, cart);
        params.put("shipping_method", shippingMethod);
        // Only the three known payment types add a payment method and a token; the cart and the
        // shipping method are sent in every case.
        switch (type) {
            case TYPE_ZARRINPAL:
                params.put(ConstKeys.PAYMENT_METHOD, "zarinpal");
                params.put(ConstKeys.TOKEN, token);
                break;

            case TYPE_MELLAT:
                params.put(ConstKeys.PAYMENT_METHOD, "bank_mellat");
                params.put(ConstKeys.TOKEN, token);
                break;

            case TYPE_PARSIAN:
                params.put(ConstKeys.PAYMENT_METHOD, "parsian");
                params.put(ConstKeys.TOKEN, token);
                break;

            // An unknown type still opens the URL, but without a payment method or a token.
            default:
                break;
        }

        // Only the online order sends the installed app's version code.
        params.put("version", String.valueOf(AppUtils.getVersionCode(context)));
        String query = attachParams(Urls.SUBMIT_ORDER, params);
        BaseActivity activity = (BaseActivity) context;
        activity.openUrl(query);
    }
}
