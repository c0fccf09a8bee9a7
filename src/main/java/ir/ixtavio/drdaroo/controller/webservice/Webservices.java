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

    public static final int TYPE_ZARRINPAL = 1;
    public static final int TYPE_MELLAT = 2;
    public static final int TYPE_PARSIAN = 3;

    private final static String attachParams(String url, HashMap<String, String> params) {
        if (params == null || params.size() == 0) return url;

        String query = url;
        if (!url.contains("?"))
            query += "?";
        else
            query += "&";

        boolean isFirst = true;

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

    public static void addItemToBasket(int productId, int quantity, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", String.valueOf(productId));
        params.put("quantity", String.valueOf(quantity));
        String url = "http://www.shop.example/index.php?route=api/cart/add";
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    public static void editBasketItem(ArrayList<BasketItem> item, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < item.size(); i++) {
            params.put("key[" + i + "]", String.valueOf(item.get(i).key));
            params.put("quantity[" + i + "]", String.valueOf(item.get(i).quantity));
        }
        String url = "http://www.shop.example/index.php?route=api/cart/edit";
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    public static void editUser(String email, String password, String firstName, String lastName, String phone, String address, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        // The password is only sent when a new one was entered
        if (!password.trim().equals("")) {
            params.put("password", password);
        }
        params.put("firstname", firstName);
        params.put("lastname", lastName);
        params.put("telephone", phone);
        params.put("address_1", address);
        String url = "http://www.shop.example/index.php?route=api/useredit";
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    public static void checkVersion(Context context, ServerAnswerListener listener, int rqCode) {
        String url = "http://www.shop.example/app/version.json";
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void donePayment(ServerAnswerListener listener, int rqCode) {
        String url = "http://www.shop.example/index.php?route=api/payment/done";
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void forgetPassword(String email, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        String url = "http://www.shop.example/index.php?route=api/forgotpassword";
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    public static void getAllCategoryList(Context context, ServerAnswerListener listener, int rqCode) {
        String url = "http://www.shop.example/index.php?route=api/categorylist";
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getBasketItems(ServerAnswerListener listener, int rqCode) {
        String url = "http://www.shop.example/index.php?route=api/cart/products";
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getBuyingHistory(ServerAnswerListener listener, int rqCode) {
        String url = "http://www.shop.example/index.php?route=api/order/allhistory";
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getCategories(ServerAnswerListener listener, int rqCode) {
        String url = "http://www.shop.example/index.php?route=api/category";
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getInformation(ServerAnswerListener listener, int rqCode) {
        String url = "http://www.shop.example/index.php?route=api/information";
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getMainPageDetails(ServerAnswerListener listener, int rqCode) {
        String url = "http://www.shop.example/index.php?route=api/mainpage";
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getOneInformation(long informationId, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("information_id", String.valueOf(informationId));
        String url = "http://www.shop.example/index.php?route=api/information/GetInformation";
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    public static void getProduct(int productId, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", String.valueOf(productId));
        String url = attachParams("http://www.shop.example/index.php?route=api/product", params);
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getProducts(long categoryId, int pageNumber, ArrayList<AnswerObject.Filter> orderFilter, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", String.valueOf(categoryId));
        params.put("page", String.valueOf(pageNumber));

        if (orderFilter != null) {
            String filter = "";
            for (int i = 0; i < orderFilter.size(); i++) {
                if (i != orderFilter.size() - 1)
                    filter += String.valueOf(orderFilter.get(i).filter_id) + ",";
                else
                    filter += String.valueOf(orderFilter.get(i).filter_id);
            }
            params.put("filter", filter);
        }
        String url = attachParams("http://www.shop.example/index.php?route=api/products", params);
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void getUserDetails(ServerAnswerListener listener, int rqCode) {
        String url = "http://www.shop.example/index.php?route=api/customer/get_customer";
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, null, listener, rqCode);
        post.executeSafe();
    }

    public static void login(ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", "YOUR_API_USERNAME");
        params.put("password", "YOUR_API_PASSWORD");
        String url = "http://www.shop.example/index.php?route=api/login";
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    public static void loginUser(String email, String password, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        String url = "http://www.shop.example/index.php?route=api/userlogin";
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    public static void logoutUser(ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://www.shop.example/index.php?route=api/userlogout";
        AppAsyncUrlPost post = new AppAsyncUrlPost(url, params, listener, rqCode);
        post.executeSafe();
    }

    public static void registerUser(String firstName, String lastName, String phone, String email, String password, String address, ServerAnswerListener listener, int rqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("firstname", firstName);
        params.put("lastname", lastName);
        params.put("telephone", phone);
        params.put("email", email);
        params.put("password", password);
        params.put("address_1", address);
        String url = "http://www.shop.example/index.php?route=api/register";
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
        params.put("search", search);
        params.put("page", String.valueOf(pageNumber));
        String url = attachParams("http://www.shop.example/index.php?route=api/products/search", params);
        AppAsyncUrlGet get = new AppAsyncUrlGet(url, listener, rqCode);
        get.executeSafe();
    }

    public static void submitOrderOffline(Context context, String shippingMethod, String orderedItems, ServerAnswerListener listener, int rqCode) {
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


        params.put("payment_method", "cod");
        params.put("token", token);
        params.put("cart", cart);
        params.put("shipping_method", shippingMethod);
        String query = attachParams("http://www.shop.example/index.php?route=api/payment/start", params);
        AppAsyncUrlGet get = new AppAsyncUrlGet(query, listener, rqCode);
        get.executeSafe();
    }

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

        params.put("cart", cart);
        params.put("shipping_method", shippingMethod);
        switch (type) {
            case 1:
                params.put("payment_method", "zarinpal");
                params.put("token", token);
                break;

            case 2:
                params.put("payment_method", "bank_mellat");
                params.put("token", token);
                break;

            case 3:
                params.put("payment_method", "parsian");
                params.put("token", token);
                break;

            default:
                break;
        }

        params.put("version", String.valueOf(AppUtils.getVersionCode(context)));
        String query = attachParams("http://www.shop.example/index.php?route=api/payment/start", params);
        BaseActivity activity = (BaseActivity) context;
        activity.openUrl(query);
    }
}
