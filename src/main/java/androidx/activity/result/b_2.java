package androidx.activity.result;

/**
 * Holder of the long-lived screen views: f the music view, h the quote views, holder the notes
 * views.
 */
public final class b_2 {
    public Object f;
    public Object h;
    public Object holder;
}
