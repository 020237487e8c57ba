/*
 * On-screen keyboard built once from an XML key layout and shared by every registered EditText.
 * The constructor turns each Row tag into a horizontal LinearLayout and each Key tag into a
 * weighted TextView inside the last row. registerEditText makes focus or a click call show, which
 * records the target and adds the keyboard to the activity's content frame if needed. Each key
 * click goes through press, which edits the target's text at its selection. Keys with
 * one-character codes are kept in charKeys so shift can relabel them.
 */
package com.lw.hitechlauncher3.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

import common.ViewUtils;

/**
 * The app's own on-screen keyboard, built from a key layout in res/xml (see qwerty_layout.xml).
 * It shows at the bottom of the activity's content while a registered EditText has focus and
 * types into that EditText instead of the system keyboard.
 */
public final class CustomKeyboard {
    public final Activity activity;
    /**
     * This is a vertical stack of rows with FrameLayout params, because it is added to the content
     * frame.
     */
    public final LinearLayout keyboardView;
    /**
     * Only keys whose code is a single character are listed here; named keys such as "shift" keep
     * their labels.
     */
    public final ArrayList<TextView> charKeys = new ArrayList<>();
    /**
     * show sets this, and press writes into it, so presses go to the EditText shown last.
     */
    public EditText editText;
    /**
     * This is a one-shot shift, cleared after the next character key.
     */
    public boolean shift;

    public CustomKeyboard(Activity activity, Context context, int xmlRes) {
        this.activity = activity;
        keyboardView = new LinearLayout(context);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundColor(Color.BLACK);
        // Gravity.BOTTOM in these FrameLayout params pins the keyboard to the bottom of the
        // content frame, above the pages.
        keyboardView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            LinearLayout row = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // End tags and text are skipped; only opening Row and Key tags build views.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // The layout must open a Row before its first Key, since keys are added to the
                // most recent row.
                if (parser.getName().equals("Row")) {
                    row = new LinearLayout(context);
                    keyboardView.addView(row);
                } else if (parser.getName().equals("Key")) {
                    String code = parser.getAttributeValue(null, "code");
                    String label = parser.getAttributeValue(null, "label");
                    String weight = parser.getAttributeValue(null, "weight");
                    // A missing label shows the code, and a missing weight is 1. With weights 1
                    // and 1.5 in one row, the second key is one and a half times as wide.
                    row.addView(createKey(context, code, label == null ? code : label, weight == null ? 1 : Float.parseFloat(weight)));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Malformed XML or a read error makes the constructor itself fail.
            throw new IllegalStateException(e);
        } finally {
            // The parser is closed on both success and failure.
            parser.close();
        }
    }

    private TextView createKey(Context context, String code, String label, float weight) {
        TextView key = new TextView(context);
        // Zero width plus a weight lets the row split its width by weight, and every key is 48 dp
        // tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewUtils.dpToPx(48), weight);
        int margin = ViewUtils.dpToPx(2);
        params.setMargins(margin, margin, margin, margin);
        key.setLayoutParams(params);
        key.setGravity(Gravity.CENTER);
        key.setText(label);
        key.setTextColor(Color.WHITE);
        key.setTextSize(18);
        // Opaque dark grey keys on the black keyboard.
        key.setBackgroundColor(0xFF333333);
        key.setOnClickListener(v -> press(code));
        if (code.length() == 1) {
            charKeys.add(key);
        }
        return key;
    }

    /** The keyboard shows while the EditText has focus, or when it is tapped again after done. */
    public void registerEditText(EditText editText) {
        // This stops the system keyboard from opening when the field gains focus.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                show((EditText) v);
            } else {
                // Losing focus hides the keyboard but keeps it in the view tree for the next show.
                keyboardView.setVisibility(View.GONE);
            }
        });
        editText.setOnClickListener(v -> show((EditText) v));
    }

    private void show(EditText target) {
        // Retargeting on every show is what lets one keyboard serve several fields.
        editText = target;
        // setContentView empties the content frame, so the keyboard is added again after each one.
        if (keyboardView.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(keyboardView);
        }
        keyboardView.setVisibility(View.VISIBLE);
    }

    /** Replaces the selection (or inserts at the cursor) for a character; shift holds for one. */
    private void press(String code) {
        Editable text = editText.getText();
        // A backward selection has its start after its end, so min and max order the two. With
        // only a cursor, start and end are equal.
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        switch (code) {
            case "shift":
                setShift(!shift);
                break;
            case "backspace":
                // Backspace removes a selection if there is one, otherwise the character before
                // the cursor. At position 0 it does nothing.
                if (start != end) {
                    text.delete(start, end);
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
                break;
            case "space":
                // When start equals end, replace acts as an insert at the cursor.
                text.replace(start, end, " ");
                break;
            case "done":
                keyboardView.setVisibility(View.GONE);
                // Clearing focus also fires the focus listener, which hides the keyboard too.
                editText.clearFocus();
                break;
            default:
                // Example: shift then "a" types "A", and the character labels return to lower
                // case.
                text.replace(start, end, shift ? code.toUpperCase() : code);
                setShift(false);
        }
    }

    private void setShift(boolean on) {
        shift = on;
        for (TextView key : charKeys) {
            String label = key.getText().toString();
            // Only the labels change case; the stored codes stay as written in the XML.
            key.setText(on ? label.toUpperCase() : label.toLowerCase());
        }
    }
}
