/*
 * Builds the options screen from the options of a real product answer and checks that each option
 * kind gets its own view and that the pickers show what was picked. The product is fetched
 * directly through Webservices, and its options are passed as JSON in the keyOptions extra. Child
 * views of the options layout are then read by position, so their order follows the server's
 * option list. The pick helper drives the date and time picker dialogs, and a file result is fed
 * back through the activity's result path with a FileProvider URI.
 */
package ir.ixtavio.drdaroo.view.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.view.widget.option.DateTimeOptionView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ActivityOptionsTest extends ShopTestCase {

    /**
     * Reads the text of the TextView with that id inside the given view.
     */
    private static String shown(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the button, sets the picker dialog's number pickers in their order and confirms. */
    private static void pick(ActivityOptions screen, View button, String tag, int... values) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a DialogFragment found by its tag; its dialog's custom frame holds one
        // group whose children are the number pickers.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)).getDialog();
        ViewGroup pickers = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // Values go to the pickers by child index, so they follow the order in which the dialog
        // lays the pickers out.
        for (int i = 0; i < values.length; i++)
            ((NumberPicker) pickers.getChildAt(i)).setValue(values[i]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the confirmed value reach the option row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serverOptionsBuildOneViewEachAndPickersShowPickedValues() throws Exception {
        // A one-element array lets the callback store the answer, since a lambda can capture only
        // effectively final locals.
        String[] answer = new String[1];
        Webservices.getProduct(1, (response, requestCode) -> answer[0] = response, 1);
        // The answer arrives through the callback, so the test polls until it has been stored.
        waitUntil(() -> answer[0] != null);
        AnswerObject.Product product = new Gson().fromJson(answer[0], AnswerObject.ProductAnswer.class).items;
        Intent intent = new Intent().putExtra("keyOptions", new Gson().toJson(product.options));
        ActivityOptions screen = Robolectric.buildActivity(ActivityOptions.class, intent).setup().get();
        ViewGroup views = screen.findViewById(R.id.ll_options);
        List<String> kinds = new ArrayList<>();
        // Recording class simple names shows which view each option got, in order.
        for (int i = 0; i < views.getChildCount(); i++)
            kinds.add(views.getChildAt(i).getClass().getSimpleName());
        assertEquals(asList("RadioOptionView", "ImageOptionView", "CheckboxOptionView", "TextOptionView",
                "TextAreaOptionView", "FileOptionView", "DateTimeOptionView", "DateTimeOptionView",
                "DateTimeOptionView"), kinds);
        assertEquals("سایز : | 40 ( + 0 ) | 41 ( + 0 ) | 42 ( + 0 ) | 43 ( + 0 ) | 44 ( + 0 )",
                CustomerSteps.texts(views.getChildAt(0)));

        // The image grid keeps one choice.
        RecyclerView colours = views.getChildAt(1).findViewById(R.id.rv_images);
        // Cells 0 and 2 are checked in turn, idling after each so the grid updates; afterwards
        // only cell 2 may be checked.
        assertEquals(3, colours.getChildCount());
        for (int cell : new int[] {0, 2}) {
            colours.getChildAt(cell).findViewById(R.id.cb_check).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(((CompoundButton) colours.getChildAt(0).findViewById(R.id.cb_check)).isChecked());
        assertTrue(((CompoundButton) colours.getChildAt(2).findViewById(R.id.cb_check)).isChecked());

        // The file picker hands back a content URI of its provider; the row shows the real path.
        View fileRow = views.getChildAt(5);
        // Before a file is chosen, the path shows a dash.
        assertEquals("-", shown(fileRow, R.id.tv_filePath));
        fileRow.findViewById(R.id.btn_selectFile).performClick();
        // Takes the picker's intent from the queue so its request can be answered below.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        File file = new File(Environment.getExternalStorageDirectory(), "design.png");
        // createNewFile returns false when the file already exists, so this assertion needs a
        // fresh storage directory.
        assertTrue(file.createNewFile());
        Intent result = new Intent().setData(FileProvider.getUriForFile(screen, "ir.ixtavio.drdaroo.provider", file));
        // Feeds the content URI back as a successful result for that request.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, result);
        assertEquals(file.getAbsolutePath(), shown(fileRow, R.id.tv_filePath));

        View date = views.getChildAt(6);
        assertEquals("1403-06-15", shown(date, R.id.tv_date));
        // Values 5, 1 and 1402 go to the first, second and third pickers; the shown 1402-02-05
        // puts the day first, the year last, and month 2 for a picker value of 1.
        pick(screen, date.findViewById(R.id.btn_date), "Datepickerdialog", 5, 1, 1402);
        assertEquals("1402-02-05", shown(date, R.id.tv_date));
        View time = views.getChildAt(7);
        // A time-only option hides its date part.
        assertEquals(View.GONE, time.findViewById(R.id.ll_date).getVisibility());
        assertEquals("10:30:00", shown(time, R.id.tv_time));
        // Hour 9 and minute 5 show zero-padded, with the seconds at 00.
        pick(screen, time.findViewById(R.id.btn_time), "Timepickerdialog", 9, 5);
        assertEquals("09:05:00", shown(time, R.id.tv_time));
        // A date-time value is split into its date and its time.
        assertEquals("1403-06-10 | 16:00:00", shown(views.getChildAt(8), R.id.tv_date) + " | "
                + shown(views.getChildAt(8), R.id.tv_time));
        // One of only a date shows the date.
        AnswerObject.Option dateOnly = product.options.get(8);
        // The ninth option's value is cut to a date alone, and a new view is built from that
        // option.
        dateOnly.value = "1403-06-10";
        DateTimeOptionView dateOnlyView = new DateTimeOptionView(screen);
        dateOnlyView.setOption(dateOnly);
        assertEquals("1403-06-10", shown(dateOnlyView, R.id.tv_date));
    }
}
