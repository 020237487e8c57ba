/*
 * Lets callers ask a settings page for its open state through one boolean call.
 */
package common;

/**
 * A settings page that can say whether it is open.
 */
public interface PageListener {
    boolean hasCity();
}
