package quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import common.NotesStore;

/**
 * The quote page's long-lived views, built once and filled by HomeScreenBuilder.buildQuotePanel
 * each time it builds the page. The full-screen view holds them all. Previous and next step
 * through NotesStore.quotes and store the index; copy and share send the quote shown.
 */
public final class QuoteViewHolder {
    /** The authors with a picture of their own, beside their drawables; anyone else gets contacts. */
    static final String[] AUTHORS = {"A. P. J. Abdul Kalam", "William Shakespeare", "Swami Vivekananda",
            "Abraham Lincoln", "Buddha", "Nelson Mandela", "Albert Einstein", "Aristotle", "Henry Ford", "Plato",
            "Thomas Edison", "Oscar Wilde", "Martin Luther King Jr", "Mahatma Gandhi", "Mother Teresa",
            "Walt Whitman", "Stephen King", "Napoleon Hill", "Jim Rohn", "Robert Frost", "Steve Jobs",
            "Benjamin Franklin", "Bruce Lee", "Elon Musk"};
    static final int[] PICTURES = {R.drawable.quote_apj, R.drawable.quote_william_shakespeare,
            R.drawable.quote_swami_vivekanand, R.drawable.quote_abraham_lincoln, R.drawable.quote_buddha,
            R.drawable.quote_nelson_mandela, R.drawable.quote_albert_einstein, R.drawable.quote_aristotle,
            R.drawable.quote_henry_ford, R.drawable.quote_plato, R.drawable.quote_thomas_edison,
            R.drawable.quote_oscar_wilde, R.drawable.quote_martin_luther, R.drawable.quote_gandhi,
            R.drawable.quote_mother_teresa, R.drawable.quote_walt_whitman, R.drawable.quote_stephen_king,
            R.drawable.quote_napoleon_hill, R.drawable.quote_jim_rohn, R.drawable.quote_robert_frost,
            R.drawable.quote_steve_jobs, R.drawable.quote_benjamin_franklin, R.drawable.quote_bruce_lee,
            R.drawable.quote_elon_musk};

    public final Context context;
    public final RelativeLayout quotesFullScreen;
    public final RelativeLayout quoteHeading;
    public final RelativeLayout authorImage;
    public final RelativeLayout quoteData;
    public final RelativeLayout authorName;
    public final RelativeLayout shareButton;
    public final RelativeLayout previousButton;
    public final RelativeLayout nextButton;
    public final RelativeLayout copyButton;

    public QuoteViewHolder(Context context) {
        this.context = context;
        quotesFullScreen = new RelativeLayout(context);
        quoteHeading = addLayout();
        authorImage = addLayout();
        quoteData = addLayout();
        authorName = addLayout();
        shareButton = addLayout();
        shareButton.setOnClickListener(v -> context.startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, quoteShown()), null)));
        previousButton = addLayout();
        previousButton.setOnClickListener(v -> showQuote(-1));
        nextButton = addLayout();
        nextButton.setOnClickListener(v -> showQuote(1));
        copyButton = addLayout();
        copyButton.setOnClickListener(v -> ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(context.getString(R.string.quotes), quoteShown())));
    }

    private RelativeLayout addLayout() {
        RelativeLayout layout = new RelativeLayout(context);
        quotesFullScreen.addView(layout);
        return layout;
    }

    private static int pictureOf(String author) {
        for (int i = 0; i < AUTHORS.length; i++) {
            if (AUTHORS[i].equalsIgnoreCase(author)) {
                return PICTURES[i];
            }
        }
        return R.drawable.contacts;
    }

    /** The quote at the stored index as text and author, the form copy and share send. */
    private String quoteShown() {
        Quote quote = NotesStore.quotes.get(Launcher.instance.settings.getQuoteIndex());
        return quote.text + "\n- " + quote.author;
    }

    /**
     * Stores the index delta steps on, wrapping past either end of the list, and shows that quote
     * in the views buildQuotePanel put in the holder's layouts (each holds one layout holding the
     * view).
     */
    public void showQuote(int delta) {
        int index = Math.floorMod(Launcher.instance.settings.getQuoteIndex() + delta, NotesStore.quotes.size());
        Launcher.instance.settings.putInt(R.string.pref_key__quote_index, index);
        Quote quote = NotesStore.quotes.get(index);
        ((TextView) ((ViewGroup) quoteData.getChildAt(0)).getChildAt(0)).setText(quote.text);
        ((TextView) ((ViewGroup) authorName.getChildAt(0)).getChildAt(0)).setText(quote.author);
        ((ImageView) ((ViewGroup) authorImage.getChildAt(0)).getChildAt(0)).setImageResource(pictureOf(quote.author));
    }

    public View getQuotesFullScreenBV() {
        return quotesFullScreen;
    }

    public RelativeLayout getQuoteHeadingBV() {
        return quoteHeading;
    }

    public RelativeLayout getAuthorImageBV() {
        return authorImage;
    }

    public RelativeLayout getQuoteDataBV() {
        return quoteData;
    }

    public RelativeLayout getAuthorNameBV() {
        return authorName;
    }

    public RelativeLayout getShareButtonBV() {
        return shareButton;
    }

    public RelativeLayout getPreviousButtonBV() {
        return previousButton;
    }

    public RelativeLayout getNextButtonBV() {
        return nextButton;
    }

    public RelativeLayout getCopyButtonBV() {
        return copyButton;
    }
}
