package pickers;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.SeekBar;

import com.lw.hitechlauncher3.Launcher;

import notes.IconPaddingListener;

/**
 * Slider for the icon padding, 0 to 25 percent of an icon's cell.
 */
public final class IconPaddingPicker extends SeekBar {
    public IconPaddingPicker(Launcher launcher) {
        super(launcher);
        setMax(25);
        int color = Color.parseColor("#" + launcher.getButtonColorCode());
        setProgressTintList(ColorStateList.valueOf(color));
        setThumbTintList(ColorStateList.valueOf(color));
    }

    public final void setIconPaddingValue(int padding) {
        setProgress(padding);
    }

    public final void setOnIconPaddingChange(IconPaddingListener listener) {
        setOnSeekBarChangeListener(listener);
    }
}
