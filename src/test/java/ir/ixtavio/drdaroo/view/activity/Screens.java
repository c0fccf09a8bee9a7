package ir.ixtavio.drdaroo.view.activity;

import static ir.ixtavio.drdaroo.ShopTestCase.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.database.DbHandler;
import ir.ixtavio.drdaroo.model.store.AppState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The catalogue screens as a user meets them. */
final class Screens {

    /** Runs the launcher until it has logged in and stored the categories. */
    static void startApp() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        waitUntil(() -> splash.loadStatus == SplashStatus.SUCCESS);
    }

    /** A top category as stored at start, by its place: 0 men's, 1 women's. */
    static AnswerObject.Category topCategory(int place) {
        return DbHandler.getSubCats(0L).get(place);
    }

    /** The men's category's products, in ActivityProducts as its extra and AppState start it. */
    static ActivityProducts menProducts() {
        startApp();
        AppState.category = topCategory(0);
        ActivityProducts list = Robolectric.buildActivity(ActivityProducts.class,
                new Intent().putExtra("selectedCategoryId", 1)).setup().get();
        waitUntil(() -> list.productAdapter.getItemCount() > 0);
        return list;
    }

    /** Taps a product of a list and waits for its screen to load it. */
    static ActivityProduct tapProduct(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        ActivityProduct screen = CustomerSteps.next((Activity) list.getContext(), ActivityProduct.class);
        waitUntil(() -> !screen.loadingDialog.isShowing());
        return screen;
    }

    /** The page the pager shows now. */
    static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                return pager.getChildAt(i);
        throw new AssertionError("no page in view");
    }

    /** The text of each row the list has laid out. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(CustomerSteps.texts(list.getChildAt(i)));
        return rows;
    }

    /**
     * A finger pulls the list down and lets go. The spinner's settling, whose end calls the
     * refresh listener, runs only as the screen is drawn, so the listener is called here.
     */
    static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        shadowOf(Looper.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 800; y += 40)
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time += 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 800, 0));
        assertTrue(layout.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
