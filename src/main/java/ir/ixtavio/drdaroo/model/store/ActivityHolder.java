/*
 * Keeps process-wide static references to one instance of each screen class, so any code can reach
 * or close them. The fields are assigned elsewhere, and nothing here clears them. Each field
 * therefore keeps its last activity until it is overwritten, even after that activity is finished.
 * finishActivities calls finish on most of these references in turn.
 */
package ir.ixtavio.drdaroo.model.store;

import ir.ixtavio.drdaroo.view.activity.ActivityAboutCreator;
import ir.ixtavio.drdaroo.view.activity.ActivityAboutUs;
import ir.ixtavio.drdaroo.view.activity.ActivityBasket;
import ir.ixtavio.drdaroo.view.activity.ActivityBuyingHistory;
import ir.ixtavio.drdaroo.view.activity.ActivityCats;
import ir.ixtavio.drdaroo.view.activity.ActivityContactUs;
import ir.ixtavio.drdaroo.view.activity.ActivityEditUserProfile;
import ir.ixtavio.drdaroo.view.activity.ActivityFavorites;
import ir.ixtavio.drdaroo.view.activity.ActivityInformation;
import ir.ixtavio.drdaroo.view.activity.ActivityLogin;
import ir.ixtavio.drdaroo.view.activity.ActivityMain;
import ir.ixtavio.drdaroo.view.activity.ActivityProduct;
import ir.ixtavio.drdaroo.view.activity.ActivityProducts;
import ir.ixtavio.drdaroo.view.activity.ActivityRecentSeen;
import ir.ixtavio.drdaroo.view.activity.ActivityRegister;
import ir.ixtavio.drdaroo.view.activity.ActivitySearch;
import ir.ixtavio.drdaroo.view.activity.ActivityShowImages;
import ir.ixtavio.drdaroo.view.activity.ActivitySplash;
import ir.ixtavio.drdaroo.view.activity.ActivitySubCats;
import ir.ixtavio.drdaroo.view.activity.ActivitySuccessBuyOffline;
import ir.ixtavio.drdaroo.view.activity.ActivitySuccessBuyOnline;
import ir.ixtavio.drdaroo.view.activity.BaseActivity;

public class ActivityHolder {
    /**
     * Not finished by finishActivities.
     */
    public static BaseActivity baseActivity;
    public static ActivityAboutCreator aboutCreatorActivity;
    public  static ActivityAboutUs aboutUsActivity;
    public  static ActivityBasket basketActivity;
    public  static ActivityBuyingHistory buyingHistoryActivity;
    public static ActivityCats catsActivity;
    public static ActivitySubCats subCatsActivity;
    public   static ActivityContactUs contactUsActivity;
    public  static   ActivityEditUserProfile editUserProfileActivity;
    public   static ActivityInformation informationActivity;
    public   static ActivityLogin loginActivity;
    /**
     * Not finished by finishActivities, unlike most of the screen fields.
     */
    public static ActivityMain mainActivity;
    public    static ActivityProduct productActivity;
    public    static ActivityProducts productsActivity;
    public   static ActivityRegister registerActivity;
    public static ActivitySearch searchActivity;
    public    static ActivityShowImages showImagesActivity;
    public  static ActivitySplash splashActivity;
    public  static ActivitySuccessBuyOffline successBuyOfflineActivity;
    public  static ActivitySuccessBuyOnline successBuyOnlineActivity;

    /**
     * These two are also skipped by finishActivities.
     */
    public  static ActivityFavorites favoritesActivity;
    public  static ActivityRecentSeen recentSeenActivity;


    /**
     * Finishes every stored screen except baseActivity, mainActivity, favoritesActivity and
     * recentSeenActivity. Each call sits in its own try block. A field that was never set throws
     * NullPointerException, which is swallowed, and the method moves on to the next field. Any
     * other exception from one finish call is caught the same way, so one failure never stops the
     * others.
     */
    public static void finishActivities(){
        try{
            aboutCreatorActivity.finish();
        }catch (Exception e){}
        try{
            aboutUsActivity.finish();
        }catch (Exception e){}
        try{
            basketActivity.finish();
        }catch (Exception e){}
        try{
            buyingHistoryActivity.finish();
        }catch (Exception e){}
        try{
            catsActivity.finish();
        }catch (Exception e){}
        try{
            subCatsActivity.finish();
        }catch (Exception e){}
        try{
            contactUsActivity.finish();
        }catch (Exception e){}
        try{
            editUserProfileActivity.finish();
        }catch (Exception e){}
        try{
            informationActivity.finish();
        }catch (Exception e){}
        try{
            loginActivity.finish();
        }catch (Exception e){}
        try{
            productActivity.finish();
        }catch (Exception e){}
        try{
            productsActivity.finish();
        }catch (Exception e){}
        try{
            registerActivity.finish();
        }catch (Exception e){}
        try{
            searchActivity.finish();
        }catch (Exception e){}
        try{
            showImagesActivity.finish();
        }catch (Exception e){}
        try{
            splashActivity.finish();
        }catch (Exception e){}
        try{
            successBuyOfflineActivity.finish();
        }catch (Exception e){}
        try{
            successBuyOnlineActivity.finish();
        }catch (Exception e){}
    }

}
