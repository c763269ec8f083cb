/*
 * Feeds each touch event to a GestureDetector and reports the direction of a fling through four
 * empty hooks that a subclass overrides. onTouch resets the swiped flag, runs the detector, and
 * returns the flag. As a result, only the event that completes a recognized swipe is consumed.
 */
package lux.shsadcmobile;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a fling on the view into onSwipeLeft/Right/Top/Bottom. Touches that are not a
 * swipe go on to the view, so its pinch zoom and click listener still work.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    /**
     * Both thresholds are raw pixels (distance) and pixels per second (velocity) and are not
     * scaled for screen density.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;
    private final GestureDetector gestureDetector;
    private boolean swiped;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when this detector did not see the gesture's down event; with no
                // start point, no swipe is reported.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger movement decides the axis, and both limits must be passed on that
                // axis. With dx=150, dy=-40 and velocityX=800 the gesture is a right swipe. With
                // dx=80 and dy=30 it is too short and is no swipe at all, however fast.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                        swiped = true;
                        if (dx > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else if (Math.abs(dy) > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {
                    swiped = true;
                    if (dy > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                }
                return swiped;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        swiped = false;
        gestureDetector.onTouchEvent(event);
        // Consumes only the event that ended a swipe, so the view does not also see it as a click.
        return swiped;
    }

    /**
     * The four hooks do nothing here, so a subclass overrides only the directions it needs.
     */
    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
