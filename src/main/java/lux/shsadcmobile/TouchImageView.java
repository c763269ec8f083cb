/*
 * Adds pinch zoom to an image view. On the first pinch it switches from the layout's scale type to
 * MATRIX, starting from the matrix the old type produced so the image does not jump. onScale keeps
 * a running total scale clamped to 1..5 and applies only the step needed to reach it.
 * setImageDrawable restores the saved type, and onTouchEvent forwards events to normal view
 * handling unless the current gesture contains a pinch.
 */
package lux.shsadcmobile;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView the user can pinch to zoom (1x to 5x around the pinch point). The
 * layout's scale type is kept until the first pinch and restored when a new image is set.
 */
public class TouchImageView extends AppCompatImageView {
    private ScaleGestureDetector scaleDetector;
    private Matrix matrix = new Matrix();
    private ScaleType fitType;
    private float scale = 1f;
    private boolean pinched;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fitType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Clamps the new total and turns it back into a step. At scale 4, a pinch factor
                // of 1.5 would give 6, which is clamped to 5, so the step is 5/4 = 1.25 and scale
                // ends at 5.
                float factor = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                // Scaling around the focus point keeps the spot between the fingers in place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                pinched = true;
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // fitType is still null while the super constructor sets the layout's src.
        if (fitType != null) {
            setScaleType(fitType);
            // scale restarts at 1 with the fitted view; the matrix needs no reset because the next
            // pinch first copies the current image matrix.
            scale = 1f;
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinched = false;
        }
        scaleDetector.onTouchEvent(event);
        // A pinch must not end as a click.
        if (!pinched) {
            super.onTouchEvent(event);
        }
        // Always returns true, so this view receives the rest of every gesture that starts on it.
        return true;
    }
}
