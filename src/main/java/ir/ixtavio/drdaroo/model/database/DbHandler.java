/*
 * Static persistence layer. Products, categories, favorites and recently viewed products live in
 * Sprinkles SQLite tables, while the main page and information answers are kept as Gson JSON in
 * Prefs under MAIN_PAGE and IMFORMATION. Favorite and recent rows store only product ids, so
 * reading them back through getOneProduct finds products only for ids that saveProduct also
 * cached. Favorite changes ask the main activity's info controller to refresh its count.
 * Categories are replaced wholesale by saveAllCats.
 */
package ir.ixtavio.drdaroo.model.database;

import android.content.Context;

import se.emilsjolander.sprinkles.ModelList;
import se.emilsjolander.sprinkles.Query;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import ir.ixtavio.drdaroo.controller.util.Prefs;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;

import java.util.ArrayList;

public class DbHandler {

    /**
     * Inserts a new row on every call without checking isFavorite, so two calls leave two rows for
     * one product; isFavorite and removeFromFavorites treat such rows together.
     */
    public static void addToFavorites(long product_id) {
        FavoriteModel model = new FavoriteModel();
        model.product_id = product_id;
        model.save();
        try {
            // Refresh failures, including an unset main screen, are swallowed so the save
            // still stands.
            ActivityHolder.mainActivity.infoController.updateFavoritesCount();
        } catch (Exception ignore) {}
    }

    /**
     * Moves or adds product_id to the head of the history. An existing row is removed first, so
     * the re-saved row gets a new, larger auto-increment id and sorts first under
     * getAllRecentlies' id DESC order.
     */
    public static void addToRecently(long product_id) {
        if (isExistsRecently(product_id)) {
            removeRecently(product_id);
        }
        // trim the history to the 20 newest entries before adding the new one
        ArrayList<RecentlyModel> models = getAllRecentlies();
        if (models != null && models.size() > 20) {
            // The list is newest first, so deleting from its end drops the oldest rows; e.g. with
            // 23 stored rows the three with the smallest ids are deleted, then the new row is
            // saved.
            while (models.size() > 20) {
                models.get(models.size() - 1).delete();
                // Removing from the in-memory list as well keeps its size in step with the
                // deletes, so the loop ends.
                models.remove(models.size() - 1);
            }
        }
        RecentlyModel model = new RecentlyModel();
        model.product_id = product_id;
        model.save();
    }

    /**
     * Deletes row by row across the whole category table.
     */
    public static void deleteAllCats() {
        ArrayList<CategoryModel> models = Query.all(CategoryModel.class).get().asList();
        for (CategoryModel model : models) {
            model.delete();
        }
    }

    public static ArrayList<AnswerObject.Category> getAllCats() {
        ArrayList<CategoryModel> models = Query.all(CategoryModel.class).get().asList();
        return Convertor.Models2Cats(models);
    }

    /**
     * Looks up each favorite row in the products table. A favorite with no cached product row is
     * added as a null entry, unlike getAllRecentlyProducts, which skips such ids; duplicate
     * favorite rows give duplicate entries.
     */
    public static ArrayList<AnswerObject.Product> getAllFavorites() {
        ArrayList<FavoriteModel> models = Query.all(FavoriteModel.class).get().asList();
        ArrayList<AnswerObject.Product> products = new ArrayList<>();
        for (FavoriteModel model : models) {
            products.add(getOneProduct((int) model.product_id));
        }
        return products;
    }

    /**
     * Newest first, because auto-increment ids grow with each save.
     */
    private static ArrayList<RecentlyModel> getAllRecentlies() {
        return Query.many(RecentlyModel.class, "SELECT * FROM Recently ORDER BY id DESC").get().asList();
    }

    /**
     * Keeps the newest-first order and skips ids that have no cached product row.
     */
    public static ArrayList<AnswerObject.Product> getAllRecentlyProducts() {
        ArrayList<RecentlyModel> recentlyModels = getAllRecentlies();
        ArrayList<AnswerObject.Product> products = new ArrayList<>();
        for (RecentlyModel model : recentlyModels) {
            AnswerObject.Product p = getOneProduct((int) model.product_id);
            if (p != null)
                products.add(p);
        }
        return products;
    }

