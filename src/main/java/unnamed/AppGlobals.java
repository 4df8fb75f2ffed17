/*
 * Process-wide static values that screens read and write directly instead of passing them in
 * intents. They live as long as the process and are shared by every screen.
 */
package unnamed;

import android.graphics.Bitmap;

import com.breakingnewsphotoeditor.photo.editor.frame.R;

/**
 * Static values that the screens share.
 */
public class AppGlobals {

    /**
     * Folder on external storage that the editor saves into and the saved-images screen lists.
     */
    public static String appFolder = "News Photo Frame";
    /**
     * Named in the text that the share screen sends with an image.
     */
    public static String creatorName = "Photo Frame Editor";
    /**
     * Drawable ids for the sticker strip; their order is the strip's position order.
     */
    public static int[] stickerIds = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};
    /**
     * Set by the saved-images grid before it opens the share screen, which reads them.
     */
    public static Bitmap selectedBitmap;
    public static String selectedImagePath;
}
