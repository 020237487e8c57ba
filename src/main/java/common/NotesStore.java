/*
 * Loads and saves two lists shared through static fields: notes read from and written back to one
 * JSON string under a preference key, and quotes parsed from a bundled asset. load must run before
 * addNote or any reader of the lists. Calling load again replaces both lists with fresh ones. Any
 * I/O or JSON failure surfaces as an IllegalStateException instead of leaving part of the data
 * loaded.
 */
package common;

import android.content.Context;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import quotes.Quote;

/**
 * The user's notes, kept as a JSON array in the launcher's SharedPreferences, and the quotes that
 * ship with the app in assets/quotes.json. Both lists stay null until load runs.
 */
public final class NotesStore {
    /** Each note is {title, description}. */
    public static ArrayList<String[]> notes;
    public static List<Quote> quotes;

    public static void load(Context context) {
        // Fresh lists on every call, so a second load drops any notes held only in memory and
        // rereads them from preferences.
        notes = new ArrayList<>();
        quotes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("quotes.json")) {
            // A missing preference falls back to "[]", so a first run gives an empty list; every
            // stored entry needs both keys or getString throws.
            JSONArray stored = new JSONArray(context.getSharedPreferences(Launcher.PREFS_NAME, Context.MODE_PRIVATE).getString(context.getString(R.string.pref_key__notes), "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject note = stored.getJSONObject(i);
                notes.add(new String[]{note.getString("title"), note.getString("description")});
            }
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as a single token.
            JSONArray shipped = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < shipped.length(); i++) {
                JSONObject quote = shipped.getJSONObject(i);
                quotes.add(new Quote(quote.getString("author"), quote.getString("text")));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the note at the end of the list and stores the whole list. */
    public static void addNote(Context context, String title, String description) {
        notes.add(new String[]{title, description});
        // The whole list is written out again each time rather than appended to, so the stored
        // string always mirrors notes in order.
        JSONArray stored = new JSONArray();
        try {
            for (String[] note : notes) {
                stored.put(new JSONObject().put("title", note[0]).put("description", note[1]));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // apply writes in the background, but the in-memory list is already updated, so readers of
        // notes see the new entry at once.
        context.getSharedPreferences(Launcher.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(context.getString(R.string.pref_key__notes), stored.toString()).apply();
    }
}
