/*
 * A padded RelativeLayout wrapping one ImageView, moved by changing its own translation. A touch
 * shows a cyan border, a move past the system touch slop drags it, and a release without a drag
 * counts as a click. Each new instance overwrites the static stickerImage, so it refers only to
 * the newest sticker.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One sticker in the editor. Touching it selects it, with a border, and dragging moves it; a tap
 * without a drag still reaches its click listener. stickerImage is the image of the newest
 * sticker, which the editor sets right after constructing it.
 */
public class StickerView extends RelativeLayout {

    public static ImageView stickerImage;
    public ImageView image;
    public GradientDrawable border = new GradientDrawable();
    public float lastRawX;
    public float lastRawY;
    public boolean dragging;

    public StickerView(Context context) {
        super(context);
        image = new ImageView(context);
        stickerImage = image;
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPadding(6, 6, 6, 6);
        border.setStroke(4, Color.CYAN);
    }

    public void deselect() {
        setBackground(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setBackground(border);
                dragging = false;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves, so coordinates
                // relative to it would shift under the finger. Until the slop is passed the last
                // position stays at the down point, so small moves add up: with a slop of 8, moves
                // of 5 and then 5 more give a first jump of 10.
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                if (dragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view instead of its
        // parent.
        return true;
    }
}
