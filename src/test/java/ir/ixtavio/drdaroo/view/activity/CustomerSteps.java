package ir.ixtavio.drdaroo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.util.ProgressState;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;

import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What a customer does beside the screen under test, through the app's own calls, and what a screen shows. */
public class CustomerSteps {
    public static final String EMAIL = "demo@shop.example", PASSWORD = "demo1234";

    /** Forgets the session, screens and badge that earlier tests left in the static state. */
    public static void reset() {
        SessionManager.logout(context());
        ActivityHolder.mainActivity = null;
        ActivityHolder.basketActivity = null;
        ActivityHolder.loginActivity = null;
        ProgressState.setCount(0);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sends a request through Webservices and answers the server's reply. */
    public static String answer(Consumer<ServerAnswerListener> request) {
        String[] answer = {null};
        request.accept((json, requestCode) -> answer[0] = json);
        ShopTestCase.waitUntil(() -> answer[0] != null);
        return answer[0];
    }

    /** Signs the seed customer in, on the server and in the app, with (product id, quantity) pairs in the cart. */
    public static void signInWithCart(int... productQuantities) {
        SessionManager.login(context(), EMAIL, PASSWORD);
        answer(listener -> Webservices.loginUser(EMAIL, PASSWORD, listener, 0));
        addToCart(productQuantities);
    }

    public static void addToCart(int... productQuantities) {
        for (int i = 0; i < productQuantities.length; i += 2) {
            int productId = productQuantities[i], quantity = productQuantities[i + 1];
            answer(listener -> Webservices.addItemToBasket(productId, quantity, listener, 0));
        }
    }

    /** Builds the screen the activity started last, as the program would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The visible texts under the view, joined by " | ". */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            text = text.isEmpty() ? child : child.isEmpty() ? text : text + " | " + child;
        }
        return text;
    }

    /** The text of the latest snackbar on the screen, or null. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView found = (TextView) last(activity.getWindow().getDecorView(), R.id.snackbar_text);
        return found == null ? null : found.getText().toString();
    }

    /** The last view with the id under the view. */
    public static View last(View view, int id) {
        View found = view.getId() == id ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = last(((ViewGroup) view).getChildAt(i), id);
            found = child != null ? child : found;
        }
        return found;
    }
}
