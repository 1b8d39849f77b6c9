package timepicker;

import android.content.DialogInterface;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;

/**
 * Confirm button of the time picker: stores the picked time as milliseconds since midnight.
 */
public class TimePickerConfirmListener implements DialogInterface.OnClickListener {
    public final TimePickerPreference preference;

    public TimePickerConfirmListener(TimePickerPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long timeOfDay = (preference.dialog.hour * 60L + preference.dialog.minute) * 60000L;
        String value = String.valueOf(timeOfDay);
        preference.setTimeValue(value);
        preference.setSummary(preference.getSummary());
        preference.onDialogClosed(true);
    }
}
