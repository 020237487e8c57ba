package quotes;

/**
 * One quote shipped with the app (assets/quotes.json).
 */
public final class Quote {
    public final String author;
    public final String text;

    public Quote(String author, String text) {
        this.author = author;
        this.text = text;
    }
}
