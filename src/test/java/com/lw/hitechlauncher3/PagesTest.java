/*
 * Robolectric tests of the pages beside home: the notes page, the quote page and the side app
 * list. Each test starts a fresh Launcher and drains the main looper. It then clicks views found
 * by walking the view tree, and checks what shows, which page the pager selects, and what the
 * shared preferences and the static NotesStore hold.
 */
package com.lw.hitechlauncher3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;

import app.launcher.pager.LauncherPagerAdapter;
import app.panels.NavClickListener;
import common.NotesStore;
import notes.NotesViewHolder;
import quotes.Quote;
import quotes.QuoteViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PagesTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences(Launcher.PREFS_NAME, 0);
    }

    private static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // idle runs everything already due without moving the clock, which covers work the
        // launcher posts during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    private static int quoteIndex() {
        // Gives -1 when no index has been stored.
        return prefs().getInt(app().getString(R.string.pref_key__quote_index), -1);
    }

    /** Shows the notes page and returns its views. */
    private static NotesViewHolder notes(Launcher launcher) {
        // false skips the smooth scroll, so the page is current at once. The idle then runs what
        // the page change posted.
        launcher.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        return launcher.homeScreenBuilder.notesController.holder;
    }

    private static QuoteViewHolder quotes(Launcher launcher) {
        return launcher.homeScreenBuilder.screenViews.quoteViews;
    }

    /** The first view of the type under root, depth first. */
    private static <T extends View> T first(View root, Class<T> type) {
        // The root itself counts, so a root of the wanted type is returned before its children are
        // searched.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view under root that opens nav button n, or the TextView showing text. */
    private static View find(View root, int nav, String text) {
        View.OnClickListener listener = shadowOf(root).getOnClickListener();
        // && binds tighter than ||, so a view matches either on its nav listener or on its text.
        // The tests pass -1 as nav when they search by text, and a null text searches by nav only.
        if (listener instanceof NavClickListener && ((NavClickListener) listener).navButton == nav
                || text != null && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), nav, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String shown(ViewGroup box) {
        // The first TextView under the box, depth first, is taken as what the box shows.
        return first(box, TextView.class).getText().toString();
    }

    private static int picture(QuoteViewHolder quotes) {
        // The drawable's source resource id identifies the picture.
        return shadowOf(first(quotes.getAuthorImageBV(), ImageView.class).getDrawable()).getCreatedFromResId();
    }

    // Job 1: the four pages, by swipe and by the notes and quote pages' icons.
    @Test
    public void swipesAndNavIconsMoveBetweenNotesQuotesHomeAndSidePages() {
        ComponentName component = new ComponentName("com.example.calculator", "Main");
        ActivityInfo info = shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        // The label the side list shows, which the test later finds.
        info.nonLocalizedLabel = "Calculator";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
        Launcher launcher = start();
        ViewPager pager = launcher.viewPager;
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // The pages: notes 0, quotes 1, home 2, the side list of apps 3.
        assertEquals(launcher.pageViews.get(0), launcher.homeScreenBuilder.notesController.holder.getNotesFullScreenBV().getParent());
        assertEquals(launcher.pageViews.get(1), quotes(launcher).getQuotesFullScreenBV().getParent());
        RecyclerView sideList = first((View) launcher.pageViews.get(3), RecyclerView.class);
        // The side list has one row per app in appList.
        assertEquals(launcher.appList.size(), sideList.getAdapter().getItemCount());

        // Direction -1 drags toward the next page, from home at 2 to the side list at 3. Two drags
        // back reach quotes at 1, and a third reaches notes at 0.
        swipe(pager, -1);
        assertEquals(3, pager.getCurrentItem());
        assertNotNull(find(sideList, -1, "Calculator"));
        swipe(pager, 1);
        swipe(pager, 1);
        assertEquals(1, pager.getCurrentItem());
        swipe(pager, 1);
        assertEquals(0, pager.getCurrentItem());

        // Nav button 8 on the notes page moves to the quote page, and nav 1 on the quote page
        // moves back to the notes.
        ShadowView.clickOn(find((View) launcher.pageViews.get(0), 8, null));
        assertEquals(1, pager.getCurrentItem());
        ShadowView.clickOn(find((View) launcher.pageViews.get(1), 1, null));
        assertEquals(0, pager.getCurrentItem());
    }

    /** Drags the pager by 70% of its width: direction -1 goes to the next page, 1 to the previous. */
    private static void swipe(ViewPager pager, int direction) {
        // beginFakeDrag starts a drag that the pager handles like a finger's, until endFakeDrag.
        pager.beginFakeDrag();
        for (int i = 0; i < 7; i++) {
            // Seven steps of a tenth of the width drag 70% of the page, well past half, so the
            // pager turns the page rather than springing back.
            pager.fakeDragBy(direction * pager.getWidth() / 10f);
        }
        pager.endFakeDrag();
        // The pager settles on the page over the next frames, each running computeScroll: the
        // first after the scroll's time ends the scroll, the next completes it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager.computeScroll();
        pager.computeScroll();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    // Job 2: the stored quote, previous and next, copy and share.
    @Test
    public void quotePageShowsTheStoredQuoteAndItsButtonsStepCopyAndShareIt() {
        // Index 6 is stored before start, so the page opens on that quote.
        prefs().edit().putInt(app().getString(R.string.pref_key__quote_index), 6).commit();
        Launcher launcher = start();
        QuoteViewHolder quotes = quotes(launcher);
        Quote quote = NotesStore.quotes.get(6);
        assertEquals(quote.text, shown(quotes.getQuoteDataBV()));
        assertEquals(quote.author, shown(quotes.getAuthorNameBV()));
        assertEquals(R.drawable.quote_albert_einstein, picture(quotes));

        // Next stores and shows 7, and two presses of previous then give 5.
        ShadowView.clickOn(quotes.getNextButtonBV());
        assertEquals(7, quoteIndex());
        assertEquals(NotesStore.quotes.get(7).text, shown(quotes.getQuoteDataBV()));
        assertEquals(R.drawable.quote_aristotle, picture(quotes));
        ShadowView.clickOn(quotes.getPreviousButtonBV());
        ShadowView.clickOn(quotes.getPreviousButtonBV());
        assertEquals(5, quoteIndex());
        assertEquals(NotesStore.quotes.get(5).author, shown(quotes.getAuthorNameBV()));

        // The copied and shared text is the quote, a newline, a dash and the author.
        String sent = NotesStore.quotes.get(5).text + "\n- " + NotesStore.quotes.get(5).author;
        ShadowView.clickOn(quotes.getCopyButtonBV());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sent, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowView.clickOn(quotes.getShareButtonBV());
        // Share starts a chooser that wraps a send intent carrying the same text.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(sent, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The quote page rebuilt on return from the settings keeps its views where the first build put them. */
    @Test
    public void aRebuiltQuotePageKeepsTheQuoteAndItsButtonsInPlace() {
        Launcher launcher = start();
        float[] first = quotePlaces(launcher);
        // Tab 1 leaves the home pager for the settings, and tab 5 returns home with the pages
        // built again.
        launcher.openTab(1);
        launcher.openTab(5);
        // Delta 0 means the positions must match exactly.
        assertArrayEquals(first, quotePlaces(launcher), 0);
    }

    /** Shows the quote page and returns where its quote, author, picture and buttons stand. */
    private static float[] quotePlaces(Launcher launcher) {
        launcher.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        QuoteViewHolder quotes = quotes(launcher);
        // Vertical places for the quote, author, picture and share button, and horizontal ones for
        // next and copy.
        return new float[] {quotes.getQuoteDataBV().getY(), quotes.getAuthorNameBV().getY(), quotes.getAuthorImageBV().getY(),
                quotes.getShareButtonBV().getY(), quotes.getNextButtonBV().getX(), quotes.getCopyButtonBV().getX()};
    }

    @Test
    public void quoteIndexWrapsAroundBothEndsOfTheList() {
        Launcher launcher = start();
        int last = NotesStore.quotes.size() - 1;
        // Nothing is stored, so the page starts on quote 0 and previous wraps to the last quote.
        ShadowView.clickOn(quotes(launcher).getPreviousButtonBV());
        assertEquals(last, quoteIndex());
        assertEquals(NotesStore.quotes.get(last).text, shown(quotes(launcher).getQuoteDataBV()));
        // Next from the last quote wraps to 0.
        ShadowView.clickOn(quotes(launcher).getNextButtonBV());
        assertEquals(0, quoteIndex());
    }

    @Test
    public void everyShippedAuthorHasAPictureAndAnyOtherAuthorTheContactsOne() {
        Launcher launcher = start();
        QuoteViewHolder quotes = quotes(launcher);
        for (int i = 0; i < NotesStore.quotes.size(); i++) {
            // The author is the failure message, so a failure names the quote whose picture fell
            // back to the contacts one.
            assertNotEquals(NotesStore.quotes.get(i).author, R.drawable.contacts, picture(quotes));
            // After as many presses as there are quotes, the index has wrapped back to 0.
            ShadowView.clickOn(quotes.getNextButtonBV());
        }
        // With a two-quote list, the next press moves to index 1, the unknown author, who gets the
        // contacts picture. The press after that wraps to 0, Plato.
        NotesStore.quotes = new ArrayList<>(Arrays.asList(new Quote("Plato", "a"), new Quote("Somebody Else", "b")));
        ShadowView.clickOn(quotes.getNextButtonBV());
        assertEquals(R.drawable.contacts, picture(quotes));
        ShadowView.clickOn(quotes.getNextButtonBV());
        assertEquals(R.drawable.quote_plato, picture(quotes));
    }

    // Job 3: add a note through the dialog; it is listed and kept across a restart.
    @Test
    public void aNoteAddedThroughTheDialogIsListedAndKeptAcrossARestart() {
        Launcher launcher = start();
        NotesViewHolder notes = notes(launcher);
        // With no notes stored, the start button shows and the list is hidden.
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());
        assertEquals(View.GONE, notes.showNotes.getVisibility());
        ShadowView.clickOn(notes.getAddNoteStartButtonBV());
        assertEquals(View.VISIBLE, notes.getAddNotesDialogBV().getVisibility());
        EditText title = first(notes.getTitleEditTextBV(), EditText.class);
        EditText description = first(notes.getDescriptionEditTextBV(), EditText.class);
        assertEquals(InputType.TYPE_CLASS_TEXT, title.getInputType());
        title.setText("Milk");
        description.setText("Two litres");
        // Saving a filled dialog closes it, hides the start button, shows the list with the new
        // note and clears the title box.
        ShadowView.clickOn(notes.getSaveNoteButtonBV());
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals(View.GONE, notes.getAddNoteStartButtonBV().getVisibility());
        assertEquals(View.VISIBLE, notes.showNotes.getVisibility());
        assertNotNull(find(notes.showNotes, -1, "Milk"));
        assertNotNull(find(notes.showNotes, -1, "Two litres"));
        assertEquals("", title.getText().toString());

        // A second Launcher reads the stored notes, so the list shows at once and the heading
        // button opens the dialog.
        Launcher restarted = start();
        NotesViewHolder kept = notes(restarted);
        assertEquals(View.VISIBLE, kept.showNotes.getVisibility());
        assertNotNull(find(kept.showNotes, -1, "Two litres"));
        ShadowView.clickOn(kept.getAddNoteHeadingButtonBV());
        assertEquals(View.VISIBLE, kept.getAddNotesDialogBV().getVisibility());
    }

    @Test
    public void theCustomKeyboardTypesIntoTheNoteWhenTheSettingIsOn() {
        // With the custom keyboard setting on, focus on a note box brings up the launcher's own
        // keys.
        prefs().edit().putBoolean(app().getString(R.string.pref_key__custom_keyboard), true).commit();
        Launcher launcher = start();
        NotesViewHolder notes = notes(launcher);
        ShadowView.clickOn(notes.getAddNoteStartButtonBV());
        EditText title = first(notes.getTitleEditTextBV(), EditText.class);
        View content = launcher.findViewById(android.R.id.content);
        // No "q" key exists before a box has focus.
        assertNull(find(content, -1, "q"));
        title.requestFocus();
        // Shift makes the next key a capital J, backspace removes it and space adds a blank, which
        // leaves "hi ".
        for (String key : new String[]{"h", "i", "⇧", "J", "⌫", "space"}) {
            ShadowView.clickOn(find(content, -1, key));
        }
        assertEquals("hi ", title.getText().toString());
        // The key's grandparent is the keyboard itself, and done hides it.
        View keyboard = (View) find(content, -1, "q").getParent().getParent();
        ShadowView.clickOn(find(content, -1, "done"));
        assertEquals(View.GONE, keyboard.getVisibility());
        ShadowView.clickOn(notes.getSaveNoteButtonBV());
        // The first field of a saved note is its title.
        assertEquals("hi ", NotesStore.notes.get(0)[0]);
    }

    // Rules the notes page rests on.
    @Test
    public void checkingAnEmptyDialogStoresNothingAndReturnsToTheStartButton() {
        Launcher launcher = start();
        NotesViewHolder notes = notes(launcher);
        ShadowView.clickOn(notes.getAddNoteStartButtonBV());
        // Saving with both boxes empty closes the dialog, brings back the start button and writes
        // nothing, not even an empty notes entry.
        ShadowView.clickOn(notes.getSaveNoteButtonBV());
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());
        assertTrue(NotesStore.notes.isEmpty());
        assertNull(prefs().getString(app().getString(R.string.pref_key__notes), null));
    }

    @Test
    public void aRebuiltNotesPageSavesWhatIsTypedIntoItsNewBoxes() {
        Launcher launcher = start();
        // showHome builds the pages again, so the notes boxes are new views.
        launcher.showHome();
        NotesViewHolder notes = notes(launcher);
        // Only one EditText sits under the description box after the rebuild.
        assertEquals(1, notes.getDescriptionEditTextBV().getChildCount());
        ShadowView.clickOn(notes.getAddNoteStartButtonBV());
        first(notes.getTitleEditTextBV(), EditText.class).setText("Call");
        first(notes.getDescriptionEditTextBV(), EditText.class).setText("at noon");
        ShadowView.clickOn(notes.getSaveNoteButtonBV());
        // The saved note holds the text from the new box, which shows that saving reads the
        // current views.
        assertEquals("at noon", NotesStore.notes.get(0)[1]);
    }

    @Test
    public void aNullStoreLeavesTheStartButtonAndListAsTheyWere() {
        Launcher launcher = start();
        NotesViewHolder notes = notes(launcher);
        notes.getAddNoteStartButtonBV().setVisibility(View.GONE);
        // With the store null, building an adapter must leave the start button and the list as
        // they were.
        NotesStore.notes = null;
        new LauncherPagerAdapter(launcher);
        assertEquals(View.GONE, notes.getAddNoteStartButtonBV().getVisibility());
        assertEquals(View.GONE, notes.showNotes.getVisibility());
    }
}
