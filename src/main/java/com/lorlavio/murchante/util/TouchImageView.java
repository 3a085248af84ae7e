package com.lorlavio.murchante.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image centred in the view and zooms it with a pinch, between the
 * fitted size (zoom 1) and MAX_ZOOM times that size, around the fingers' focus.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    // zoom applied on top of the fitted image
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Scratch buffer for getZoom, reused so each gesture step allocates nothing.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = getZoom();
                // Clamps to the range 1 to MAX_ZOOM. For example, zoom 3.5 times factor 1.5 gives
                // 5.25, which is capped at 4.
                float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                if (newZoom == 1f) {
                    // Resetting rather than scaling to 1 drops the shift left by earlier focus
                    // points, so the image is centred again.
                    zoomMatrix.reset();
                } else {
                    // Posts the ratio so the total becomes newZoom. Going from 2 to 3 posts 1.5
                    // around the fingers' focus.
                    zoomMatrix.postScale(newZoom / zoom, newZoom / zoom, detector.getFocusX(), detector.getFocusY());
                }
                updateMatrix();
                return true;
            }
        });
    }

    private float getZoom() {
        zoomMatrix.getValues(values);
        // Reading X alone is enough: the matrix only ever gets uniform scales, so X and Y agree.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Sets the zoom around the view's centre; 1 shows the whole image.
     */
    public void setZoom(float scale) {
        // Replaces any pinch pan and is not clamped to MAX_ZOOM. Before layout the size is 0, so
        // the pivot falls at the view's corner.
        zoomMatrix.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consumes every event so the detector keeps receiving the rest of the gesture.
        return true;
    }

    // Fits the image centred in the view, then applies the zoom. Waits until both the image and
    // the view's size are known (ImageView's constructor may set the image before this class's
    // fields exist, while the width is still 0).
    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // For example, a 1000x800 view and a 500x500 image give min(2, 1.6) = 1.6. The image
        // becomes 800x800 with a 100 px margin left and right.
        float fit = Math.min(getWidth() / dw, getHeight() / dh);
        Matrix matrix = new Matrix();
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - dw * fit) / 2f, (getHeight() - dh * fit) / 2f);
        // The zoom comes after the fit, so it works in view pixels, the same space as the
        // detector's focus points.
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }
}
