/* Part of the stand-in for the shop's JSON API server (see ShopServer.java): not the real server. */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The routes of the shop's JSON API (index.php?route=api/...) that the app calls, answered from
 * the catalogue and from what clients have done: API sessions, accounts, carts and orders, all
 * kept in memory. Every answer carries the fields the app's screens read, under the API's names.
 */
public class ShopApi {

    /** The exact text ActivityProduct takes as a successful add to the cart. */
    static final String ADD_TO_CART_SUCCESS = "نتیجه: سبد خرید شما با موفقیت تغییر یافت!";
    /** A new order's status; BuyingHistoryAdapter shows its own icon for it. */
    static final String STATUS_PENDING = "در حال بررسی";
    static final String STOCK_WARNING = "کالاهایی که موجودی آنها کمتر از تعداد درخواستی است علامت‌گذاری شده‌اند؛ تعداد آنها را کم کنید!";
    static final String MINIMUM_WARNING = "کمترین تعداد سفارش %s، %d عدد است!";
    static final String SIGN_IN_FIRST = "ابتدا وارد حساب کاربری خود شوید!";
    static final String WRONG_TOKEN = "اطلاعات حساب همراه سفارش درست نیست؛ دوباره وارد حساب خود شوید!";
    /** The bank's error text in the deep link back after a cancel; the app shows it undecoded. */
    static final String PAYMENT_CANCELLED = "Canceled_by_user";
    static final int PAGE_SIZE = 15;
    static final int HOME_LIST_SIZE = 8;

    /** Online payment methods the app can choose, with the bank's name. */
    static final Map<String, String> ONLINE_METHODS = new LinkedHashMap<>();

    static {
        ONLINE_METHODS.put("zarinpal", "زرین‌پال");
        ONLINE_METHODS.put("bank_mellat", "بانک ملت");
        ONLINE_METHODS.put("parsian", "بانک پارسیان");
    }

    /** One API session, started by api/login and named by the session cookie. */
    public static class Session {
        public final String id;
        public Account customer;
        public Cart cart = new Cart();
        /** The order started by payment/start and finished by payment/done. */
        public Order pendingOrder;

        Session(String id) {
            this.id = id;
        }
    }

    /** An answer's body and content type. */
    public static class Reply {
        public final String contentType;
        public final String body;

        Reply(String contentType, String body) {
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(JsonElement body) {
            return new Reply("application/json; charset=utf-8", body.toString());
        }

        static Reply html(String body) {
            return new Reply("text/html; charset=utf-8", body);
        }
    }

    private final Catalogue catalogue = Catalogue.load();
    private final String apiUsername;
    private final String apiPassword;
    /** In the order they were opened, so the newest comes last. */
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private int lastOrderId = 0;

    public ShopApi(String apiUsername, String apiPassword) {
        this.apiUsername = apiUsername;
        this.apiPassword = apiPassword;
        accounts.addAll(catalogue.customers);
    }

