/*
 * Drives a BaseActivity's navigation drawer. setupViews must run once the activity's views exist:
 * it finds every drawer view by id and wires each row to a listener that calls back into this
 * controller. Navigation rows open a screen through baseActivity and close the drawer 400 ms later
 * through a Handler, while logout and share close it at once. Account rows follow the login state
 * from SessionManager, the favorites label shows the stored count, and the header logo follows
 * SplashStyleConfig. Every other method uses fields set in setupViews, so calling one first fails
 * with a null reference.
 */
package ir.ixtavio.drdaroo.model.store;

import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.SplashStyleConfig;
import ir.ixtavio.drdaroo.model.database.DbHandler;
import ir.ixtavio.drdaroo.view.activity.BaseActivity;
import ir.ixtavio.drdaroo.view.adapter.InformationAdapter;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

import java.util.ArrayList;

public class InformationController {
    public BaseActivity baseActivity;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    private InformationAdapter informationAdapter;
    private RecyclerView informationsRecyclerView;
    public RelativeLayout editProfileLayout;
    public RelativeLayout logoutLayout;
    public RelativeLayout registerLayout;
    public RelativeLayout loginLayout;
    public RelativeLayout buyHistoryLayout;
    public RelativeLayout shareAppLayout;
    public RelativeLayout recentSeenLayout;
    public RelativeLayout favoritesLayout;
    public AppTextView aboutCreatorText;
    public AppTextView favoriteText;
    private ImageView drawerHeaderLogo;

    public InformationController(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Style 1 uses INVISIBLE, which hides the logo but keeps its space in the header. With only
     * two constants, the default branch is never reached.
     */
    private void updateDrawerHeaderLogo() {
        switch (SplashStyleConfig.splashStyle) {
            case SPLASH_DRAWER_STYLE1:
                drawerHeaderLogo.setVisibility(View.INVISIBLE);
                break;
            case SPLASH_DRAWER_STYLE2:
                drawerHeaderLogo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Each findViewById result is cast and used straight away, so an id missing from the current
     * layout throws NullPointerException here. The last three calls set the first visibility of
     * the rows and the favorites label.
     */
    public void setupViews() {
        drawerLayout = (DrawerLayout) baseActivity.findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) baseActivity.findViewById(R.id.navigation_view);
        editProfileLayout = (RelativeLayout) baseActivity.findViewById(R.id.rl_editProfile);
        editProfileLayout.setOnClickListener(new EditProfileClickListener(this));
        logoutLayout = (RelativeLayout) baseActivity.findViewById(R.id.rl_logout);
        logoutLayout.setOnClickListener(new LogoutClickListener(this));
        registerLayout = (RelativeLayout) baseActivity.findViewById(R.id.rl_register);
        registerLayout.setOnClickListener(new RegisterClickListener(this));
        loginLayout = (RelativeLayout) baseActivity.findViewById(R.id.rl_login);
        loginLayout.setOnClickListener(new LoginClickListener(this));
        buyHistoryLayout = (RelativeLayout) baseActivity.findViewById(R.id.rl_buyHistory);
        buyHistoryLayout.setOnClickListener(new BuyHistoryClickListener(this));
        shareAppLayout = (RelativeLayout) baseActivity.findViewById(R.id.rl_shareApp);
        shareAppLayout.setOnClickListener(new ShareAppClickListener(this));
        recentSeenLayout = (RelativeLayout) baseActivity.findViewById(R.id.rl_recentSeen);
        recentSeenLayout.setOnClickListener(new RecentSeenClickListener(this));
        favoritesLayout = (RelativeLayout) baseActivity.findViewById(R.id.rl_favorites);
        favoritesLayout.setOnClickListener(new FavoritesClickListener(this));

        informationsRecyclerView = (RecyclerView) baseActivity.findViewById(R.id.rv_informations);
        // The adapter starts with no items; setInformations supplies the list later.
        informationAdapter = new InformationAdapter(baseActivity, null);
        informationsRecyclerView.setAdapter(informationAdapter);
        informationsRecyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));

        aboutCreatorText = (AppTextView) baseActivity.findViewById(R.id.tv_aboutCreator);
        aboutCreatorText.setOnClickListener(new AboutCreatorClickListener(this));

        favoriteText = (AppTextView) baseActivity.findViewById(R.id.tv_favorite);
        // The logo lives in the NavigationView's first header view, not in the activity content,
        // so it is looked up there.
        drawerHeaderLogo = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.iv_drawerHeaderLogo);
        updateDrawerHeaderLogo();

        // Recent-seen and favorites rows are hidden right after their listeners are attached, and
        // nothing in this class shows them again.
        hideRecentAndFavorites();
        updateAccountItems();
        updateFavoritesCount();
    }

    /**
     * Needs setupViews first, because the adapter is created there.
     */
    public void setInformations(ArrayList<AnswerObject.Information> informations) {
        informationAdapter.setItems(informations);
    }

    public void hideRecentAndFavorites() {
        recentSeenLayout.setVisibility(View.GONE);
        favoritesLayout.setVisibility(View.GONE);
    }

    /**
     * Call again after a login or logout to refresh the rows. When logged in, login and register
     * are GONE and history, edit profile and logout are shown; otherwise it is the reverse. GONE
     * also removes the rows from the layout.
     */
    public void updateAccountItems() {
        boolean logged = SessionManager.isUserLoggedIn(baseActivity);
        if (logged) {
            loginLayout.setVisibility(View.GONE);
            registerLayout.setVisibility(View.GONE);

            buyHistoryLayout.setVisibility(View.VISIBLE);
            editProfileLayout.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            registerLayout.setVisibility(View.VISIBLE);

            buyHistoryLayout.setVisibility(View.GONE);
            editProfileLayout.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.GONE);
        }

    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from the main
     * thread or another Looper thread.
     */
    public void closeDrawerDelayed() {
        new Handler().postDelayed(new CloseDrawerRunnable(this), 400);
    }

    /**
     * closeDrawers closes every drawer in the layout, not only the right-hand one.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * Needs a drawer placed on the right edge; DrawerLayout throws IllegalArgumentException if
     * none has that gravity.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Checks the same right-edge drawer that openDrawer uses.
     */
    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    /**
     * Reads the count from DbHandler on each call; with 3 favorites the label ends in " ( 3 ) ".
     */
    public void updateFavoritesCount() {
        favoriteText.setText("مورد علاقه " + " ( " + DbHandler.getFavoritesCount() + " ) ");
    }
}
