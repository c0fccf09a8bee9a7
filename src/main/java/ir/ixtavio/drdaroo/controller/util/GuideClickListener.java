/*
 * Click handler that tears down the tour guide currently shown, if there is one.
 */
package ir.ixtavio.drdaroo.controller.util;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
     @Override
     public void onClick(View v) {
         if (GuideHelper.currentGuide != null) {
             GuideHelper.currentGuide.cleanUp();
         }
     }
 }
