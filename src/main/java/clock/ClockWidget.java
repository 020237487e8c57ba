/*
 * Contract for a view that refreshes its shown date and time.
 */
package clock;

/**
 * A view that shows the current date and time.
 */
public interface ClockWidget {
    void updateDateTime();
}
