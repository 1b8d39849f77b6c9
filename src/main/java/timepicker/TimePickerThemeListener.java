package timepicker;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;

/**
 * Shows the time preference's summary again when the day/night theme changes.
 */
public class TimePickerThemeListener implements theme.ThemeListener {
    public final TimePickerPreference preference;

    public TimePickerThemeListener(TimePickerPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        preference.setSummary(preference.getSummary());
    }
}