    /**
     * Counts favorite rows, including duplicates and those with no cached product.
     */
    public static int getFavoritesCount() {
        return getAllFavorites() != null ? getAllFavorites().size() : 0;
    }

    /**
     * Reads back the JSON that saveInformation wrote under IMFORMATION.
     */
    public static AnswerObject.InformationAnswer getInformation(Context context) {
        String str = Prefs.getString(context, IMFORMATION);
        AnswerObject.InformationAnswer answer = null;
        try {
            // If parsing throws JsonSyntaxException, null is returned, so callers must handle a null answer.
            answer = new Gson().fromJson(str, AnswerObject.InformationAnswer.class);
        } catch (JsonSyntaxException e) {
        }
        return answer;
    }

    /**
     * Reads back the JSON that saveMainPage wrote under MAIN_PAGE.
     */
    public static AnswerObject.MainPageAnswer getMainPage(Context context) {
        String str = Prefs.getString(context, MAIN_PAGE);
        AnswerObject.MainPageAnswer answer = null;
        try {
            // If parsing throws JsonSyntaxException, null is returned, so callers must handle a null answer.
            answer = new Gson().fromJson(str, AnswerObject.MainPageAnswer.class);
        } catch (JsonSyntaxException e) {

        }
        return answer;
    }

    /**
     * Returns null when no row matches, since model2Product maps a null model to null.
     */
    public static AnswerObject.Product getOneProduct(int product_id) {
        ProductModel model = Query.one(ProductModel.class, "SELECT * FROM products WHERE product_id = " + product_id).get();
        return model2Product(model);
    }

    /**
     * First Recently row for the id, or null; isExistsRecently and removeRecently rely on that
     * null.
     */
    public static RecentlyModel getRecentlyModel(long product_id) {
        return Query.one(RecentlyModel.class, "Select * from Recently WHERE product_id = " + product_id, null).get();
    }

    /**
     * Direct children only: rows whose parent_id equals cat_id, with no deeper levels.
     */
    public static ArrayList<AnswerObject.Category> getSubCats(long cat_id) {
        ArrayList<CategoryModel> models = Query.many(CategoryModel.class, "SELECT * FROM category WHERE parent_id = " + cat_id, null).get().asList();
        return Convertor.Models2Cats(models);
    }

    public static boolean isExistsRecently(long product_id) {
        return getRecentlyModel(product_id) != null;
    }

    /**
     * True when at least one favorite row exists for the id.
     */
    public static boolean isFavorite(long product_id) {
        ArrayList<FavoriteModel> models = Query.many(FavoriteModel.class, "SELECT * FROM favorite WHERE product_id=" + product_id, null).get().asList();
        return models != null && models.size() > 0;
    }

    public static boolean isHaveSubCats(long cat_id) {
        ArrayList<AnswerObject.Category> data = getSubCats(cat_id);
        return data != null && data.size() != 0;
    }

    /**
     * Copies the scalar columns and parses the three JSON columns with TypeTokens that carry the
     * generic element types; a column holding the text null, which product2Model writes for a null
     * list, parses back to null.
     */
    public static AnswerObject.Product model2Product(ProductModel model) {
        if (model == null) return null;
        AnswerObject.Product product = new AnswerObject.Product();
        product.product_id = String.valueOf(model.product_id);
        product.name = model.name;
        product.description = model.description;
        product.meta_title = model.meta_title;
        product.model = model.model;
        product.image = model.image;
        product.price = model.price;
        product.link = model.link;
        product.length = model.length;
        product.width = model.width;
        product.height = model.height;
        product.images = new Gson().fromJson(model.imagesJson, new TypeToken<ArrayList<String>>() {
        }.getType());
        product.related = new Gson().fromJson(model.relatedJson, new TypeToken<ArrayList<AnswerObject.Product>>() {
        }.getType());
        product.attributes = new Gson().fromJson(model.attributesJson, new TypeToken<ArrayList<ArrayList<String>>>() {
        }.getType());
        return product;
    }

