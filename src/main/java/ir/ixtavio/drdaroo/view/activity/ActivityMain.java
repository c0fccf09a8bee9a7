/*
 * Builds the store's home screen: an advertising slideshow with a page indicator, a banner image,
 * three horizontal product rows and a drawer run by an InformationController. onCreate prepares
 * every view and adapter, then asks for the main page. The answer to that request (code 1) fills
 * the slideshow, banner and rows, and then sends the information request (code 3). The answer to
 * the information request fills the drawer and may show a one-time tooltip on the first special
 * product. All these answers come back through onServerAnswer, which parses them with Gson and, on
 * failure, shows an error and logs the raw response.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import tourguide.tourguide.Pointer;
import tourguide.tourguide.TourGuide;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.util.GuideHelper;
import ir.ixtavio.drdaroo.controller.util.ImageLoader;
import ir.ixtavio.drdaroo.controller.util.NetworkUtils;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject.InformationAnswer;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject.MainPageAnswer;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject.ProductsAnswer;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.model.store.InformationController;
import ir.ixtavio.drdaroo.view.adapter.AdvertiseAdapter;
import ir.ixtavio.drdaroo.view.adapter.ProductGridAdapter;
import ir.ixtavio.drdaroo.view.helper.SpacingItemDecoration;
import ir.ixtavio.drdaroo.view.widget.AdvPager.VpAdvertise;
import ir.ixtavio.drdaroo.view.widget.AppCardView;
import ir.ixtavio.drdaroo.view.widget.AppNestedScrollView;
import ir.ixtavio.drdaroo.view.widget.ImageViewBanner;

import me.relex.circleindicator.CircleIndicator;

public class ActivityMain extends BaseActivity implements ServerAnswerListener {

    VpAdvertise advertisePager;
    AdvertiseAdapter slideshowAdapter;
    CircleIndicator indicator;
    ImageViewBanner banner;
    RecyclerView newerView;
    ProductGridAdapter newerAdapter;
    RecyclerView specialProductsView;
    ProductGridAdapter specialProductsAdapter;
    RecyclerView goodSellView;
    ProductGridAdapter goodSellAdapter;
    LinearLayout moreSpecialButton;
    AppCardView categoriesCard;
    TourGuide guideTooltip;
    /**
     * Created in initInfoController before the toolbar and views are set up. It holds the drawer
     * content, receives the information list in showInformation and tells onBackPressed whether
     * back should close the drawer.
     */
    public InformationController infoController;
    AppNestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A static reference to this activity is stored before any request is sent.
        ActivityHolder.mainActivity = this;
        // Views and adapters must exist before the requests below, because their answers write
        // straight into the adapters built in initViews.
        setupScreen();
        requestMainPage();
        // The basket request is answered through a BasketAnswerHandler, not through this class's
        // onServerAnswer.
        Webservices.getBasketItems(new BasketAnswerHandler(this), 34);
    }


    private void setupScreen() {
        initInfoController();
        setupToolbar();
        initViews();
    }

    private void initInfoController() {
        infoController = new InformationController(this);
        infoController.setupViews();
    }

    private void initViews() {
        advertisePager = (VpAdvertise) findViewById(R.id.vp_advertise);
        // The adapter starts with no links; showMainPage supplies them through setLinks.
        slideshowAdapter = new AdvertiseAdapter(this, null);
        advertisePager.setAdapter(slideshowAdapter);
        indicator = (CircleIndicator) findViewById(R.id.ci_indicator);
        indicator.setViewPager(advertisePager);

        // special products view init
        specialProductsView = (RecyclerView) findViewById(R.id.rv_specialProducts);
        // Each row's adapter starts with no items and is filled later by setItems. The trailing
        // argument differs per row (1, 2, 3), and only this row gets a MainCallback.
        specialProductsAdapter = new ProductGridAdapter(this, null, specialProductsView, null, new MainCallback(this), 1);
        // The third argument turns on reverseLayout, so items are placed from the end of the row
        // instead of its start; the other two rows use the same setting.
        specialProductsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        specialProductsView.addItemDecoration(new SpacingItemDecoration(this));
        specialProductsView.setAdapter(specialProductsAdapter);
        // Fixed size tells the RecyclerView that changes to the adapter's contents do not change
        // the view's own dimensions.
        specialProductsView.setHasFixedSize(true);

        // good sell view init
        goodSellView = (RecyclerView) findViewById(R.id.rv_goodSell);
        goodSellAdapter = new ProductGridAdapter(this, null, goodSellView, null, null, 2);
        goodSellView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        goodSellView.addItemDecoration(new SpacingItemDecoration(this));
        goodSellView.setAdapter(goodSellAdapter);
        goodSellView.setHasFixedSize(true);

        // newer view init
        newerView = (RecyclerView) findViewById(R.id.rv_newer);
        newerAdapter = new ProductGridAdapter(this, null, newerView, null, null, 3);
        newerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        newerView.addItemDecoration(new SpacingItemDecoration(this));
        newerView.setAdapter(newerAdapter);
        newerView.setHasFixedSize(true);

        banner = (ImageViewBanner) findViewById(R.id.iv_banner);

        moreSpecialButton = (LinearLayout) findViewById(R.id.ll_moreSpecial);
        moreSpecialButton.setOnClickListener(new EmptyClickListener(this));
        categoriesCard = (AppCardView) findViewById(R.id.cv_categories);
        categoriesCard.setOnClickListener(new MainActionClickListener(this));
        scrollView = (AppNestedScrollView) findViewById(R.id.nsv);
    }

    /**
     * toolbarController is set up for this activity first, before any of its child views are
     * changed.
     */
    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        toolbarController.titleText.setText(R.string.shoes_store);
        toolbarController.menuAction.setVisibility(View.VISIBLE);
        toolbarController.backIcon.setVisibility(View.GONE);
        toolbarController.logoIcon.setVisibility(View.INVISIBLE);
        toolbarController.menuAction.setVisibility(View.VISIBLE);
        toolbarController.menuAction.setOnClickListener(new MainClickListener(this));
        toolbarController.searchIcon.setVisibility(View.VISIBLE);
        toolbarController.titleText.setVisibility(View.GONE);
    }


    /**
     * Offline, only a message is shown and no dialog opens; nothing here retries later.
     */
    private void requestMainPage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingDialog();
            Webservices.getMainPageDetails(this, 1);
        } else {
            showNoInternetMessage();
        }
    }

    private void requestInformation() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingDialog();
            Webservices.getInformation(this, 3);
        } else {
            showNoInternetMessage();
        }
    }

    /**
     * The pager is reset to page 0 and a new auto-slide is scheduled on every call.
     */
    private void showMainPage(MainPageAnswer answer) {
        slideshowAdapter.setLinks(answer.slideshow);
        advertisePager.setCurrentItem(0);
        scheduleAutoSlide(advertisePager);

        // Sizes are never negative, so the pager is hidden exactly when the slideshow list is
        // empty.
        if (answer.slideshow.size() <= 0) {
            advertisePager.setVisibility(View.GONE);
        } else {
            advertisePager.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImageOriginal(this, answer.banner.image, banner);
        banner.setOnClickListener(new BannerClickListener(this, answer));

        // Rows map to the answer's lists: last_products to the newer row, bestseller_products to
        // the good-sell row, featured_products to the special row.
        newerAdapter.setItems(answer.last_products);
        goodSellAdapter.setItems(answer.bestseller_products);
        specialProductsAdapter.setItems(answer.featured_products);
    }

    private void showInformation(InformationAnswer answer) {
        infoController.setInformations(answer.Informations);
    }


    /**
     * Reached only from a successful information answer, which itself follows a successful
     * main-page answer, so the guide waits for both.
     */
    private void onInformationLoaded() {
        showProductGuide();
    }

    /**
     * Shows the tooltip at most once for the key "activity_main_goto_product_page", as tracked by
     * GuideHelper.isGuideShown.
     */
    void showProductGuide() {
        if (!GuideHelper.isGuideShown(this, "activity_main_goto_product_page")) {
            // getChildCount counts laid-out child views, not adapter items. If the row has not
            // laid out its first card yet, the guide is skipped and not retried from here.
            if (specialProductsView.getChildCount() > 0) {
                // The scroll moves down by the first card's height: a card 300 px tall scrolls the
                // page to y = 300 before the tooltip is anchored to that card.
                scrollView.scrollTo(0, specialProductsView.getChildAt(0).getHeight());
                guideTooltip = GuideHelper.showGuide(this, specialProductsView.getChildAt(0), getString(R.string.activity_main_goto_product), Gravity.BOTTOM | Gravity.LEFT, new Pointer(), "activity_main_goto_product_page");
            }
        }
    }

    @Override
    public void onServerAnswer(String rs, int rqCode) {
        // Codes match the requests: 1 comes from requestMainPage and 3 from requestInformation,
        // while code 2 carries a product list for the special row.
        switch (rqCode) {
            case 1:
                MainPageAnswer mainPageAnswer = null;
                try {
                    // Gson returns null for an empty string, so a blank response reaches the error
                    // branch just like malformed JSON.
                    mainPageAnswer = new Gson().fromJson(rs, MainPageAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (mainPageAnswer != null) {
                    showMainPage(mainPageAnswer);
                    // The loading dialog stays open, because requestInformation shows it again and
                    // it is hidden when the code-3 answer arrives.
                    requestInformation();
                } else {
                    // On failure the chain stops here, so the information request is not sent.
                    hideLoadingDialog();
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivityMain", "onServerAnswer - RQ_GET_MAIN_PAGE_DETAILS", "response : \n" + rs);
                }
                break;
            case 2:
                hideLoadingDialog();
                ProductsAnswer productsAnswer = null;
                try {
                    productsAnswer = new Gson().fromJson(rs, ProductsAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (productsAnswer != null) {
                    specialProductsAdapter.setItems(productsAnswer.items);
                    // The row is hidden when the list comes back empty, and nothing in this class
                    // makes it visible again.
                    if (specialProductsAdapter.getItemCount() == 0)
                        specialProductsView.setVisibility(View.GONE);
                } else {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivityMain", "onServerAnswer - RQ_GET_SPECIAL_PRODUCTS", "response : \n" + rs);
                }
                break;
            case 3:
                hideLoadingDialog();
                InformationAnswer informationAnswer = null;
                try {
                    // Unlike the other cases, a parse exception here prints no stack trace; only
                    // the log in the null branch records the response.
                    informationAnswer = new Gson().fromJson(rs, InformationAnswer.class);
                } catch (JsonSyntaxException throwable) {
                }
                if (informationAnswer != null) {
                    showInformation(informationAnswer);
                    onInformationLoaded();
                } else {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivityMain", "onServerAnswer - RQ_GET_INFORMATION", "response : \n" + rs);
                }
                break;
        }
    }

    @Override
    public View getRootView() {
        return findViewById(R.id.drawer_layout);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a press with the drawer closed leaves the
        // activity.
        if (infoController.isDrawerOpen()) {
            infoController.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts one PagerAutoScroller to run 8000 ms (8 s) later; each showMainPage call posts another
     * one.
     */
    void scheduleAutoSlide(ViewPager advertisePager) {
        Handler h = new Handler();
        h.postDelayed(new PagerAutoScroller(this, advertisePager), 8000);
    }

    /**
     * The id is removed from all three row adapters, whichever of them hold it.
     */
    public void removeProduct(int productId) {
        specialProductsAdapter.removeProduct(productId);
        goodSellAdapter.removeProduct(productId);
        newerAdapter.removeProduct(productId);
    }
}
