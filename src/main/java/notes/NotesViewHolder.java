package notes;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.hitechlauncher3.Launcher;

import java.util.ArrayList;

import common.NotesStore;
import common.ViewUtils;

/**
 * The notes page's long-lived views, built once and styled by LauncherPagerAdapter each time it
 * builds the page. The full-screen view holds the notes list (with the heading's add button), the
 * start button shown while there are no notes, and on top the add-note dialog with the save
 * button and the title and description boxes. The list, the start button and the dialog start
 * hidden.
 */
public final class NotesViewHolder {
    public final Context context;
    public final RelativeLayout notesFullScreen;
    public final RelativeLayout showNotes;
    public final LinearLayout notesList;
    public final RelativeLayout addNoteHeadingButton;
    public final RelativeLayout addNoteStartButton;
    public final RelativeLayout addNotesDialog;
    public final RelativeLayout saveNoteButton;
    public final RelativeLayout titleEditText;
    public final RelativeLayout descriptionEditText;

    public NotesViewHolder(Context context) {
        this.context = context;
        Launcher launcher = Launcher.instance;
        notesFullScreen = new RelativeLayout(context);
        addNotesDialog = new RelativeLayout(context);
        showNotes = new RelativeLayout(context);
        showNotes.setVisibility(View.GONE);
        // The list starts below the heading's add button (screenHeight / 35 down, screenHeight / 18
        // tall) and ends above the page's bottom circles (screenWidth / 8, raised screenHeight / 40).
        ScrollView scrollView = new ScrollView(context);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        scrollParams.setMargins(launcher.fontBoundary * 2, launcher.screenHeight / 35 + launcher.screenHeight / 18 + launcher.fontBoundary, 0, launcher.screenWidth / 8 + launcher.screenHeight / 40);
        scrollView.setLayoutParams(scrollParams);
        notesList = new LinearLayout(context);
        notesList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(notesList);
        showNotes.addView(scrollView);
        addNoteHeadingButton = new RelativeLayout(context);
        addNoteHeadingButton.setOnClickListener(v -> addNotesDialog.setVisibility(View.VISIBLE));
        showNotes.addView(addNoteHeadingButton);
        notesFullScreen.addView(showNotes);
        addNoteStartButton = new RelativeLayout(context);
        addNoteStartButton.setVisibility(View.GONE);
        addNoteStartButton.setOnClickListener(v -> addNotesDialog.setVisibility(View.VISIBLE));
        notesFullScreen.addView(addNoteStartButton);
        addNotesDialog.setVisibility(View.GONE);
        saveNoteButton = new RelativeLayout(context);
        saveNoteButton.setOnClickListener(v -> saveNote());
        addNotesDialog.addView(saveNoteButton);
        titleEditText = new RelativeLayout(context);
        addNotesDialog.addView(titleEditText);
        descriptionEditText = new RelativeLayout(context);
        addNotesDialog.addView(descriptionEditText);
        notesFullScreen.addView(addNotesDialog);
    }

    /**
     * Stores the typed note, empties the boxes and closes the dialog onto the notes list. With
     * both boxes empty nothing is stored, so the check button also just closes the dialog.
     */
    public void saveNote() {
        // The adapter puts each EditText first in a container it adds first: the title in an
        // outlined box, the description in a plain layout.
        EditText title = (EditText) ((ViewGroup) titleEditText.getChildAt(0)).getChildAt(0);
        EditText description = (EditText) ((ViewGroup) descriptionEditText.getChildAt(0)).getChildAt(0);
        if (title.length() > 0 || description.length() > 0) {
            NotesStore.addNote(context, title.getText().toString(), description.getText().toString());
        }
        title.setText("");
        description.setText("");
        addNotesDialog.setVisibility(View.GONE);
        boolean empty = NotesStore.notes.isEmpty();
        addNoteStartButton.setVisibility(empty ? View.VISIBLE : View.GONE);
        showNotes.setVisibility(empty ? View.GONE : View.VISIBLE);
        getShowNotesBV();
    }

    public View getNotesFullScreenBV() {
        return notesFullScreen;
    }

    /**
     * The notes list, filled again from NotesStore.notes each time it is asked for; the store is
     * null before NotesStore.load, which leaves the list empty.
     */
    public View getShowNotesBV() {
        Launcher launcher = Launcher.instance;
        notesList.removeAllViews();
        for (String[] note : NotesStore.notes == null ? new ArrayList<String[]>() : NotesStore.notes) {
            for (int i = 0; i < 2; i++) {
                TextView text = new TextView(context);
                text.setText(note[i]);
                // The title in bold, the description below it in plain text.
                ViewUtils.applyTextStyle(text, 20 - i * 4, launcher.getLineHeight(), launcher.textColorCode, launcher.getAppTypeface(), i == 0 ? Typeface.BOLD : Typeface.NORMAL);
                text.setPadding(0, 0, launcher.fontBoundary * 2, launcher.fontBoundary * i);
                notesList.addView(text);
            }
        }
        return showNotes;
    }

    public RelativeLayout getAddNoteHeadingButtonBV() {
        return addNoteHeadingButton;
    }

    public RelativeLayout getAddNoteStartButtonBV() {
        return addNoteStartButton;
    }

    public RelativeLayout getAddNotesDialogBV() {
        return addNotesDialog;
    }

    public RelativeLayout getSaveNoteButtonBV() {
        return saveNoteButton;
    }

    public RelativeLayout getTitleEditTextBV() {
        return titleEditText;
    }

    public RelativeLayout getDescriptionEditTextBV() {
        return descriptionEditText;
    }
}