    public static ArrayList<AnswerObject.Product> models2Products(ArrayList<ProductModel> models) {
        ArrayList<AnswerObject.Product> products = new ArrayList<>();
        if (models != null)
            for (ProductModel model : models) {
                products.add(model2Product(model));
            }
        return products;
    }

    /**
     * Reverse of model2Product; Long.valueOf throws NumberFormatException when product_id is null
     * or non-numeric.
     */
    public static ProductModel product2Model(AnswerObject.Product model) {
        if (model == null) return null;
        ProductModel product = new ProductModel();
        product.product_id = Long.valueOf(model.product_id);
        product.name = model.name;
        product.description = model.description;
        product.meta_title = model.meta_title;
        product.model = model.model;
        product.image = model.image;
        product.price = model.price;
        product.link = model.link;
        product.length = model.length;
        product.width = model.width;
        product.height = model.height;
        product.imagesJson = new Gson().toJson(model.images);
        product.relatedJson = new Gson().toJson(model.related);
        product.attributesJson = new Gson().toJson(model.attributes);
        return product;
    }

    /**
     * Deletes every favorite row for the id, so duplicates left by addToFavorites go too, then
     * refreshes the count with failures ignored.
     */
    public static void removeFromFavorites(long product_id) {
        ArrayList<FavoriteModel> models = Query.many(FavoriteModel.class, "SELECT * FROM favorite WHERE product_id=" + product_id, null).get().asList();
        for (FavoriteModel model : models) {
            model.delete();
        }
        try {
            ActivityHolder.mainActivity.infoController.updateFavoritesCount();
        } catch (Exception ignore) {
        }
    }

    /**
     * Does nothing when no row has this id.
     */
    public static void removeProduct(long product_id) {
        ProductModel model = Query.one(ProductModel.class, "SELECT * FROM products WHERE product_id = " + product_id).get();
        if (model != null) {
            model.delete();
        }
    }

    public static void removeRecently(long product_id) {
        if (isExistsRecently(product_id)) {
            getRecentlyModel(product_id).delete();
        }
    }

    /**
     * A null list returns true and leaves the table untouched. Conversion runs before
     * deleteAllCats, so a conversion exception such as a non-numeric id leaves the old rows in
     * place; the result is whatever saveAll reports.
     */
    public static boolean saveAllCats(ArrayList<AnswerObject.Category> cats) {
        if (cats == null) return true;
        ModelList<CategoryModel> models = Convertor.Cats2Models(cats);
        deleteAllCats();
        return models.saveAll();
    }

    public static void saveInformation(Context context, AnswerObject.InformationAnswer answer) {
        // Gson writes a null answer as the text null, which getInformation then parses back to
        // null.
        String str = new Gson().toJson(answer);
        Prefs.saveString(context, IMFORMATION, str);
    }

    public static void saveMainPage(Context context, AnswerObject.MainPageAnswer answer) {
        String str = new Gson().toJson(answer);
        Prefs.saveString(context, MAIN_PAGE, str);
    }

    /**
     * The product must be non-null, because product2Model returns null for null and save is then
     * called on it.
     */
    public static void saveProduct(AnswerObject.Product product) {
        product2Model(product).save();
    }

    /**
     * Saves one product at a time, so a throw part way leaves the earlier products saved.
     */
    public static void saveProducts(ArrayList<AnswerObject.Product> products) {
        for (AnswerObject.Product p : products) {
            saveProduct(p);
        }
    }

    public static ArrayList<AnswerObject.Product> searchProduct(String searchText) {
        // quotes are doubled so the search text stays inside the SQL literal
        String escaped = searchText == null ? null : searchText.replace("'", "''");
        // The pattern with % on both sides matches names that contain the text anywhere; a null
        // search text becomes the literal text null in the pattern.
        ArrayList<ProductModel> models = Query.many(ProductModel.class, "SELECT * FROM products WHERE name LIKE '%" + escaped + "%'", null).get().asList();

        return models2Products(models);
    }

    /**
     * Prefs key for the main page JSON; the field is public and non-final, so reassigning it
     * changes where saveMainPage writes and getMainPage reads.
     */
    public static String MAIN_PAGE = "Db_MainPage";


    /**
     * Prefs key shared by saveInformation and getInformation.
     */
    public static String IMFORMATION = "Db_Information";
}
