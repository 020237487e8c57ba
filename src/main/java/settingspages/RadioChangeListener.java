package settingspages;

import android.graphics.Typeface;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import common.ViewUtils;

/**
 * A text-size radio button: when checked it unchecks the other two, stores its option and
 * restyles the preview. Buttons are numbered 0 small, 1 medium, 2 large; the stored option is
 * the one the page and ViewUtils.applyTextStyle read back: 0 small, 2 medium, 4 (any other
 * value) large.
 */
public final class RadioChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FontSizePageBuilder builder;
    public final AppCompatRadioButton other1;
    public final AppCompatRadioButton other2;
    public final int index;

    public RadioChangeListener(FontSizePageBuilder builder, AppCompatRadioButton other1, AppCompatRadioButton other2, int index) {
        this.builder = builder;
        this.other1 = other1;
        this.other2 = other2;
        this.index = index;
    }

    /** Button 0 stores 0, 1 stores 2 and 2 stores 4. */
    public static int optionFor(int index) {
        return index * 2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            return;
        }
        other1.setChecked(false);
        other2.setChecked(false);
        builder.textSizeOption = optionFor(index);
        Launcher.instance.settings.putInt(R.string.pref_key__text_size, builder.textSizeOption);
        ViewUtils.applyTextStyle(builder.previewText, 22, builder.textSizeOption, builder.textColor, builder.typeface, Typeface.NORMAL);
    }
}
