/*
 * Shows a one-time tooltip tour over a view using the TourGuide library and records in
 * preferences, per id, that it was shown. The guide it creates is kept in currentGuide so
 * GuideClickListener, attached to the overlay, can clean it up on click. isGuideShown reads the
 * same "guide_" key that showGuide sets.
 */
package ir.ixtavio.drdaroo.controller.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.activity.BaseActivity;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class GuideHelper {
    /**
     * The most recently started guide; each successful showGuide call replaces it.
     */
    static TourGuide currentGuide;

    public static TourGuide showGuide(BaseActivity activity, View sourceView, String desc, int gravity, Pointer pointer, String id) {
        if (sourceView == null) {
            return null;
        }
        // Once this id has been shown, returns null without showing anything.
        if (Prefs.getBoolean(activity, "guide_" + id)) {
            return null;
        }
        // Inflated without a parent; only its fl_container child goes to the tooltip as the custom
        // view.
        final View root_view = LayoutInflater.from(activity).inflate(R.layout.guide_layout, null,false);
        final AppTextView tv_desc = (AppTextView) root_view.findViewById(R.id.tv_desc);
        if (!TextUtils.isEmpty(desc)) {
            tv_desc.setText(desc);
        }
        final FrameLayout fl_container = (FrameLayout) root_view.findViewById(R.id.fl_container);
        final ToolTip toolTip = new ToolTip().setCustomView(fl_container).setGravity(gravity);
        // The overlay's click listener dismisses this guide through currentGuide.
        final Overlay overlay = new Overlay()
                .setBackgroundColor(Color.parseColor("#DC000000"))
                .disableClick(true)
                .setOnClickListener(new GuideClickListener());

        currentGuide = TourGuide.init(activity)
                .with(TourGuide.Technique.Click)
                .setPointer(pointer)
                .setToolTip(toolTip)
                .setOverlay(overlay)
                .playOn(sourceView);
        // The flag is saved as soon as the guide starts, so the guide will not reappear even if it
        // is dismissed early or the app closes.
        Prefs.saveBoolean(activity, "guide_" + id, true);
        return currentGuide;
    }

    public static boolean isGuideShown(Context context, String id) {
        return Prefs.getBoolean(context, "guide_" + id);
    }
}
