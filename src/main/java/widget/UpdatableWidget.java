/*
 * A single method: the implementer reads the battery state whenever it is called.
 */
package widget;

/**
 * A view that reads its state from the system on demand.
 */
public interface UpdatableWidget {
    void updateBatteryState();
}
