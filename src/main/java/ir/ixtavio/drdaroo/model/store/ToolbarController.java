/*
 * Binds the activity's toolbar views and switches them between a normal mode and a close mode.
 * setupToolbar must run first. It finds the views, attaches the search, back, logo and basket
 * listeners, installs the toolbar as the support action bar and fills the basket badge.
 * setBackAction swaps the plain back icon for an animated ActionView. setCloseMode toggles arrow
 * or cross, title, logo and submit icon, and keeps isCloseMode in step with them for
 * BackActionClickListener.
 */
package ir.ixtavio.drdaroo.model.store;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import at.markushi.ui.ActionView;
import at.markushi.ui.action.BackAction;
import at.markushi.ui.action.CloseAction;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.ProgressState;
import ir.ixtavio.drdaroo.view.activity.BaseActivity;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class ToolbarController {
    public RelativeLayout basketLayout;
    public AppTextView basketCountText;
    public Toolbar toolbar;
    public ImageView backIcon;
    public ImageView searchIcon;
    public AppTextView titleText;
    public ActionView menuAction;
    public ActionView backAction;
    public ImageView logoIcon;
    public ImageView brandImage;
    /**
     * BackActionClickListener reads this to choose between leaving close mode and going back. Only
     * setCloseMode and that listener write it.
     */
    public boolean isCloseMode=false;
    public ImageView submitIcon;
    public ImageView nextIcon;


    /**
     * Clamps the badge: negatives show "0" and counts above 99 show "99", so 150 shows "99" and 7
     * shows "7". Before setupToolbar the badge is null and the call does nothing.
     */
    public void updateBasketCount() {
        if (basketCountText != null) {
            int count = ProgressState.getCount();
            if (count < 0) {
                basketCountText.setText("0");
            } else if (count > 99) {
                basketCountText.setText("99");
            } else {
                basketCountText.setText(String.valueOf(count));
            }
        }
    }

    public void setupToolbar(BaseActivity baseActivity) {

        // Most views are searched only inside the toolbar, so they must be its descendants in the
        // layout.
        toolbar = (Toolbar) baseActivity.findViewById(R.id.toolbar);
        backIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbarBack);
        backAction=(ActionView)toolbar.findViewById(R.id.av_toolbarBack);
        backAction.setColor(Color.WHITE);
        nextIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbarNext);
        submitIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbarSubmit);
        searchIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbarSearch);
        searchIcon.setOnClickListener(new SearchClickListener(this,baseActivity));
        titleText = (AppTextView) toolbar.findViewById(R.id.tv_toolbarTitle);

        // Zero content insets let the custom views reach both edges of the toolbar.
        toolbar.setContentInsetsAbsolute(0, 0);
        baseActivity.setSupportActionBar(toolbar);

        backIcon.setOnClickListener(new BackClickListener(this,baseActivity));
        menuAction=(ActionView)toolbar.findViewById(R.id.av_menu);
        menuAction.setColor(Color.WHITE);

        logoIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbarLogo);
        logoIcon.setVisibility(View.VISIBLE);

  logoIcon.setOnClickListener(new LogoClickListener(this,baseActivity));

        basketLayout = (RelativeLayout) toolbar.findViewById(R.id.rl_toolbarBasket);

        basketLayout.setOnClickListener(new BasketClickListener(this,baseActivity));

        // These two are looked up in the whole activity, not only the toolbar. The basket count
        // may be null, which updateBasketCount checks for.
        brandImage=(ImageView) baseActivity.findViewById(R.id.ivBrand);

        basketCountText = (AppTextView) baseActivity.findViewById(R.id.tv_basketCount);

        updateBasketCount();
    }
/**
 * Needs setupToolbar first. The plain back icon becomes INVISIBLE and keeps its space, while the
 * ActionView appears as an arrow. A new listener replaces any earlier one, so only the latest
 * runnable runs.
 */
public void setBackAction(BaseActivity baseActivity,Runnable runnable){
    backAction.setVisibility(View.VISIBLE);
    backAction.setAction(new BackAction());

    backIcon.setVisibility(View.INVISIBLE);
    backAction.setOnClickListener(new BackActionClickListener(this,runnable,baseActivity));
    }

    /**
     * Visibility changes take effect at once, and 200 ms fades play on top of them. true shows the
     * cross and submit icon and hides the title and logo; false reverses each of these. Needs
     * setupToolbar and setBackAction first, since backAction and submitIcon must be set.
     */
    public void setCloseMode(boolean  close){
        if(close){
            backAction.setAction(new CloseAction());
            isCloseMode=true;
            titleText.setVisibility(View.INVISIBLE);
            logoIcon.setVisibility(View.INVISIBLE);
            submitIcon.setVisibility(View.VISIBLE);

            YoYo.with(Techniques.FadeOut).duration(200).playOn(titleText);
            YoYo.with(Techniques.FadeOut).duration(200).playOn(logoIcon);
            YoYo.with(Techniques.FadeIn).duration(200).playOn(submitIcon);

        }else{
            backAction.setAction(new BackAction());
            isCloseMode=false;
            titleText.setVisibility(View.VISIBLE);
            logoIcon.setVisibility(View.VISIBLE);
            submitIcon.setVisibility(View.INVISIBLE);

            YoYo.with(Techniques.FadeIn).duration(200).playOn(titleText);
            YoYo.with(Techniques.FadeIn).duration(200).playOn(logoIcon);
            YoYo.with(Techniques.FadeOut).duration(200).playOn(submitIcon);

        }
    }


}
