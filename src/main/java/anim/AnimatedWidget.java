/*
 * Contract for a view that turns its animation on or off.
 */
package anim;

/**
 * A view whose animation follows the animation setting.
 */
public interface AnimatedWidget {
    void setAnimationEnabled(boolean on);
}
