package notes;

import android.widget.SeekBar;

import com.lw.hitechlauncher3.R;

import themesettings.ThemeSettingsFragment;

/**
 * The icon padding picker's listener; the number picks the action. 5 keeps the new padding in the
 * theme settings and stores it, so the picker and the app list's icon grid read it back.
 */
public final class IconPaddingListener implements SeekBar.OnSeekBarChangeListener {
    public final ThemeSettingsFragment fragment;
    public final int which;

    public IconPaddingListener(ThemeSettingsFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (which) {
            case 5:
                fragment.themeSettings.iconPadding = progress;
                fragment.launcher.settings.putInt(R.string.pref_key__icon_padding, progress);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
