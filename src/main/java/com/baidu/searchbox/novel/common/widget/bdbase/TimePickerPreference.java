/*
 * Preference that stores a time of day as a string of milliseconds since midnight, edits it
 * through a TimePickerDialog and shows it as a summary in the device's time format. initDialog
 * builds the dialog and a Calendar that mirrors the stored value. setTimeValue persists each new
 * string and copies its hour and minute into that Calendar, onShowDialog seeds the picker from it,
 * and getSummary formats it. Confirming the dialog is handed to TimePickerConfirmListener with
 * this preference, and when the preference is not persistent the raw string is carried through
 * instance state in SavedState.
 */
package com.baidu.searchbox.novel.common.widget.bdbase;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import app.ui.util.CommonUtils;

import com.baidu.searchbox.story.widget.setting.DialogPreference;
import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.TimePickerDialog;
import com.example.novelaarmerge.R;

import java.util.Calendar;

import timepicker.TimePickerConfirmListener;
import timepicker.TimePickerThemeListener;

public class TimePickerPreference extends DialogPreference {
    /**
     * Built once per instance in initDialog; onShowDialog writes the hour and minute into it
     * before each show.
     */
    public TimePickerDialog dialog = null;
    public Calendar mCalendar;
    /**
     * Raw stored string, read as digits giving milliseconds since midnight; any other text is
     * still kept and persisted but leaves mCalendar unchanged.
     */
    public String mValue;

    /**
     * Carries mValue through instance state; the string is written after the parent's fields and
     * read back in the same order.
     */
    public static class SavedState extends Preference.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public String value;

        public SavedState(Parcel source) {
            super(source);
            this.value = source.readString();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.value);
        }
    }

    public TimePickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDialog(context);
    }

    public TimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDialog(context);
        // Only this constructor attaches the theme listener; unbindTheme detaches it when
        // dismissDialog runs.
        CommonUtils.attachListener(this, new TimePickerThemeListener(this));
    }

    @SuppressLint("PrivateResource")
    public final void initDialog(Context context) {
        // The negative button gets no listener of its own, while the positive button's
        // TimePickerConfirmListener receives this preference.
        this.dialog = (TimePickerDialog) new TimePickerDialog.Builder(context).setTitle(getDialogTitle()).setNegativeButton(R.string.dialog_nagtive_button_text, null).setPositiveButton(R.string.dialog_positive_button_text, new TimePickerConfirmListener(this)).create();
        this.mCalendar = Calendar.getInstance();
    }

    @Override
    public void onShowDialog(Bundle state) {
        if (this.mCalendar != null) {
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the picker opens
            // at the stored time, or at the time the Calendar was created if no numeric value was
            // ever set.
            this.dialog.hour = this.mCalendar.get(11);
            this.dialog.minute = this.mCalendar.get(12);
        }
        this.dialog.show();
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the persisted string is read with the current mValue as fallback;
        // otherwise the default from onGetDefaultValue is used. Either way setTimeValue persists
        // it again.
        setTimeValue(restoreValue ? getPersistedString(this.mValue) : (String) defaultValue);
        setSummary(getSummary());
    }

    @Override
    public CharSequence getSummary() {
        if (this.mCalendar == null) {
            return null;
        }
        // Uses the device's 12- or 24-hour time format, so only the hour and minute of mCalendar
        // appear in the summary.
        return DateFormat.getTimeFormat(getContext()).format(this.mCalendar.getTime());
    }

    public void setTimeValue(String value) {
        this.mValue = value;
        // Persisting comes before the digits check, so non-numeric strings are still saved.
        persistString(value);
        if (this.mValue != null && TextUtils.isDigitsOnly(this.mValue)) {
            // the value holds the time of day in milliseconds
            long timeOfDay = 0;
            try {
                // A digits-only string too long for a long throws here and leaves timeOfDay at 0,
                // which sets the calendar to 00:00.
                timeOfDay = Long.parseLong(this.mValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Example: "30600000" gives 30600000 / 3600000 = 8 hours and (30600000 / 60000) % 60 =
            // 510 % 60 = 30 minutes, so 08:30. Seconds and milliseconds in the calendar are left
            // as they were.
            this.mCalendar.set(11, (int) (timeOfDay / 3600000));
            this.mCalendar.set(12, (int) ((timeOfDay / 60000) % 60));
        }
    }

    public String getValue() {
        return this.mValue;
    }

    @Override
    public void dismissDialog() {
        // Dismisses the dialog held in the inherited mDialog only if it is showing, then detaches
        // the theme listener in every case.
        Dialog dialog2 = this.mDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.mDialog.dismiss();
        }
        unbindTheme();
    }

    public void unbindTheme() {
        CommonUtils.detachListener(this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // An exact class match, not instanceof, so any state whose class is not exactly SavedState
        // goes to the parent unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState s = (SavedState) state;
        super.onRestoreInstanceState(s.getSuperState());
        setTimeValue(s.value);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // A persistent preference reloads its value from storage through onSetInitialValue, so
        // only the parent's state is saved.
        if (isPersistent()) {
            return superState;
        }
        SavedState myState = new SavedState(superState);
        myState.value = getValue();
        return myState;
    }

    @Override
    public View onCreateDialogView() {
        // Returns no content view; the dialog shown is the TimePickerDialog built in initDialog
        // and opened by onShowDialog.
        return null;
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
    }
}
