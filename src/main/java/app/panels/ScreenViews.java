/*
 * Plain holder that Launcher fills in onCreate and hands to HomeScreenBuilder.
 */
package app.panels;

import music.MusicPlayerView;
import notes.NotesViewHolder;
import quotes.QuoteViewHolder;

/**
 * Holder of the long-lived screen views: the music view, the quote views and the notes views.
 */
public final class ScreenViews {
    public MusicPlayerView musicView;
    public QuoteViewHolder quoteViews;
    public NotesViewHolder holder;
}
