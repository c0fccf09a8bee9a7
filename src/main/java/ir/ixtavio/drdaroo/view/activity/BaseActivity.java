/*
 * Gives its subclasses one shared set of helpers: intents that open other screens or outside apps,
 * snackbar, popup and dialog messages, date and time pickers, and a file-pick round trip. onCreate
 * has to run before the other helpers, since it builds the wait dialog, installs the crash
 * handler, registers the screen in ActivityHolder and fills the basket badge. Small listener
 * classes in this package carry dialog and popup results back into these methods, such as a search
 * keyword into openSearch. Objects for other screens travel as Gson JSON in intent extras, except
 * image lists, which go through static fields of ActivityShowImages.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.nononsenseapps.filepicker.FilePickerActivity;
import com.nononsenseapps.filepicker.Utils;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.DateCallback;
import ir.ixtavio.drdaroo.controller.util.DateValue;
import ir.ixtavio.drdaroo.controller.util.PickerUtils;
import ir.ixtavio.drdaroo.controller.util.TimeCallback;
import ir.ixtavio.drdaroo.controller.util.TimeOfDay;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.callbacks.FilterCallback;
import ir.ixtavio.drdaroo.model.callbacks.ShippingCallback;
import ir.ixtavio.drdaroo.model.callbacks.StringCallback;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.model.store.ToolbarController;
import ir.ixtavio.drdaroo.view.adapter.ShippingAdapter;
import ir.ixtavio.drdaroo.view.dialogs.DialogFactory;
import ir.ixtavio.drdaroo.view.helper.PopupMessage;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared base for the app's screens. It holds the toolbar controller, the wait dialog and the
 * navigation helpers.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate, which is why onResume checks it before refreshing the badge.
     */
    public ToolbarController toolbarController;
    /**
     * Built in onCreate; the show and hide methods use it without a null check, so they can't run
     * earlier.
     */
    MaterialDialog loadingDialog;
    /**
     * Holds only the latest pickFile caller; a second pickFile before the result arrives replaces
     * the first listener.
     */
    FilePickedListener filePickedCallback;

    // Opens the link in the Telegram app when it is installed, otherwise as a plain link.
    private static Intent createTelegramIntent(PackageManager packageManager, String url) {
        Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
        try {
            // getPackageInfo throws NameNotFoundException when the app is absent, so it is the
            // catch, not the null test, that leads to the fallback below.
            if (packageManager.getPackageInfo("org.telegram.messenger", 0) != null) {
                if (url.endsWith("/"))
                    url = url.substring(0, url.length() - 1);
                // Keeps the text after the last slash, so a URL ending in /name/ yields name once
                // the trailing slash above is cut.
                String param = url.substring(url.lastIndexOf("/") + 1);
                telegramIntent.setData(Uri.parse("http://telegram.me/" + param));
                // Naming the package sends the view straight to that app instead of a chooser.
                telegramIntent.setPackage("org.telegram.messenger");
                return telegramIntent;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Fallback: the URL is opened unchanged, trailing slash included, by whatever app handles
        // it.
        telegramIntent.setData(Uri.parse(url));
        return telegramIntent;
    }

    private void createLoadingDialog() {
        loadingDialog = DialogFactory.createWaitDialog(this);
        // Back presses and outside taps can't close it; hideLoadingDialog dismisses it.
        loadingDialog.setCancelable(false);
    }

    public void noOpPrimary() {

    }

    public void noOpSecondary() {

    }

    /**
     * The isShowing guard makes a repeated call do nothing.
     */
    public void showLoadingDialog() {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * Hiding an already hidden dialog likewise does nothing.
     */
    public void hideLoadingDialog() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public void showSearchDialog() {
        // The entered keyword comes back through SearchKeywordCallback, which passes it to
        // openSearch.
        DialogFactory.createSearchDialog(this, "جستجو", new SearchKeywordCallback(this)).show();
    }

    public void showLoginPrompt() {

        // Layouts without a root_view anchor the popup on the decor view; both branches give the
        // button a runnable that calls openLogin.
        if (getRootView() == null)
            PopupMessage.make(this, getWindow().getDecorView(),
                    "لطفا وارد حساب کاربری خود شوید",
                    "ورود / ثبت نام", new OpenLoginRunnable(this)).show();
        else
            PopupMessage.make(this, getRootView(),
                    "لطفا وارد حساب کاربری خود شوید",
                    "ورود / ثبت نام", new OpenLoginAltRunnable(this)).show();
    }

    /**
     * Both canned messages go through showShortSnackbar, which also hides the keyboard.
     */
    public void showErrorMessage() {
        showShortSnackbar("خطایی رخ داده");
    }

    public void showNoInternetMessage() {
        showShortSnackbar("لطفا به اینترنت متصل شوید");
    }

    public void hideKeyboard() {
        // hideSoftInputFromWindow needs the focused view's window token; with nothing focused
        // there is no token and the call is skipped.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void shareApp() {
        // sourceDir is the path of this app's installed package file, which is shared as a file
        // URI under the APK MIME type.
        String packagePath = getApplicationContext().getApplicationInfo().sourceDir;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/vnd.android.package-archive");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(packagePath)));
        startActivity(Intent.createChooser(shareIntent, "Share app"));
    }

    public void openOfflineOrderSuccess(long totalPrice, String orderId) {
        Intent intent = new Intent(this, ActivitySuccessBuyOffline.class);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("orderNumber", orderId);
        startActivity(intent);
    }

    public void showDatePicker(DateValue date, DateCallback dateCallback) {
        PickerUtils.showDatePicker(this, date, dateCallback);
    }

    public void showTimePicker(TimeOfDay timeOfDay, TimeCallback timeCallback) {
        PickerUtils.showTimePicker(this, timeOfDay, timeCallback);
    }

    public void openSubCats(AnswerObject.Category category) {
        // A null category starts nothing; otherwise the screen gets a Gson JSON copy in the
        // selectedCat extra, not the object itself.
        if (category != null) {
            Intent intent = new Intent(this, ActivitySubCats.class);
            intent.putExtra("selectedCat", new Gson().toJson(category));
            startActivity(intent);
        }
    }

    public void showFilterDialog(AnswerObject.FilterGroup group, FilterCallback callback) {
        final ArrayList<String> filterTitles = new ArrayList<>();

        // This fixed first title stands for no filter, which shifts every real filter down one
        // position.
        filterTitles.add("همه");

        // A group of three filters gives four titles, the fixed one at 0 and the filters at 1 to
        // 3; FilterGroupSelectListener undoes the shift.
        for (AnswerObject.Filter filter : group.filter)
            filterTitles.add(filter.name);

        DialogFactory.createSelectItemDialog(this, group.name, true, true, filterTitles, new FilterGroupSelectListener(this, callback,
                group)).show();
    }

    public void openInformation(AnswerObject.Information information) {
        Intent intent = new Intent(this, ActivityInformation.class);
        intent.putExtra("KeyInformation", new Gson().toJson(information));
        startActivity(intent);
    }

    public void shareProduct(AnswerObject.Product product) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // This flag keeps the share target out of this app's task once the task is reset from the
        // launcher.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, product.name);
        sendIntent.putExtra(Intent.EXTRA_TEXT, product.link);
        startActivity(Intent.createChooser(sendIntent, "اشتراک"));
    }

    public void showForgotPasswordDialog(StringCallback callback) {
        DialogFactory.createEmailDialog(this,"فراموشی رمز عبور", callback).show();
    }

    public void showShippingDialog(ShippingCallback callback, ArrayList<AnswerObject.Shipping> shippings) {
        MaterialDialog dialog = DialogFactory.createShippingMethodDialog(this);
        // The cast assumes the dialog's layout holds a RecyclerView with id rv_content.
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // ShippingSelectListener dismisses this dialog before passing the choice on, so callers
        // need not close it.
        ShippingAdapter adapter = new ShippingAdapter(this, shippings, new ShippingSelectListener(this, dialog, callback));
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    public void pickFile(FilePickedListener filePickedListener) {
        Intent i = new Intent(this, FilePickerActivity.class);
        i.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        i.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
        i.putExtra("nononsense.intent.MODE", FilePickerActivity.MODE_FILE);
        i.putExtra("nononsense.intent.START_PATH", Environment.getExternalStorageDirectory().getPath());

        // Stored before launching because the chosen file only arrives later, in onActivityResult.
        this.filePickedCallback = filePickedListener;

        // onActivityResult matches this request code 12 and ignores the others.
        startActivityForResult(i, 12);

    }

    public void showRetryDialog(Runnable retryAction) {
        DialogFactory.createConfirmDialog(this,"هشدار", "خطای ارتباطی","تلاش مجدد",retryAction).show();
    }

    public void openSearch(String keyword) {
        Intent intent = new Intent(this, ActivitySearch.class);
        intent.putExtra("selectedKeyWord", keyword);
        startActivity(intent);
    }

    public void sendEmail(String subject, String body, String to, String cc) {
        // With ACTION_SENDTO the mailto URI, which carries the recipient, limits the chooser to
        // mail apps; EXTRA_CC takes an array, so cc is wrapped in one element.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        sendIntent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        startActivity(Intent.createChooser(sendIntent, "Chooser Title"));
    }

    public void openImageViewer(ArrayList<String> images, int selectedImage) {
        // The list goes through static fields, not extras, so it is passed by reference, set
        // before the screen starts, and the latest call's values win.
        ActivityShowImages.imageUrls = images;
        ActivityShowImages.startIndex = selectedImage;
        Intent intent = new Intent(this, ActivityShowImages.class);
        startActivity(intent);
    }

    public void dialPhone(String phoneNumber) {
        // Null or empty numbers do nothing; ACTION_VIEW with a tel: URI opens a dialer with the
        // number filled in rather than placing the call.
        if (!TextUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    public void showMessage(String message) {
        // Drops null and empty text before the snackbar helper checks again.
        if ((message != null) && (message.length() != 0))
            showIndefiniteSnackbar(message);
    }

    /**
     * Null for layouts without a root_view view; the popup and snackbar helpers then fall back to
     * the window's decor view.
     */
    public View getRootView() {
        return findViewById(R.id.root_view);
    }

    public void openProduct(int productId) {
        Intent intent = new Intent(this, ActivityProduct.class);
        intent.putExtra("ProductId", productId);
        startActivity(intent);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    public void routeLink(String link) {

        if (!TextUtils.isEmpty(link)) {

            try {
                // A purely numeric link is a product id, e.g. 42 opens product 42; text
                // Integer.valueOf rejects drops to the named cases.
                openProduct(Integer.valueOf(link));
            } catch (NumberFormatException ignored) {

                // Only the exact words contact and about match here.
                if (link.equals("contact"))
                    openContactUs();
                else if (link.equals("about"))
                    openAboutUs();
                else if (link.contains("product-"))
                {
                    try
                    {
                        // replace strips every product- occurrence, so product-17 opens product
                        // 17, while text that still isn't a number after stripping is ignored like
                        // any unmatched link.
                        openProduct(Integer.valueOf(link.replace("product-","")));
                    }
                    catch (NumberFormatException ignored2)
                    {

                    }
                }
            }
        }
    }

    public void showIndefiniteSnackbar(String message) {

        if ((message != null) && (message.length() != 0)) {
            // The keyboard is hidden first so it doesn't cover the snackbar.
            hideKeyboard();

            Snackbar snackbar;
            // With no root_view the snackbar anchors to the decor view's first child.
            if (getRootView() == null)
                snackbar = Snackbar.make(((ViewGroup) getWindow().getDecorView()).getChildAt(0), message, Snackbar.LENGTH_SHORT);
            else
                snackbar = Snackbar.make(getRootView(), message, Snackbar.LENGTH_SHORT);

            View snackbarView = snackbar.getView();
            // snackbar_text is the support library's id for the message view, whose text is set to
            // white.
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    /**
     * Same checks, anchoring and white text as showIndefiniteSnackbar; showErrorMessage and
     * showNoInternetMessage use this one.
     */
    public void showShortSnackbar(String message) {

        if ((message != null) && (message.length() != 0)) {
            hideKeyboard();

            Snackbar snackbar;
            if (getRootView() == null)
                snackbar = Snackbar.make(((ViewGroup) getWindow().getDecorView()).getChildAt(0), message, Snackbar.LENGTH_SHORT);
            else
                snackbar = Snackbar.make(getRootView(), message, Snackbar.LENGTH_SHORT);

            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    public void openTelegram(String telegramUrl) {
        startActivity(createTelegramIntent(getPackageManager(), telegramUrl));
    }

    public void openLink(String webUrl) {
        // Null or empty URLs are skipped before parsing.
        if (!TextUtils.isEmpty(webUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(webUrl));
            startActivity(intent);
        }
    }

    public void openMain() {
        Intent intent = new Intent(this, ActivityMain.class);
        startActivity(intent);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes end here without calling the listener.
        if ((requestCode == 12) && (resultCode == Activity.RESULT_OK)) {
            File file = null;
            // The flag is read from the returned data, not from the request pickFile built.
            if (data.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false)) {
                // For JellyBean and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ClipData clip = data.getClipData();

                    if (clip != null) {
                        // Each pass overwrites file, so only the last picked item reaches the
                        // listener; three URIs give the third.
                        for (int i = 0; i < clip.getItemCount(); i++) {
                            Uri uri = clip.getItemAt(i).getUri();
                            file = new File(uri.getPath());
                        }
                    }
                } else {
                    // Before JellyBean the picks arrive as a string list under the picker's PATHS
                    // extra.
                    ArrayList<String> paths = data.getStringArrayListExtra
                            ("nononsense.intent.PATHS");

                    if (paths != null) {
                        for (String path : paths) {
                            Uri uri = Uri.parse(path);
                            file = new File(uri.getPath());
                        }
                    }
                }

            } else {
                Uri uri = data.getData();
                // Single pick: the picker library's helper turns the returned URI into a File.
                file = Utils.getFileForUri(uri);
            }

            // file can still be null, e.g. when the multi-pick branch finds no clip data or paths,
            // and the listener gets that null.
            if (filePickedCallback != null)
                filePickedCallback.onFilePicked(file);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The previous default handler is kept and wrapped, so it still runs after the crash is
        // logged. An earlier screen's wrapper is replaced, not wrapped again.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler instanceof CrashReportHandler)
            defaultHandler = ((CrashReportHandler) defaultHandler).defaultHandler;
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this, defaultHandler));
        toolbarController = new ToolbarController();
        toolbarController.updateBasketCount();
        // The holder now points at the most recently created screen until another one is created.
        ActivityHolder.baseActivity = this;
        createLoadingDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cookie syncing is stopped when this screen pauses and restarted in onResume.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
        // Refreshes the basket badge so returning to a screen picks up changes made elsewhere.
        if (toolbarController != null)
            toolbarController.updateBasketCount();
    }

    public void finishActivities() {
        ActivityHolder.finishActivities();
    }

    public void openCats() {
        Intent intent = new Intent(this, ActivityCats.class);
        startActivity(intent);
    }

    public void openAboutCreator() {
        Intent intent = new Intent(this, ActivityAboutCreator.class);
        startActivity(intent);
    }

    public void openLogin() {
        Intent intent = new Intent(this, ActivityLogin.class);
        startActivity(intent);
    }

    public void openRegister() {
        Intent intent = new Intent(this, ActivityRegister.class);
        startActivity(intent);
    }

    public void openContactUs() {
        Intent intent = new Intent(this, ActivityContactUs.class);
        startActivity(intent);
    }

    public void openAboutUs() {
        Intent intent = new Intent(this, ActivityAboutUs.class);
        startActivity(intent);
    }

    public void openBasket() {
        Intent intent = new Intent(this, ActivityBasket.class);
        startActivity(intent);
    }

    public void openEditProfile() {
        Intent intent = new Intent(this, ActivityEditUserProfile.class);
        startActivity(intent);
    }

    public void openBuyingHistory() {
        Intent intent = new Intent(this, ActivityBuyingHistory.class);
        startActivity(intent);
    }

    public void openFavorites() {
        Intent intent = new Intent(this, ActivityFavorites.class);
        startActivity(intent);
    }

    public void openRecentSeen() {
        Intent intent = new Intent(this, ActivityRecentSeen.class);
        startActivity(intent);
    }
}
