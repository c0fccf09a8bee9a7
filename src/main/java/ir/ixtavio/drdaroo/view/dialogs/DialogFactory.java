/*
 * Static builders for the app's MaterialDialogs: a wait dialog, email and search prompts, a
 * confirm dialog, an item picker and a shipping-method layout. The two input dialogs pass the
 * entered text to a caller callback when the positive button is pressed. Their per-change input
 * callbacks ignore the text. The email and search builders call show() and return a visible
 * dialog. The others only build() and leave showing to the caller.
 */
package ir.ixtavio.drdaroo.view.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.model.callbacks.IntCallback;
import ir.ixtavio.drdaroo.model.callbacks.MessageCallback;
import ir.ixtavio.drdaroo.model.callbacks.StringCallback;
import ir.ixtavio.drdaroo.view.adapter.StringAdapter;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

import java.util.ArrayList;

public class DialogFactory {
    /**
     * Built but not shown; the window is set to wrap its custom wait_dialog layout in both
     * directions instead of taking the default dialog size.
     */
    public static MaterialDialog createWaitDialog(Context context){
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.wait_dialog, false)
                .contentGravity(GravityEnum.CENTER)
                .build();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Shown at once. When the positive button is pressed, the raw, untrimmed text goes to
     * callback.onString, so checking it is the callback's job, as ForgotPasswordCallback does.
     */
    public static MaterialDialog createEmailDialog(Context context, String title, final StringCallback callback){
        return new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("ایمیل خود را وارد کنید", "", new IgnoreEmailTextCallback())
                .positiveText("تایید")
                .onPositive(new EmailInputCallback(callback))
                .show();
    }

    /**
     * Same shape as the email dialog but with an empty hint; the entered text is delivered through
     * MessageCallback.onMessage when the search button is pressed.
     */
    public static MaterialDialog createSearchDialog(Context context, String title, final MessageCallback callback){
        return new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", "", new IgnoreSearchTextCallback())
                .positiveText("جستجو")
                .onPositive(new SearchInputCallback(callback))
                .show();
    }

    /**
     * Not cancelable, so the user has to press a button to close it. The positive button runs
     * runnable, and null is allowed there. The red negative button calls onBackPressed on context,
     * which must therefore be a BaseActivity.
     */
    public static MaterialDialog createConfirmDialog(Context context, String title, String message, String yes, final Runnable runnable){
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(yes)
                .negativeText(R.string.exit)
                .negativeColor(Color.RED)
                .onPositive(new RunnableCallback(runnable))
                .onNegative(new BackPressCallback(context))
                .cancelable(false)
                .build();
    }

    /**
     * canCancel controls both back-button and outside-touch dismissal, and cancelOnSelect decides
     * whether picking a row also closes the dialog. The title and list are filled from
     * dialog_select_item's views after build(), and the dialog is returned unshown.
     */
    public static MaterialDialog createSelectItemDialog(Context context, String title, boolean canCancel, boolean cancelOnSelect, ArrayList<String> items, IntCallback callback){
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_select_item, false)
                .contentGravity(GravityEnum.CENTER)
                .cancelable(canCancel)
                .canceledOnTouchOutside(canCancel)
                .build();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((AppTextView)dialog.findViewById(R.id.tv_title)).setText(title);

        RecyclerView rvContent = (RecyclerView) dialog.findViewById(R.id.rv_content);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvContent.setLayoutManager(layoutManager);

        // StringAdapter reports the tapped row's position through SelectItemCallback, which wraps
        // the caller's callback.
        rvContent.setAdapter(new StringAdapter(context, items, new SelectItemCallback(cancelOnSelect, dialog, callback)));

        return dialog;
    }

    /**
     * Only inflates dialog_select_shipping_method and sizes the window to wrap it; wiring the
     * layout's views and showing the dialog is left to the caller.
     */
    public static MaterialDialog createShippingMethodDialog(Context context){
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_select_shipping_method, false)
                .contentGravity(GravityEnum.CENTER)
                .build();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
