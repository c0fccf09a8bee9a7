/*
 * Shows one product's detail page: an image pager, name, price, description, attributes, and a
 * quantity kept by increaseQuantity and decreaseQuantity that feeds an add-to-basket request.
 * onCreate fills the texts from AppState.product and then requests the full product for the
 * "ProductId" extra. onServerAnswer handles code 1 (product load) and code 2 (basket add). A
 * loaded product replaces the placeholder data, is saved locally and is marked recent. An answer
 * whose product_id is empty instead purges the id from local stores and closes the screen. A
 * confirmed basket add raises the shared basket count by the chosen quantity.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import tourguide.tourguide.Pointer;
import tourguide.tourguide.TourGuide;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.util.AppUtils;
import ir.ixtavio.drdaroo.controller.util.GuideHelper;
import ir.ixtavio.drdaroo.controller.util.NetworkUtils;
import ir.ixtavio.drdaroo.controller.util.ProgressState;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject.ProductAnswer;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject.SuccessAnswer;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.database.DbHandler;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.model.store.AppState;
import ir.ixtavio.drdaroo.view.adapter.ProductPagerAdapter;
import ir.ixtavio.drdaroo.view.widget.AppNestedScrollView;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ActivityProduct extends BaseActivity implements ServerAnswerListener {

    AppTextView descriptionText;
    /**
     * Stays -1 when the extra lacks "ProductId", and that value is still sent to getProduct.
     */
    int productId = -1;
    /**
     * Starts at 1; decreaseQuantity keeps it at 1 or more.
     */
    int quantity = 1;
    AppTextView orderCountText;
    AppTextView orderCountLabel;
    ImageView decreaseButton;
    ImageView increaseButton;
    AppTextView priceText;
    View addToBasketButton;
    AppTextView nameText;
    AppTextView subTitleText;
    long totalPrice = 0;
    /**
     * Null until a code-1 answer is shown. updatePrice's fallback depends on that, and addToBasket
     * reads product_id from it.
     */
    AnswerObject.Product product;
    AppNestedScrollView scrollView;
    TourGuide productGuide;
    TourGuide basketGuide;
    AppTextView attributesText;
    ImageView shareButton;
    ImageView favoriteButton;
    ProductPagerAdapter imagesAdapter;
    AppTextView orderPriceText;
    AppTextView addToBasketText;
    ViewPager imagesPager;
    CircleIndicator indicator;
    LinearLayout optionsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        ActivityHolder.productActivity = this;

        productId = getIntent().getExtras().getInt("ProductId", -1);
        // Views are bound before the network check, so the placeholder texts show even when
        // offline.
        setupViews();
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadProduct();
        } else {
            showNoInternetMessage();
        }
    }

    private void setupViews() {
        setupToolbar();
        bindViews();
    }

    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        // AppState.product must be set before this screen opens; its name, description and
        // meta_title fill the views until the load finishes.
        toolbarController.titleText.setText(AppState.product.name);
        toolbarController.basketLayout.setOnClickListener(new ProductCloseClickListener(this));
    }

    private void bindViews() {
        imagesPager = (ViewPager) findViewById(R.id.vp_images);
        // The adapter starts with no images; showProduct supplies them.
        imagesAdapter = new ProductPagerAdapter(this, null);
        imagesPager.setAdapter(imagesAdapter);

        indicator = (CircleIndicator) findViewById(R.id.ci_indicator);
        indicator.setViewPager(imagesPager);
        descriptionText = (AppTextView) findViewById(R.id.tv_desc);
        descriptionText.setText(AppState.product.description);
        attributesText = (AppTextView) findViewById(R.id.tv_attrs);
        priceText = (AppTextView) findViewById(R.id.tv_price);
        nameText = (AppTextView) findViewById(R.id.tv_name);
        nameText.setText(AppState.product.name);
        orderCountText = (AppTextView) findViewById(R.id.tv_orderCount);
        orderCountLabel = (AppTextView) findViewById(R.id.tv_orderCountText);
        addToBasketText = (AppTextView) findViewById(R.id.tv_addToBasket);
        orderPriceText = (AppTextView) findViewById(R.id.tv_orderPrice);
        increaseButton = (ImageView) findViewById(R.id.iv_increaseCount);
        increaseButton.setOnClickListener(new ProductRefreshClickListener(this));
        decreaseButton = (ImageView) findViewById(R.id.iv_decreaseCount);
        decreaseButton.setOnClickListener(new ProductOptionClickListener(this));
        addToBasketButton = findViewById(R.id.rl_btnAddToBasket);
        addToBasketButton.setOnClickListener(new ProductCartClickListener(this));
        subTitleText = (AppTextView) findViewById(R.id.tv_subTitle);
        subTitleText.setText(AppState.product.meta_title);
        scrollView = (AppNestedScrollView) findViewById(R.id.nsv);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new ProductImageClickListener(this));
        favoriteButton = (ImageView) findViewById(R.id.iv_favorite);
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        optionsContainer = (LinearLayout) findViewById(R.id.ll_options);

        // The icon is chosen from DbHandler.isFavorite, then the button is set GONE; nothing in
        // this class makes it visible again.
        updateFavoriteIcon();

        hideFavoriteButton();
    }

    final void updateFavoriteIcon() {
        if (DbHandler.isFavorite(productId))
            favoriteButton.setImageResource(R.drawable.ic_favorite_red);
        else
            favoriteButton.setImageResource(R.drawable.ic_favorite_gray);
    }

    private void hideFavoriteButton() {
        favoriteButton.setVisibility(View.GONE);
    }

    final void addToBasket() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingDialog();
            // product_id is held as a string and parsed with Integer.valueOf; the answer returns
            // as code 2.
            Webservices.addItemToBasket(Integer.valueOf(product.product_id), quantity, this, 2);
        } else {
            showNoInternetMessage();
        }
    }

    private void showBasketGuide() {
        // Shown at most once for its key, anchored to the toolbar's basket layout.
        if (!GuideHelper.isGuideShown(this, "activity_product_goto_basket"))
            basketGuide = GuideHelper.showGuide(this, toolbarController.basketLayout, getString(R.string.activity_product_go_to_basket), Gravity.BOTTOM | Gravity.RIGHT, new Pointer(), "activity_product_goto_basket");
    }

    private void showAddToBasketGuide() {
        if (!GuideHelper.isGuideShown(this, "activity_product_add_to_basket")) {
            Handler h = new Handler();
            // The once-only check is made now; the runnable runs 800 ms later.
            h.postDelayed(new ProductScrollRunnable(this), 800L);
        }
    }

    public void increaseQuantity() {
        quantity++;
        updatePrice();
    }

    public void decreaseQuantity() {
        // At quantity 1 a decrease does nothing, not even a price refresh.
        if (quantity > 1) {
            quantity--;
            updatePrice();
        }
    }

    public void updatePrice() {
        try {
            // Before load, product is null and the resulting NullPointerException sends control to
            // the fallback, the product tapped in a list. The product is computed in int and only
            // then stored in the long: price "12000" with quantity 3 gives 36000. A non-numeric
            // fallback price throws out of this method.
            totalPrice = Integer.parseInt(product.price) * quantity;
        } catch (Exception e) {
            totalPrice = Integer.parseInt(AppState.product.price) * quantity;
        }
        // Total and count are refreshed together, so the two texts match.
        orderPriceText.setText(AppUtils.formatTotalPrice(this, String.valueOf(totalPrice)));
        orderCountText.setText(String.valueOf(quantity));
    }

    private void showAttributes(ArrayList<ArrayList<String>> attributes) {
        StringBuilder attrBuilder = new StringBuilder();
        // Each inner list needs at least two entries, a label then a value: ["Color", "Red"] adds
        // the line " - Color Red". A shorter list throws IndexOutOfBoundsException, and extra
        // entries are ignored.
        for (ArrayList<String> attr : attributes) {
            attrBuilder.append(" - ").append(attr.get(0)).append(" ").append(attr.get(1)).append("\n");
        }
        attributesText.setText(attrBuilder.toString());
    }


    private void showProduct(AnswerObject.Product p) {
        product = p;
        // Both fields are set before updatePrice runs, so the total now uses the loaded price.
        AppState.product = p;
        // A link opens the screen with no product tapped, so the texts that bindViews took from
        // AppState are set again from the loaded product.
        toolbarController.titleText.setText(p.name);
        nameText.setText(p.name);
        subTitleText.setText(p.meta_title);
        updatePrice();
        imagesAdapter.setImages(p.images);

        // An empty description keeps the placeholder text; otherwise each "&nbsp;" entity is
        // replaced by a space.
        if (!TextUtils.isEmpty(p.description))
            descriptionText.setText(p.description.replaceAll("&nbsp;", " "));
        // priceText shows the unit price, while orderPriceText shows the total for the chosen
        // quantity.
        priceText.setText(AppUtils.formatPrice(this, p.price));
        showAttributes(p.attributes);
    }

    private void loadProduct() {
        showLoadingDialog();
        Webservices.getProduct(productId, this, 1);
    }

    @Override
    public void onServerAnswer(String rs, int rqCode) {
        // The dialog is hidden for every answer code before parsing.
        hideLoadingDialog();

        ProductAnswer productAnswer;
        SuccessAnswer successAnswer;
        switch (rqCode) {
            case 1:
                productAnswer = null;
                try {
                    productAnswer = new Gson().fromJson(rs, ProductAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An error field that is null or empty counts as no error.
                if (productAnswer != null && (productAnswer.error == null || productAnswer.error.equals(""))) {
                    // A valid answer whose product_id is empty removes this id from favorites,
                    // recent items, the stored product and AppUtils' models. It then shows a short
                    // message and closes the screen.
                    if (TextUtils.isEmpty(productAnswer.items.product_id)) {
                        DbHandler.removeFromFavorites(productId);
                        DbHandler.removeRecently(productId);
                        DbHandler.removeProduct(productId);
                        AppUtils.removeFromModels(productId);
                        showShortSnackbar("\u0627\u06cc\u0646 \u0622\u06af\u0647\u06cc \u067e\u0627\u06a9 \u0634\u062f\u0647 \u0627\u0633\u062a");
                        finish();
                    } else {
                        // The product is shown, then saved and added to recent items, and only
                        // then may the add-to-basket guide be scheduled.
                        showProduct(productAnswer.items);
                        DbHandler.saveProduct(productAnswer.items);
                        DbHandler.addToRecently(productId);
                        showAddToBasketGuide();
                    }
                } else {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivityProduct", "onServerAnswer - REQUEST_GET_PRODUCT", "response : \n" + rs);
                }
                break;
            case 2:
                successAnswer = null;
                try {
                    successAnswer = new Gson().fromJson(rs, SuccessAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Success requires the success field to equal one fixed text exactly; any other
                // text, or a missing field, goes to the error branch.
                if (successAnswer != null && successAnswer.success != null && successAnswer.success.equals("\u0646\u062a\u06cc\u062c\u0647: \u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062a\u063a\u06cc\u06cc\u0631 \u06cc\u0627\u0641\u062a!")) {
                    // The shared count grows by the quantity just sent: a count of 2 plus a
                    // quantity of 3 becomes 5, and the toolbar then refreshes its basket count
                    // from it.
                    ProgressState.setCount(ProgressState.getCount() + quantity);
                    toolbarController.updateBasketCount();
                    // The basket layout shakes for 1200 ms before the one-time basket guide is
                    // offered.
                    YoYo.with(Techniques.Shake).duration(1200L).playOn(toolbarController.basketLayout);
                    showBasketGuide();
                } else {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivityProduct", "onServerAnswer - RQ_ADD_TO_BASKET", "response : \n" + rs);
                }
                break;
        }
    }
}