    public synchronized Session findSession(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    /**
     * api/login: a new API session for the API user, or null when the user or password is wrong.
     */
    public synchronized Session login(Map<String, String> params) {
        if (!apiUsername.equals(params.get("username")) || !apiPassword.equals(params.get("password"))) {
            return null;
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) {
            id.append(String.format("%02x", b & 0xff));
        }
        Session session = new Session(id.toString());
        sessions.put(session.id, session);
        return session;
    }

    /** The answer to a route of a valid session, or null for a route the API does not have. */
    public synchronized Reply answer(String route, Map<String, String> params, Session session, String baseUrl) {
        switch (route) {
            case "api/mainpage":
                return Reply.json(mainPage(baseUrl));
            case "api/category":
                return Reply.json(topCategories(baseUrl));
            case "api/categorylist":
                return Reply.json(allCategories(baseUrl));
            case "api/products":
                return Reply.json(categoryProducts(params, baseUrl));
            case "api/products/search":
                return Reply.json(searchProducts(params, baseUrl));
            case "api/product":
                return Reply.json(product(params, baseUrl));
            case "api/cart/add":
                return Reply.json(addToCart(params, session));
            case "api/cart/products":
                return Reply.json(cartAnswer(session, baseUrl));
            case "api/cart/edit":
                return Reply.json(editCart(params, session, baseUrl));
            case "api/payment/start":
                return startPayment(params, session, baseUrl);
            case "api/payment/done":
                return Reply.json(finishPayment(session));
            case "api/information":
                return Reply.json(informationList());
            case "api/information/GetInformation":
                return Reply.json(information(params));
            case "api/register":
                return Reply.json(register(params, session));
            case "api/userlogin":
                return Reply.json(userLogin(params, session));
            case "api/forgotpassword":
                return Reply.json(forgotPassword(params));
            case "api/useredit":
                return Reply.json(editUser(params, session));
            case "api/userlogout":
                return Reply.json(userLogout(session));
            case "api/customer/get_customer":
                return Reply.json(customerDetails(session));
            case "api/order/allhistory":
                return Reply.json(orderHistory(session));
            default:
                return null;
        }
    }

    // region catalogue

    private JsonObject mainPage(String baseUrl) {
        JsonObject answer = new JsonObject();
        JsonArray slideshow = new JsonArray();
        for (Catalogue.ImageLink slide : catalogue.slideshow) {
            slideshow.add(imageLink(slide, baseUrl));
        }
        answer.add("slideshow", slideshow);
        answer.add("banner", imageLink(catalogue.banner, baseUrl));

        List<Catalogue.Product> bestsellers = new ArrayList<>(catalogue.products);
        bestsellers.sort(Comparator.comparingInt((Catalogue.Product product) -> product.sold).reversed());
        answer.add("bestseller_products", productList(bestsellers, 0, HOME_LIST_SIZE, baseUrl));

        List<Catalogue.Product> featured = new ArrayList<>();
        for (int productId : catalogue.featured) {
            Catalogue.Product product = catalogue.findProduct(productId);
            if (product != null) {
                featured.add(product);
            }
        }
        answer.add("featured_products", productList(featured, 0, HOME_LIST_SIZE, baseUrl));

        List<Catalogue.Product> latest = new ArrayList<>(catalogue.products);
        latest.sort(Comparator.comparing((Catalogue.Product product) -> product.date_added)
                .thenComparingInt(product -> product.product_id).reversed());
        answer.add("last_products", productList(latest, 0, HOME_LIST_SIZE, baseUrl));
        return answer;
    }

    private JsonObject topCategories(String baseUrl) {
        JsonArray items = new JsonArray();
        for (Catalogue.Category category : catalogue.categories) {
            if (category.parent_id == 0) {
                items.add(category(category, baseUrl));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("error", "");
        answer.add("items", items);
        return answer;
    }

    private JsonObject allCategories(String baseUrl) {
        JsonArray items = new JsonArray();
        for (Catalogue.Category category : catalogue.categories) {
            items.add(category(category, baseUrl));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /**
     * A category's products and those of its subcategories, 15 a page from page 0; with
     * `filter`, only the products that have every filter id given.
     */
    private JsonObject categoryProducts(Map<String, String> params, String baseUrl) {
        int categoryId = intParam(params, "category_id", 0);
        List<Integer> filterIds = new ArrayList<>();
        String filter = params.get("filter");
        if (filter != null) {
            for (String filterId : filter.split(",")) {
                try {
                    filterIds.add(Integer.parseInt(filterId.trim()));
                } catch (NumberFormatException e) {
                    // an empty or malformed entry filters nothing
                }
            }
        }
        List<Catalogue.Product> found = new ArrayList<>();
        if (catalogue.findCategory(categoryId) != null) {
            for (Catalogue.Product product : catalogue.productsIn(catalogue.categoryWithDescendants(categoryId))) {
                if (product.filters.containsAll(filterIds)) {
                    found.add(product);
                }
            }
        }
        return productsAnswer(found, intParam(params, "page", 0), baseUrl);
    }

    /** Products whose name, model or description hold every word of `search`. */
    private JsonObject searchProducts(Map<String, String> params, String baseUrl) {
        String search = params.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        List<Catalogue.Product> found = new ArrayList<>();
        if (!search.isEmpty()) {
            String[] words = search.split("\\s+");
            for (Catalogue.Product product : catalogue.products) {
                String text = (product.name + " " + product.model + " " + product.description).toLowerCase(Locale.ROOT);
                boolean matches = true;
                for (String word : words) {
                    if (!text.contains(word)) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    found.add(product);
                }
            }
        }
        return productsAnswer(found, intParam(params, "page", 0), baseUrl);
    }

    /** The whole product; an unknown id answers an item whose product_id is empty. */
    private JsonObject product(Map<String, String> params, String baseUrl) {
        Catalogue.Product product = catalogue.findProduct(intParam(params, "product_id", 0));
        JsonObject item;
        if (product == null) {
            item = new JsonObject();
            item.addProperty("product_id", "");
        } else {
            item = productSummary(product, baseUrl);
            item.addProperty("length", product.length);
            item.addProperty("width", product.width);
            item.addProperty("height", product.height);
            JsonArray images = new JsonArray();
            images.add(imageUrl(product.image, baseUrl));
            for (String image : product.images) {
                images.add(imageUrl(image, baseUrl));
            }
            item.add("images", images);
            item.add("attributes", gson.toJsonTree(product.attributes));
            List<Catalogue.Product> related = new ArrayList<>();
            for (int productId : product.related) {
                Catalogue.Product relatedProduct = catalogue.findProduct(productId);
                if (relatedProduct != null) {
                    related.add(relatedProduct);
                }
            }
            item.add("related", productList(related, 0, related.size(), baseUrl));
            JsonArray options = new JsonArray();
            for (Catalogue.Option option : product.options) {
                JsonObject optionJson = gson.toJsonTree(option).getAsJsonObject();
                for (JsonElement value : optionJson.getAsJsonArray("product_option_value")) {
                    JsonObject valueJson = value.getAsJsonObject();
                    String image = valueJson.get("image").getAsString();
                    valueJson.addProperty("image", image.isEmpty() ? "" : imageUrl(image, baseUrl));
                }
                options.add(optionJson);
            }
            item.add("options", options);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("error", "");
        answer.add("items", item);
        return answer;
    }

    private JsonObject informationList() {
        List<Catalogue.Information> informations = new ArrayList<>(catalogue.informations);
        informations.sort(Comparator.comparingInt(information -> information.sort_order));
        JsonArray list = new JsonArray();
        for (Catalogue.Information information : informations) {
            JsonObject item = new JsonObject();
            item.addProperty("id", information.information_id);
            item.addProperty("title", information.title);
            item.addProperty("sort_order", information.sort_order);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("Informations", list);
        return answer;
    }

    /** One information page; an unknown id answers a page that says it was not found. */
    private JsonObject information(Map<String, String> params) {
        long informationId = intParam(params, "information_id", 0);
        Catalogue.Information information = catalogue.findInformation(informationId);
        JsonObject data = new JsonObject();
        data.addProperty("id", informationId);
        data.addProperty("title", information == null ? "" : information.title);
        data.addProperty("text", information == null ? "صفحه مورد نظر پیدا نشد!" : information.text);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    // endregion

    // region cart and orders

    private JsonObject addToCart(Map<String, String> params, Session session) {
        Catalogue.Product product = catalogue.findProduct(intParam(params, "product_id", 0));
        int quantity = intParam(params, "quantity", 0);
        if (product == null) {
            return refusal("کالای مورد نظر پیدا نشد!");
        }
        if (quantity < 1) {
            return refusal("تعداد باید دست کم یک باشد!");
        }
        session.cart.add(product.product_id, quantity);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", ADD_TO_CART_SUCCESS);
        return answer;
    }

    /** Sets quantity[i] on the line with key[i] for i = 0, 1, ...; 0 removes the line. */
    private JsonObject editCart(Map<String, String> params, Session session, String baseUrl) {
        if (!params.containsKey("key[0]")) {
            return refusal("کالایی برای تغییر فرستاده نشده است!");
        }
        for (int index = 0; params.containsKey("key[" + index + "]"); index++) {
            try {
                int quantity = Integer.parseInt(params.getOrDefault("quantity[" + index + "]", "").trim());
                session.cart.setQuantity(params.get("key[" + index + "]"), quantity);
            } catch (NumberFormatException e) {
                return refusal("تعداد کالا معتبر نیست!");
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "سبد خرید شما به‌روز شد!");
        answer.addProperty("cart", session.cart.value());
        answer.add("ShippingMethod", shippingMethods(session.cart));
        answer.add("basket", cartAnswer(session, baseUrl));
        return answer;
    }

    private JsonObject cartAnswer(Session session, String baseUrl) {
        JsonArray products = new JsonArray();
        long subTotal = 0;
        for (Cart.Line line : session.cart.lines) {
            Catalogue.Product product = catalogue.findProduct(line.productId);
            JsonObject item = new JsonObject();
            item.addProperty("key", line.key);
            item.addProperty("product_id", product.product_id);
            item.addProperty("name", product.name);
            item.addProperty("model", product.model);
            item.addProperty("image", imageUrl(product.image, baseUrl));
            item.addProperty("price", String.valueOf(product.price));
            item.addProperty("quantity", line.quantity);
            item.addProperty("stock", line.quantity <= product.quantity);
            item.addProperty("total", String.valueOf((long) product.price * line.quantity));
            products.add(item);
            subTotal += (long) product.price * line.quantity;
        }
        JsonArray totals = new JsonArray();
        totals.add(titleText("جمع جزء", toman(subTotal)));
        totals.add(titleText("جمع کل", toman(subTotal)));

        JsonObject error = new JsonObject();
        error.addProperty("stock", hasStockShortage(session.cart) ? STOCK_WARNING : "");
        error.add("minimum", gson.toJsonTree(minimumWarnings(session.cart)));

        JsonObject answer = new JsonObject();
        answer.add("products", products);
        answer.addProperty("cart", session.cart.value());
        answer.add("totals", totals);
        answer.add("error", error);
        answer.add("ShippingMethod", shippingMethods(session.cart));
        return answer;
    }

    /** The shipping methods by their sort order; none for an empty cart. */
    private JsonObject shippingMethods(Cart cart) {
        List<Catalogue.ShippingMethod> methods = new ArrayList<>();
        if (!cart.isEmpty()) {
            methods.addAll(catalogue.shipping_methods);
            methods.sort(Comparator.comparingInt(method -> method.sort));
        }
        JsonArray list = new JsonArray();
        for (Catalogue.ShippingMethod method : methods) {
            JsonObject item = new JsonObject();
            item.addProperty("title", method.title);
            item.addProperty("code", method.code);
            item.addProperty("sort", method.sort);
            item.addProperty("cost", method.cost);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("error_warning", "");
        answer.add("shipping_methods", list);
        return answer;
    }

    private boolean hasStockShortage(Cart cart) {
        for (Cart.Line line : cart.lines) {
            if (line.quantity > catalogue.findProduct(line.productId).quantity) {
                return true;
            }
        }
        return false;
    }

    private List<String> minimumWarnings(Cart cart) {
        List<String> warnings = new ArrayList<>();
        for (Cart.Line line : cart.lines) {
            Catalogue.Product product = catalogue.findProduct(line.productId);
            if (line.quantity < product.minimum) {
                warnings.add(String.format(MINIMUM_WARNING, product.name, product.minimum));
            }
        }
        return warnings;
    }

    /**
     * api/payment/start as the phone's browser opens it, with none of the app's cookies: an
     * online payment for the app's newest session in which the customer that the token names is
     * signed in. Null for any other payment method, which only the app itself may start.
     */
    public synchronized Reply startBrowserPayment(Map<String, String> params, String baseUrl) {
        String method = params.getOrDefault("payment_method", "");
        if (!ONLINE_METHODS.containsKey(method)) {
            return null;
        }
        Session signedIn = null;
        for (Session session : sessions.values()) {
            if (session.customer != null && tokenMatches(params.get("token"), session.customer)) {
                signedIn = session;
            }
        }
        if (signedIn != null) {
            return startPayment(params, signedIn, baseUrl);
        }
        boolean knownCustomer = accounts.stream().anyMatch(account -> tokenMatches(params.get("token"), account));
        return Reply.html(bankPage(ONLINE_METHODS.get(method), knownCustomer ? SIGN_IN_FIRST : WRONG_TOKEN, null));
    }

    /**
     * Payment on delivery (cod) places the order at once and answers its number. An online
     * method answers a page standing in for the bank, whose pay and cancel links lead through
     * bankChoice back to the app.
     */
    private Reply startPayment(Map<String, String> params, Session session, String baseUrl) {
        String method = params.getOrDefault("payment_method", "");
        boolean online = ONLINE_METHODS.containsKey(method);
        if (!online && !method.equals("cod")) {
            return Reply.json(failure("روش پرداخت انتخاب‌شده پشتیبانی نمی‌شود!"));
        }
        String problem = orderProblem(params, session);
        if (problem != null) {
            return online ? Reply.html(bankPage(ONLINE_METHODS.get(method), problem, null)) : Reply.json(failure(problem));
        }

        Catalogue.ShippingMethod shipping = catalogue.findShippingMethod(params.get("shipping_method"));
        Order order = new Order();
        order.orderId = ++lastOrderId;
        order.dateAdded = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        order.paymentMethod = method;
        order.shippingTitle = shipping.title;
        order.shippingCost = shipping.cost;
        for (Cart.Line line : session.cart.lines) {
            Catalogue.Product product = catalogue.findProduct(line.productId);
            order.lines.add(new Order.Line(product.product_id, product.name, product.price, line.quantity));
        }
        session.pendingOrder = order;

        if (!online) {
            place(order, session.customer);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", "true");
            answer.addProperty("order_id", String.valueOf(order.orderId));
            return Reply.json(answer);
        }
        // The tracking number is drawn here at random, ten digits padded with zeros. No bank is
        // called, whereas a real online payment gets its reference number from the bank's gateway.
        order.tracking = String.format("%010d", Math.floorMod(random.nextLong(), 10_000_000_000L));
        String choiceUrl = baseUrl + "/bank/%s?order_id=" + order.orderId;
        String text = "سفارش شماره " + order.orderId + "، مبلغ قابل پرداخت: " + toman(order.total());
        return Reply.html(bankPage(ONLINE_METHODS.get(method), text, choiceUrl));
    }

    /**
     * The bank page's links, bank/pay and bank/cancel: records the outcome on the pending online
     * order and answers the app's deep link back, shopapp://payment/1/-/{tracking}/{orderid} when
     * paid and shopapp://payment/0/{errstring}/-/- when cancelled; null for another order or
     * choice.
     */
    public synchronized String bankChoice(String choice, String orderId) {
        if (!choice.equals("pay") && !choice.equals("cancel")) {
            return null;
        }
        for (Session session : sessions.values()) {
            Order order = session.pendingOrder;
            if (order != null && order.tracking != null && String.valueOf(order.orderId).equals(orderId)) {
                order.paid = choice.equals("pay");
                return order.paid ? "shopapp://payment/1/-/" + order.tracking + "/" + order.orderId
                        : "shopapp://payment/0/" + PAYMENT_CANCELLED + "/-/-";
            }
        }
        return null;
    }

    /**
     * Why an order cannot be placed, or null: the customer must be signed in, the token must be
     * the one the app builds from that customer (Base64 e-mail, "_", Base64 password, MD5 of
     * "1"), the cart must be non-empty, equal to the Base64 `cart` sent and free of stock and
     * minimum warnings, and the shipping method must exist.
     */
    private String orderProblem(Map<String, String> params, Session session) {
        if (session.customer == null) {
            return SIGN_IN_FIRST;
        }
        if (!tokenMatches(params.get("token"), session.customer)) {
            return WRONG_TOKEN;
        }
        if (session.cart.isEmpty()) {
            return "سبد خرید شما خالی است!";
        }
        if (!session.cart.value().equals(decodeBase64(params.get("cart")))) {
            return "سبد خرید شما تغییر کرده است؛ سبد خرید را دوباره باز کنید!";
        }
        if (hasStockShortage(session.cart)) {
            return STOCK_WARNING;
        }
        List<String> minimumWarnings = minimumWarnings(session.cart);
        if (!minimumWarnings.isEmpty()) {
            return minimumWarnings.get(0);
        }
        if (catalogue.findShippingMethod(params.get("shipping_method")) == null) {
            return "روش ارسال انتخاب‌شده معتبر نیست!";
        }
        return null;
    }

    private boolean tokenMatches(String token, Account customer) {
        String paymentTypeHash = md5Hex("1");
        if (token == null || !token.endsWith(paymentTypeHash)) {
            return false;
        }
        String credentials = token.substring(0, token.length() - paymentTypeHash.length());
        int separator = credentials.indexOf('_');
        if (separator < 0) {
            return false;
        }
        String username = decodeBase64(credentials.substring(0, separator));
        String password = decodeBase64(credentials.substring(separator + 1));
        return customer.email.equalsIgnoreCase(username) && customer.password.equals(password);
    }

    /**
     * Finishes the session's order: a paid online one is placed now and, like one paid on
     * delivery, empties the cart; a cancelled one is dropped and the cart stays.
     */
    private JsonObject finishPayment(Session session) {
        Order order = session.pendingOrder;
        if (order == null) {
            return failure("سفارشی برای تکمیل پیدا نشد!");
        }
        if (order.tracking != null && order.paid == null) {
            return failure("پرداخت این سفارش هنوز انجام نشده است!");
        }
        if (order.tracking == null || order.paid) {
            if (!order.placed) {
                place(order, session.customer);
            }
            session.cart.clear();
        }
        session.pendingOrder = null;
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        answer.addProperty("order_id", String.valueOf(order.orderId));
        return answer;
    }

    /** Puts the order in the customer's history and takes its units from stock. */
    private void place(Order order, Account customer) {
        order.placed = true;
        order.status = STATUS_PENDING;
        customer.orders.add(order);
        for (Order.Line line : order.lines) {
            Catalogue.Product product = catalogue.findProduct(line.productId);
            product.quantity = Math.max(0, product.quantity - line.quantity);
            product.sold += line.quantity;
        }
    }

    /** The customer's orders, newest first, as a JSON array. */
    private JsonElement orderHistory(Session session) {
        if (session.customer == null) {
            return refusal(SIGN_IN_FIRST);
        }
        JsonArray history = new JsonArray();
        for (int index = session.customer.orders.size() - 1; index >= 0; index--) {
            Order order = session.customer.orders.get(index);
            JsonObject item = new JsonObject();
            item.addProperty("order_id", String.valueOf(order.orderId));
            item.addProperty("status", order.status);
            item.addProperty("date_added", order.dateAdded);
            item.addProperty("total", toman(order.total()));
            item.addProperty("products", String.valueOf(order.lines.size()));
            history.add(item);
        }
        return history;
    }

    // endregion

    // region customers

    private JsonObject userLogin(Map<String, String> params, Session session) {
        Account account = findAccount(params.get("email"));
        if (account == null || !account.password.equals(params.get("password"))) {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", "false");
            answer.addProperty("warning", "ایمیل یا رمز عبور نادرست است!");
            return answer;
        }
        signIn(session, account);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        return answer;
    }

    private JsonObject register(Map<String, String> params, Session session) {
        String problem = detailsProblem(params, false);
        if (problem == null && findAccount(params.get("email")) != null) {
            problem = "این ایمیل قبلاً ثبت شده است!";
        }
        if (problem != null) {
            return failure(problem);
        }
        Account account = new Account();
        account.password = params.get("password");
        copyDetails(params, account);
        accounts.add(account);
        signIn(session, account);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        return answer;
    }

    /** Saves the signed-in customer's details; the password changes only when one is sent. */
    private JsonObject editUser(Map<String, String> params, Session session) {
        if (session.customer == null) {
            return failure(SIGN_IN_FIRST);
        }
        String problem = detailsProblem(params, true);
        Account owner = findAccount(params.get("email"));
        if (problem == null && owner != null && owner != session.customer) {
            problem = "این ایمیل قبلاً ثبت شده است!";
        }
        if (problem != null) {
            return failure(problem);
        }
        copyDetails(params, session.customer);
        String password = params.getOrDefault("password", "");
        if (!password.isEmpty()) {
            session.customer.password = password;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        return answer;
    }

    /** The same checks, and warnings, as the app's register and edit-profile screens. */
    private String detailsProblem(Map<String, String> params, boolean passwordOptional) {
        String firstName = params.getOrDefault("firstname", "").trim();
        String lastName = params.getOrDefault("lastname", "").trim();
        String telephone = params.getOrDefault("telephone", "").trim();
        String email = params.getOrDefault("email", "").trim();
        String password = params.getOrDefault("password", "");
        String address = params.getOrDefault("address_1", "").trim();
        if (firstName.length() < 1 || firstName.length() > 32) {
            return "نام باید بین 1 تا 32 کاراکتر باشد!";
        }
        if (lastName.length() < 1 || lastName.length() > 32) {
            return "نام خانوادگی باید بین 1 تا 32 کاراکتر باشد!";
        }
        if (telephone.length() < 10 || telephone.length() > 32 || !telephone.startsWith("0")) {
            return "تلفن را به صورت صحیح وارد کنید";
        }
        if (email.length() < 3 || email.length() > 96 || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "آدرس ایمیل نامعتبر می باشد!";
        }
        if (!(passwordOptional && password.isEmpty()) && (password.length() < 4 || password.length() > 20)) {
            return "رمز عبور باید بین 4 تا 20 کاراکتر باشد";
        }
        if (address.length() < 3) {
            return "آدرس باید حد اقل 3 حرف باشد";
        }
        return null;
    }

    private void copyDetails(Map<String, String> params, Account account) {
        account.firstname = params.get("firstname").trim();
        account.lastname = params.get("lastname").trim();
        account.telephone = params.get("telephone").trim();
        account.email = params.get("email").trim();
        account.address = params.get("address_1").trim();
    }

    /** Pretends to mail the password: the answer says only whether the e-mail has an account. */
    private JsonObject forgotPassword(Map<String, String> params) {
        JsonObject answer = new JsonObject();
        if (findAccount(params.get("email")) == null) {
            answer.addProperty("success", false);
            answer.addProperty("warning", "این ایمیل در فروشگاه ثبت نشده است!");
        } else {
            answer.addProperty("success", true);
        }
        return answer;
    }

    private JsonObject userLogout(Session session) {
        session.customer = null;
        session.cart = new Cart();
        session.pendingOrder = null;
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        return answer;
    }

    private JsonObject customerDetails(Session session) {
        if (session.customer == null) {
            return refusal(SIGN_IN_FIRST);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("mobile", session.customer.telephone);
        answer.addProperty("firstname", session.customer.firstname);
        answer.addProperty("lastname", session.customer.lastname);
        answer.addProperty("email", session.customer.email);
        answer.addProperty("address", session.customer.address);
        return answer;
    }

    /** A guest's cart joins the customer's cart, which then serves the session. */
    private void signIn(Session session, Account account) {
        if (session.customer == null) {
            account.cart.addAll(session.cart);
        }
        session.customer = account;
        session.cart = account.cart;
    }

    private Account findAccount(String email) {
        if (email == null) {
            return null;
        }
        for (Account account : accounts) {
            if (account.email.equalsIgnoreCase(email.trim())) {
                return account;
            }
        }
        return null;
    }

    // endregion

    // region answer pieces

    private JsonObject productsAnswer(List<Catalogue.Product> products, int page, String baseUrl) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", "");
        answer.add("items", productList(products, Math.max(page, 0) * PAGE_SIZE, PAGE_SIZE, baseUrl));
        return answer;
    }

    private JsonArray productList(List<Catalogue.Product> products, int from, int count, String baseUrl) {
        JsonArray list = new JsonArray();
        for (int index = from; index < products.size() && index < from + count; index++) {
            list.add(productSummary(products.get(index), baseUrl));
        }
        return list;
    }

    private JsonObject productSummary(Catalogue.Product product, String baseUrl) {
        JsonObject item = new JsonObject();
        item.addProperty("product_id", String.valueOf(product.product_id));
        item.addProperty("name", product.name);
        item.addProperty("model", product.model);
        item.addProperty("meta_title", product.meta_title);
        item.addProperty("description", product.description);
        item.addProperty("image", imageUrl(product.image, baseUrl));
        item.addProperty("price", String.valueOf(product.price));
        item.addProperty("link", baseUrl + "/index.php?route=product/product&product_id=" + product.product_id);
        return item;
    }

    private JsonObject category(Catalogue.Category category, String baseUrl) {
        JsonArray groups = new JsonArray();
        for (int groupId : category.filter_group_ids) {
            groups.add(gson.toJsonTree(catalogue.findFilterGroup(groupId)));
        }
        JsonObject item = new JsonObject();
        item.addProperty("category_id", String.valueOf(category.category_id));
        item.addProperty("parent_id", String.valueOf(category.parent_id));
        item.addProperty("name", category.name);
        item.addProperty("image", imageUrl(category.image, baseUrl));
        item.add("filters_groups", groups);
        return item;
    }

    private JsonObject imageLink(Catalogue.ImageLink imageLink, String baseUrl) {
        JsonObject item = new JsonObject();
        item.addProperty("image", imageUrl(imageLink.image, baseUrl));
        item.addProperty("link", imageLink.link);
        return item;
    }

    private static JsonObject titleText(String title, String text) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("text", text);
        return item;
    }

    private static String imageUrl(String path, String baseUrl) {
        return baseUrl + "/image/" + path;
    }

    private static String toman(long amount) {
        return String.format(Locale.US, "%,d", amount) + " تومان";
    }

    /** A refusal for answers that have no success field of their own. */
    private static JsonObject refusal(String warning) {
        JsonObject error = new JsonObject();
        error.addProperty("warning", warning);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    /** A refusal for answers whose success the app compares with "true". */
    private static JsonObject failure(String warning) {
        JsonObject answer = refusal(warning);
        answer.addProperty("success", "false");
        return answer;
    }

    /** The stand-in bank's page; choiceUrl (with %s for pay or cancel) gives its two links, or none with null. */
    private static String bankPage(String bankName, String text, String choiceUrl) {
        StringBuilder page = new StringBuilder()
                .append("<!DOCTYPE html>\n<html lang=\"fa\" dir=\"rtl\">\n<head><meta charset=\"utf-8\"><title>درگاه پرداخت ")
                .append(escapeHtml(bankName)).append("</title></head>\n<body>\n<h1>درگاه پرداخت ")
                .append(escapeHtml(bankName)).append("</h1>\n")
                .append("<p>این صفحه به جای درگاه بانک است و پولی جابه‌جا نمی‌کند.</p>\n")
                .append("<p>").append(escapeHtml(text)).append("</p>\n");
        if (choiceUrl != null) {
            page.append("<p><a id=\"pay\" href=\"").append(escapeHtml(String.format(choiceUrl, "pay")))
                    .append("\">پرداخت و بازگشت به فروشگاه</a></p>\n")
                    .append("<p><a id=\"cancel\" href=\"").append(escapeHtml(String.format(choiceUrl, "cancel")))
                    .append("\">انصراف از پرداخت</a></p>\n");
        }
        return page.append("</body>\n</html>\n").toString();
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Decodes Base64 as the app's HashUtils writes it (Android's line breaks included). */
    private static String decodeBase64(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(params.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // endregion
}
