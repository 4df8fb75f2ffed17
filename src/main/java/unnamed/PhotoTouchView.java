/*
 * An ImageView in matrix scale mode whose photoMatrix is its only transform. On first layout the
 * matrix fits the photo centred in the view; a one-finger move then translates it, and a scale
 * gesture scales it about the fingers' focus point. lastX and lastY hold the previous touch
 * position that each move is measured from.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows the editor's photo, fitted into the view at first; dragging with one finger moves it and
 * pinching scales it.
 */
public class PhotoTouchView extends ImageView {

    public Matrix photoMatrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    public float lastX;
    public float lastY;

    public PhotoTouchView(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
        setScaleType(ScaleType.MATRIX);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                photoMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(photoMatrix);
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only on the first sizing (old width 0), so later size changes keep the user's pan
        // and zoom. Example: a 40 by 30 photo in a 400 by 400 view scales by min(10, 13.3) = 10 to
        // 400 by 300, then shifts down 50 to centre it.
        if (oldw == 0 && getDrawable() != null) {
            RectF photo = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            photoMatrix.setRectToRect(photo, new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            setImageMatrix(photoMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so isInProgress below reflects the current
        // gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Skipped while pinching so that a scale gesture does not also pan the photo; down
                // at (10, 10) and then a move to (30, 50) translates by (20, 40).
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    photoMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(photoMatrix);
                }
                // fall through: the next move is measured from here
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on the drag.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
        }
        return true;
    }
}
