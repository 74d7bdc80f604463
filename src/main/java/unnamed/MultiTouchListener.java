/*
 * Keeps the last raw touch position between events and moves the view by each step's difference.
 * When the second finger goes down, it stores the finger spacing and the scale, and later scales
 * relative to them. Always returns true, so it consumes every event passed to it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view it is set on; two fingers pinch-scale it.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startDistance, startScale;
    private boolean pointersChanged;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Distances are measured in the view's own coordinates, so times its scale on screen.
                startDistance = distance(event) * view.getScaleX();
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays may not be the one that lastX and lastY followed.
                pointersChanged = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // The ratio of current to starting on-screen spacing, times the starting
                    // scale. Fingers 20 pixels apart at scale 1 that move to 40 apart give scale
                    // 2.
                    float scale = startScale * distance(event) * view.getScaleX() / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (!pointersChanged) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                } else {
                    pointersChanged = false;
                }
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
