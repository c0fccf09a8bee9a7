package ir.ixtavio.drdaroo.controller.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import d.a.v;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.activity.BaseActivity;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class GuideHelper {
    static d.a.l currentGuide;

    public static d.a.l showGuide(BaseActivity activity, View sourceView, String desc, int radius, d.a.f clickListener, String id) {
        if (sourceView == null) {
            return null;
        }
        if (Prefs.getBoolean2(activity, "guide_" + id)) {
            return null;
        }
        final View root_view = LayoutInflater.from(activity).inflate(R.layout.guide_layout, null,false);
        final AppTextView tv_desc = (AppTextView) root_view.findViewById(R.id.tv_desc);
        if (!TextUtils.isEmpty(desc)) {
            tv_desc.setText(desc);
        }
        final FrameLayout fl_container = (FrameLayout) root_view.findViewById(R.id.fl_container);
        final d.a.k sourceShape = new d.a.k().a(fl_container).a(radius);
        final d.a.d_2 options = new d.a.d_2()
                .a(Color.parseColor("#DC000000"))
                .a(true)
                .a(new GuideClickListener());

        currentGuide = d.a.l.a(activity)
                .a(v.Click)
                .a(clickListener)
                .a(sourceShape)
                .a(options)
                .a(sourceView);
        Prefs.saveBoolean(activity, "guide_" + id, true);
        return currentGuide;
    }

    public static boolean isGuideShown(Context context, String id) {
        return Prefs.getBoolean2(context, "guide_" + id);
    }
}
