/*
 * Feeds each touch to a GestureDetector whose callbacks call overridable hooks. onTouch records
 * the touched view in a field before passing the event on, and the single-tap callback reads that
 * field later. One listener shared by several views therefore acts on whichever view was touched
 * last.
 */
package util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lw.hitechlauncher3.Launcher;

/**
 * Turns touches on a home-screen view into the launcher's commands. Every touch first reaches the
 * onTouch(MotionEvent) hook. The gestures then map as follows:
 * fling up: openTabFour (the app list); fling down: openTabOne (settings); fling left:
 * openTabTwo; fling right: openTabThree; double tap: openTabFive (home); long press:
 * showBatteryInfo. A single tap clicks the view, or its nearest clickable parent when the view
 * has no click listener (the arc spinner passes its taps to the ring). The listener takes the
 * whole touch, so onTouch returns true; the pager still takes horizontal drags for paging.
 * The tab hooks call Launcher.instance.openTab with their number; subclasses may override them.
 */
public class GestureListener implements View.OnTouchListener {
    private final GestureDetector detector;
    private View view;

    public GestureListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector report the press as handled. The view
                // then keeps receiving the move and up events that the fling, tap and long-press
                // callbacks need.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Walks up from the touched view to the first clickable ancestor. The walk ends
                // with null at a parent that is not a View, such as the root, and the tap is then
                // reported as unhandled.
                View target = view;
                while (target != null && !target.isClickable()) {
                    target = target.getParent() instanceof View ? (View) target.getParent() : null;
                }
                return target != null && target.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                openTabFive();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                showBatteryInfo();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                // The larger speed decides the axis. Equal speeds count as horizontal, and a
                // horizontal speed of zero takes the rightward branch. Example: velocityX 300 with
                // velocityY -900 opens tab four.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    if (velocityY < 0) openTabFour();
                    else openTabOne();
                } else if (velocityX < 0) {
                    openTabTwo();
                } else {
                    openTabThree();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view = v;
        // The hook runs before detection, so an override sees every event, even ones the detector
        // reports as unhandled.
        onTouch(event);
        return detector.onTouchEvent(event);
    }

    /**
     * Sees every touch event before gesture detection.
     */
    public void onTouch(MotionEvent event) {
    }

    public void openTabOne() {
        Launcher.instance.openTab(1);
    }

    public void openTabTwo() {
        Launcher.instance.openTab(2);
    }

    public void openTabThree() {
        Launcher.instance.openTab(3);
    }

    public void openTabFour() {
        Launcher.instance.openTab(4);
    }

    public void openTabFive() {
        Launcher.instance.openTab(5);
    }

    /**
     * Only the battery widget has battery information to show; other views ignore a long press.
     */
    public void showBatteryInfo() {
    }
}
