package settingspages;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import common.AppSettings;
import common.EmptyClickListener;
import common.ViewUtils;

/**
 * Builds a settings page. Page 0: animation on or off and the app's own keyboard on or off.
 * Page 1: the temperature unit, C or F. A change is stored at once and passed on to the views
 * that show it.
 */
public final class PageBuilder {
    public final int page;
    public final Launcher launcher = Launcher.instance;
    public final AppSettings settings = Launcher.instance.settings;

    public PageBuilder(int page) {
        this.page = page;
    }

    public Object build() {
        RelativeLayout root = new RelativeLayout(launcher);
        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(Color.BLACK);
        root.setOnClickListener(new EmptyClickListener());
        LinearLayout content = new LinearLayout(launcher);
        content.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = launcher.fontBoundary * 2;
        content.setPadding(padding, padding * 2, padding, padding);
        root.addView(content);
        if (page == 0) {
            Switch animation = createSwitch(R.string.animation, settings.getBoolean(R.string.pref_key__animation_status, true));
            animation.setOnCheckedChangeListener((button, on) -> {
                settings.putBoolean(R.string.pref_key__animation_status, on);
                Launcher.viewRegistry.setAnimationEnabled(on);
            });
            content.addView(animation);
            Switch keyboard = createSwitch(R.string.custom_keyboard, ViewUtils.useCustomKeyboard());
            keyboard.setOnCheckedChangeListener((button, on) -> settings.putBoolean(R.string.pref_key__custom_keyboard, on));
            content.addView(keyboard);
        } else {
            TextView label = new TextView(launcher);
            label.setText(R.string.temperature_unit);
            ViewUtils.applyTextStyle(label, 16, launcher.getLineHeight(), launcher.textColorCode, launcher.getAppTypeface(), Typeface.NORMAL);
            content.addView(label);
            RadioGroup units = new RadioGroup(launcher);
            AppCompatRadioButton celsius = createRadio(R.string.celsius);
            AppCompatRadioButton fahrenheit = createRadio(R.string.fahrenheit);
            units.addView(celsius);
            units.addView(fahrenheit);
            // Anything stored but "F" reads as Celsius, as the weather views read it.
            if ("F".equalsIgnoreCase(settings.getUnit())) {
                fahrenheit.setChecked(true);
            } else {
                celsius.setChecked(true);
            }
            CompoundButton.OnCheckedChangeListener unitListener = (button, checked) -> {
                if (checked) {
                    settings.putString(R.string.pref_key__temperature_unit, button == celsius ? "C" : "F");
                    Launcher.viewRegistry.onUnitChanged();
                }
            };
            celsius.setOnCheckedChangeListener(unitListener);
            fahrenheit.setOnCheckedChangeListener(unitListener);
            content.addView(units);
        }
        return root;
    }

    public final Switch createSwitch(int textRes, boolean on) {
        Switch toggle = new Switch(launcher);
        toggle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        toggle.setPadding(0, launcher.fontBoundary, 0, launcher.fontBoundary);
        toggle.setText(textRes);
        ViewUtils.applyTextStyle(toggle, 16, launcher.getLineHeight(), launcher.textColorCode, launcher.getAppTypeface(), Typeface.NORMAL);
        toggle.setChecked(on);
        return toggle;
    }

    public final AppCompatRadioButton createRadio(int textRes) {
        AppCompatRadioButton radio = new AppCompatRadioButton(launcher);
        radio.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        radio.setText(textRes);
        radio.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + launcher.textColorCode)));
        ViewUtils.applyTextStyle(radio, 16, launcher.getLineHeight(), launcher.textColorCode, launcher.getAppTypeface(), Typeface.NORMAL);
        return radio;
    }
}
