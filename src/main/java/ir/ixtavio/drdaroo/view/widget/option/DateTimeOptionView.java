/*
 * Shows one date, time or date-and-time option: a title plus a date row and a time row, each with
 * a text and a picker button. bindOption shows the rows the option type needs and prefills them
 * from the option value. The button listeners open the host activity's pickers, and their
 * callbacks call setDate or setTime, which store the value in date or time and format it into the
 * row text; those fields are also passed back to the pickers as starting values.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.DateValue;
import ir.ixtavio.drdaroo.controller.util.PickerUtils;
import ir.ixtavio.drdaroo.controller.util.TimeOfDay;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.view.widget.AppButton;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class DateTimeOptionView extends RelativeLayout {
    public DateTimeOptionView(Context context) {
        super(context);
        initView(context);
    }

    AppTextView titleView;
    LinearLayout dateLayout, timeLayout;
    AppTextView dateText, timeText;
    AppButton dateButton, timeButton;
    AnswerObject.Option option;

    /**
     * Both stay null until a value is parsed or picked, and a null is what the picker then
     * receives as its starting value.
     */
    public DateValue date;
    public TimeOfDay time;

    private void bindOption() {
        if (option != null) {
            if (!TextUtils.isEmpty(option.name)) {
                titleView.setText(option.name+" : ");
            }

            // Any other type leaves both rows' visibility as the layout inflated it.
            switch (option.type) {
                case DATE:
                    dateLayout.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(option.value)) {
                        // Whatever parseDate returns goes to setDate, which ignores null.
                        setDate(PickerUtils.parseDate(option.value));
                    }
                    break;
                case TIME:
                    dateLayout.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(option.value)) {
                        setTime(PickerUtils.parseTime(option.value));
                    }
                    break;
                case DATE_TIME:
                    dateLayout.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.VISIBLE);
                    // An empty value leaves date, time and their texts untouched.
                    if (!TextUtils.isEmpty(option.value)) {
                        // The value is yyyy-MM-dd, a space, then the time: the date is read from
                        // the first ten characters, the time from after the last space. A value of
                        // only a date gives no time.
                        String datestr = option.value.substring(0, 10);
                        String timestr = option.value.substring(option.value.lastIndexOf(' ') + 1);
                        if (!TextUtils.isEmpty(datestr)) {
                            setDate(PickerUtils.parseDate(datestr));
                        }
                        if (!TextUtils.isEmpty(timestr)) {
                            setTime(PickerUtils.parseTime(timestr));
                        }
                    }

                    break;
            }
        }
    }

    void initView(Context context) {
        inflate(context, R.layout.opt_select_date_time_view, this);
        titleView = (AppTextView) findViewById(R.id.tv_title);
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        dateText = (AppTextView) findViewById(R.id.tv_date);
        timeText = (AppTextView) findViewById(R.id.tv_time);
        dateButton = (AppButton) findViewById(R.id.btn_date);
        timeButton = (AppButton) findViewById(R.id.btn_time);

        // Each listener keeps this view, so the picker callbacks can reach setDate and setTime.
        dateButton.setOnClickListener(new DateButtonListener(this));
        timeButton.setOnClickListener(new TimeButtonListener(this));
    }

    void setDate(DateValue date) {
        // A null argument leaves both the field and the shown text unchanged.
        if (date != null) {
            this.date = date;
            // Each short part gets one leading zero: year 2021, month 3, day 7 gives 2021-03-07,
            // and year 987 gives 0987.
            String year = date.year>=1000 ? String.valueOf(date.year) : "0"+date.year;
            String month = date.month>=10 ? String.valueOf(date.month) : "0"+date.month;
            String day = date.day>=10 ? String.valueOf(date.day) : "0"+date.day;

            dateText.setText(year + "-" + month + "-" + day);
        }
    }

    void setTime(TimeOfDay time) {
        if (time != null) {
            this.time = time;
            // The time shows with seconds fixed at 00: hour 9, minute 5 gives 09:05:00.
            String hour = time.hour>=10 ? String.valueOf(time.hour) : "0"+time.hour;
            String minute = time.minute>=10 ? String.valueOf(time.minute) : "0"+time.minute;

            timeText.setText(hour + ":" + minute + ":00");
        }
    }

    /**
     * Each call binds the new option, but a date or time from an earlier option stays when the new
     * value is empty.
     */
    public void setOption(AnswerObject.Option option) {
        this.option = option;
        bindOption();
    }
}
