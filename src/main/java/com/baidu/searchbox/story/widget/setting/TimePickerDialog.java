package com.baidu.searchbox.story.widget.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TimePicker;

/**
 * A dialog that picks an hour and a minute of the day (24-hour). It opens on hour and minute and
 * keeps the picked time in them.
 */
public class TimePickerDialog extends AlertDialog {
    public int hour;
    public int minute;
    public final TimePicker picker;

    public TimePickerDialog(Context context) {
        super(context);
        picker = new TimePicker(context);
        picker.setIs24HourView(true);
        picker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minuteOfHour) {
                hour = hourOfDay;
                minute = minuteOfHour;
            }
        });
        setView(picker);
    }

    @Override
    public void show() {
        picker.setHour(hour);
        picker.setMinute(minute);
        super.show();
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public int negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public int positiveText;
        public DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeText = textId;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = textId;
            positiveListener = listener;
            return this;
        }

        public AlertDialog create() {
            TimePickerDialog dialog = new TimePickerDialog(context);
            dialog.setTitle(title);
            if (negativeText != 0) {
                dialog.setButton(BUTTON_NEGATIVE, context.getString(negativeText), negativeListener);
            }
            if (positiveText != 0) {
                dialog.setButton(BUTTON_POSITIVE, context.getString(positiveText), positiveListener);
            }
            return dialog;
        }
    }
}
