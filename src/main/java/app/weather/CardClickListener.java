/*
 * Click listener for a CityCard row, with the action chosen by a number. For action 3 it opens a
 * dialog, and its OK button writes the new city to settings. It then updates the clicked row's
 * label and, if the row has one, the redraw callback stored in the row's tag.
 */
package app.weather;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lw.hitechlauncher3.R;

import widget.WidgetCallback;

/**
 * Click on a CityCard row; the number picks the action. 3 ("change city") asks for a city name,
 * stores it, shows it in the row (its third child) and redraws the forecast card kept in the
 * row's tag.
 */
public final class CardClickListener implements View.OnClickListener {
    public final CityCard card;
    public final int which;

    public CardClickListener(CityCard card, int which) {
        this.card = card;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 3:
                // The dialog is built on the launcher, and its field starts with the current city
                // so OK without an edit keeps it.
                EditText input = new EditText(card.launcher);
                input.setSingleLine(true);
                input.setText(card.settings.getCityName());
                new AlertDialog.Builder(card.launcher)
                        .setTitle(R.string.changeCity)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, button) -> {
                            // trim drops surrounding spaces, so "  Paris " is stored as "Paris".
                            // An empty field stores an empty city.
                            String city = input.getText().toString().trim();
                            // This is the same key that AppSettings.getCityName reads, so the
                            // forecast picks up the new city on its next fill.
                            card.settings.putString(R.string.pref_key__city_name, city);
                            ((TextView) ((ViewGroup) view).getChildAt(2)).setText(city);
                            // A row without a tag has no forecast to redraw, so only its label
                            // changes.
                            if (view.getTag() != null) {
                                ((WidgetCallback) view.getTag()).scheduleRedraw();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            // Other action numbers are ignored.
            default:
                return;
        }
    }
}
